/*
 * Samples up to eight frames spread through the video, saves each as a JPEG under the cache
 * folder, and shows them as a row of tappable thumbnails above a large preview. extractFrames
 * fills frames and framePaths together, so both lists stay matched by index; select and the save
 * click rely on that. initData must extract before it builds the row, and the first frame is
 * chosen by default.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Picks the cover of the video at "VideoPath" among frames taken at even steps through it.
 * Confirm returns RESULT_OK with the chosen frame's file ("SelectedVideoFramePath"), its size
 * ("videoFrameWidth", "VideoFrameHeight") and every frame taken ("YellowPics"), which the
 * content check of the upload looks at.
 */
public class VideoFrameActivity extends BaseActivity {

    /**
     * Number of sample points. For a 10,000 ms video they fall at 0, 1.25 s, and so on up to 8.75
     * s, so no frame is taken at the very end.
     */
    private static final int FRAME_COUNT = 8;

    /**
     * Matched by index with frames. Both get an entry only when a frame was decoded and written to
     * disk.
     */
    private final ArrayList<String> framePaths = new ArrayList<>();
    private final ArrayList<Bitmap> frames = new ArrayList<>();
    /**
     * Index into both lists. It stays 0 until a thumbnail is tapped.
     */
    private int selected = 0;
    private ImageView previewView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_frame);
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    protected void initData() {
        previewView = findView(R.id.img_video_frame_preview);
        findViewAndBindClick(R.id.titlebar_imgBtn_back, true);
        findViewAndBindClick(R.id.txt_titlebar_save, true);
        LinearLayout frameRow = findView(R.id.ll_video_frames);
        extractFrames(getIntent().getStringExtra("VideoPath"));
        // Converts a 64 dp thumbnail side into pixels; at density 3.0 that is 192 px.
        int side = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < frames.size(); i++) {
            // Copied into a final local so that each listener keeps its own position.
            final int index = i;
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setImageBitmap(frames.get(i));
            thumb.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            frameRow.addView(thumb);
        }
        // With no frames the preview stays empty, and save shows a toast instead of returning.
        if (!frames.isEmpty()) select(0);
    }

    private void extractFrames(String videoPath) {
        if (videoPath == null) return;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds, but getFrameAtTime takes microseconds,
            // hence the factor of 1000.
            long durationUs = (durationText == null ? 0 : Long.parseLong(durationText)) * 1000;
            File dir = new File(getCacheDir(), "video_frames");
            dir.mkdirs();
            for (int i = 0; i < FRAME_COUNT; i++) {
                // Multiplying before dividing keeps the step exact. OPTION_CLOSEST_SYNC returns
                // the nearest sync frame, so nearby sample points can give the same picture.
                Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAME_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Frames that can't be decoded are skipped, so fewer than eight may appear.
                if (frame == null) continue;
                // The time plus the index keeps file names distinct within one run and across
                // runs.
                File file = new File(dir, "frame_" + System.currentTimeMillis() + "_" + i + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                // Entries are added only after the file is written, so the two lists never differ
                // in length.
                frames.add(frame);
                framePaths.add(file.getAbsolutePath());
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void select(int index) {
        selected = index;
        // Requires an index within frames; the callers only pass thumbnail positions or 0 when
        // frames is non-empty.
        previewView.setImageBitmap(frames.get(index));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_save:
                if (frames.isEmpty()) {
                    ToastUtil.showToast(activity, getString(R.string.txt_video_frame_none));
                    return;
                }
                Intent data = new Intent();
                // The receiver must read the size values with these exact keys, including their
                // different capitalisation.
                data.putExtra("SelectedVideoFramePath", framePaths.get(selected));
                data.putExtra("videoFrameWidth", frames.get(selected).getWidth());
                data.putExtra("VideoFrameHeight", frames.get(selected).getHeight());
                // Carries every saved frame, including the selected one.
                data.putStringArrayListExtra("YellowPics", framePaths);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }
}
