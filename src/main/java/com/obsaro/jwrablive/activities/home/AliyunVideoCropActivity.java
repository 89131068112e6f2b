/*
 * Reads the picked video's length once when the screen starts and shows it in whole seconds. The
 * next button hands the unchanged path back to the caller and forward to the preview screen in one
 * step. The back button reports a cancel instead. initData reads the bound view fields, so it
 * relies on binding having run after initView set the layout.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.widgets.VideoSliceSeekBar;
import com.obsaro.jwrablive.widgets.VideoTrimFrameLayout;
import com.obsaro.jwrablive.widgets.alivideo.FanProgressBar;
import com.obsaro.jwrablive.widgets.alivideo.HorizontalListView;

/**
 * Crop step for a video picked in the gallery ("video_path"). Re-encoding is the video SDK's
 * engine, which is not here: the page shows the video's length and passes the whole clip on to
 * HomeVideoPreviewActivity ("VideoPath"), also as the OK result ("crop_path").
 */
public class AliyunVideoCropActivity extends BaseActivity {

    @BindView(R.id.aliyun_back1)
    ImageView cancelBtn;
    @BindView(R.id.aliyun_crop_progress1)
    FanProgressBar mCropProgress;
    @BindView(R.id.aliyun_crop_progress_bg1)
    FrameLayout mCropProgressBg;
    @BindView(R.id.aliyun_duration_txt1)
    TextView dirationTxt;
    @BindView(R.id.aliyun_next1)
    ImageView nextBtn;
    @BindView(R.id.aliyun_seek_bar1)
    VideoSliceSeekBar seekBar;
    @BindView(R.id.aliyun_transform1)
    ImageView transFormBtn;
    @BindView(R.id.aliyun_video_surfaceLayout1)
    VideoTrimFrameLayout frame;
    @BindView(R.id.aliyun_video_tailor_image_list1)
    HorizontalListView listView;
    @BindView(R.id.aliyun_video_textureview1)
    TextureView textureview;

    /**
     * Comes from the "video_path" extra and is null when that extra is missing; in that case the
     * next button does nothing.
     */
    private String videoPath;

    @Override
    public void initView() {
        setContentView(R.layout.activity_aliyun_video_crop);
    }

    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("video_path");
        mCropProgressBg.setVisibility(View.GONE);
        cancelBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        // Stays 0 when the source can't be opened or has no duration tag, so the label then reads
        // "0s".
        long durationMs = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is a decimal string in milliseconds. A non-numeric value throws
            // NumberFormatException, which the RuntimeException catch below absorbs.
            durationMs = durationText == null ? 0 : Long.parseLong(durationText);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Release has its own try so that a failure while freeing the retriever can't escape
            // initData and skip setting the label.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Integer division drops the fraction, so 12,900 ms shows as "12s".
        dirationTxt.setText((durationMs / 1000) + "s");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aliyun_back1:
                // RESULT_CANCELED is set explicitly so the caller sees a cancel and no
                // "crop_path".
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.aliyun_next1:
                if (videoPath == null) return;
                Intent data = new Intent();
                data.putExtra("crop_path", videoPath);
                // The result is set before finish so it reaches the screen that started this one
                // for a result. The preview then starts with the same path.
                setResult(RESULT_OK, data);
                Intent preview = new Intent(this, HomeVideoPreviewActivity.class);
                preview.putExtra("VideoPath", videoPath);
                startActivity(preview);
                finish();
                break;
            default:
                break;
        }
    }
}
