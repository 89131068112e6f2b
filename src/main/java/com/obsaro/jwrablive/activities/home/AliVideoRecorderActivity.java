/*
 * Short-video screen that hands the capture to the system camera app. startRecord passes the
 * duration limits, and initData reads the maximum and draws the idle state. Each click updates the
 * fields and then redraws through showRecorded. onActivityResult turns the returned URI into a
 * file path, which the finish button forwards to HomeVideoPreviewActivity.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.widgets.RecordTimelineView;
import com.obsaro.jwrablive.widgets.alivideo.AliyunSVideoGlSurfaceView;

/**
 * Records a short video. The camera and its renderer are the device's: the record button hands
 * the shot to the system camera (limited to "max_duration" ms); the clip it returns goes on to
 * HomeVideoPreviewActivity ("VideoPath") when finished. The local-video button opens the gallery
 * instead. Beauty, filter, delay and camera switches only mark their choice.
 */
public class AliVideoRecorderActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult recognise the camera's answer.
     */
    private static final int REQUEST_CAPTURE = 1;

    @BindView(R.id.aliyun_preview)
    AliyunSVideoGlSurfaceView mGlSurfaceView;
    @BindView(R.id.record_timeline)
    RecordTimelineView mRecordTimelineView;
    @BindView(R.id.record_time)
    TextView mRecordTimeTxt;
    @BindView(R.id.record_layout)
    FrameLayout mRecorderBar;
    @BindView(R.id.filter_txt)
    TextView mFilterTxt;
    @BindView(R.id.txt_recode_local_video)
    TextView txtRecodeLocalVideo;
    @BindView(R.id.txt_video_delay)
    TextView txtVideoDelay;
    @BindView(R.id.txt_recode_delay)
    TextView txtRecodeDelayImg;
    @BindView(R.id.txt_recode_beauty)
    TextView txtRecodeBeauty;
    @BindView(R.id.txt_recode_filter)
    TextView txtRecodeFilter;
    @BindView(R.id.txt_recode_delete_video)
    TextView txtRecodeDeleteVideo;
    @BindView(R.id.switch_camera)
    ImageView imgSwitchCamera;
    @BindView(R.id.img_recode_in1)
    ImageView imgRecodeInStop;
    @BindView(R.id.img_recode_in2)
    ImageView imgRecodeInStart;
    @BindView(R.id.img_video_recorder_tips)
    ImageView imgVideoRecorderTips;
    @BindView(R.id.ll_recode_bottom_btn)
    LinearLayout llRecodeBottomBtn;
    @BindView(R.id.rl_finish_video)
    RelativeLayout rlFinishVideo;

    /**
     * Maximum length in milliseconds; 15000 when the extra is missing.
     */
    private int maxDuration;
    private boolean beautyOn = true;
    private boolean filterOn;
    private boolean delayOn;
    /**
     * Path of the last captured clip, or null when there is none. Its presence decides which
     * controls showRecorded shows.
     */
    private String videoPath;

    /** Starts the recorder with the settings of the given parameters. */
    public static void startRecord(Context context, AliyunSnapVideoParam param) {
        Intent intent = new Intent(context, AliVideoRecorderActivity.class);
        // min_duration is also sent, but this screen reads only max_duration.
        intent.putExtra("max_duration", param.getMaxDuration());
        intent.putExtra("min_duration", param.getMinDuration());
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_ali_video_recorder);
    }

    @Override
    protected void initData() {
        maxDuration = getIntent().getIntExtra("max_duration", 15000);
        mRecordTimeTxt.setText("0s");
        showRecorded();
    }

    private void showRecorded() {
        // With a clip, the finish and delete controls show and the start icon gives way to the
        // stop icon; without one, the reverse.
        boolean has = videoPath != null;
        rlFinishVideo.setVisibility(has ? View.VISIBLE : View.GONE);
        txtRecodeDeleteVideo.setVisibility(has ? View.VISIBLE : View.GONE);
        imgRecodeInStart.setVisibility(has ? View.GONE : View.VISIBLE);
        imgRecodeInStop.setVisibility(has ? View.VISIBLE : View.GONE);
        txtRecodeBeauty.setSelected(beautyOn);
        txtRecodeFilter.setSelected(filterOn);
        txtRecodeDelayImg.setSelected(delayOn);
        txtVideoDelay.setVisibility(delayOn ? View.VISIBLE : View.GONE);
        mFilterTxt.setVisibility(filterOn ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_recode_close:
                finish();
                break;
            case R.id.rl_recode_btn:
                Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // The system extra is in seconds, so integer division truncates the milliseconds:
                // 15000 gives 15, and 15500 also gives 15.
                capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration / 1000);
                // When no app handles video capture, the tap does nothing instead of throwing
                // ActivityNotFoundException.
                if (capture.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(capture, REQUEST_CAPTURE);
                }
                break;
            case R.id.img_video_finish:
                // Finish does nothing until a clip exists.
                if (videoPath != null) {
                    Intent preview = new Intent(this, HomeVideoPreviewActivity.class);
                    preview.putExtra("VideoPath", videoPath);
                    startActivity(preview);
                    finish();
                }
                break;
            case R.id.txt_recode_delete_video:
                // Only forgets the path; the captured file itself is left in place.
                videoPath = null;
                mRecordTimeTxt.setText("0s");
                break;
            case R.id.txt_recode_local_video:
                // Local video leaves this screen for the gallery picker.
                startActivity(new Intent(this, MediaActivity.class));
                finish();
                break;
            case R.id.txt_recode_beauty:
                beautyOn = !beautyOn;
                break;
            case R.id.txt_recode_filter:
                filterOn = !filterOn;
                break;
            case R.id.txt_recode_delay:
                delayOn = !delayOn;
                break;
            case R.id.switch_camera:
                imgSwitchCamera.setSelected(!imgSwitchCamera.isSelected());
                break;
            default:
                break;
        }
        // Every click ends with a redraw, so a toggle shows its new state at once.
        showRecorded();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture that returns a URI replaces the clip, so a cancelled shot
        // keeps any earlier one.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            videoPath = pathOf(data.getData());
            showRecorded();
        }
    }

    private String pathOf(Uri uri) {
        // A file URI carries the path directly.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // A content URI is resolved through the DATA column, and the first row's value is used.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        // When the query gives no cursor or no row, the URI's string form is kept as the path
        // instead.
        if (cursor == null) return uri.toString();
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.toString();
        } finally {
            // Closing in finally releases the cursor even if reading it throws.
            cursor.close();
        }
    }
}
