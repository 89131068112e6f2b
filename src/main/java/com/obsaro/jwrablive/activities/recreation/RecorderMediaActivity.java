/*
 * Records a short video with a press-and-hold button, plays it back in a loop and hands it on to
 * UploadVideoActivity. Touch down on mRlVideo starts the camera recording and the progress
 * animation, and touch up stops them. A hold under the minimum time marks the clip for discard, so
 * the camera callback deletes the file instead of playing it. The touch handler, the camera
 * callback, the progress finish callback and the back/next buttons all share isRecording,
 * discardVideo, deleteConfirmed and videoFile. Deleting a kept clip takes two taps on back, the
 * first arming deleteConfirmed and the second deleting.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.VideoThumbUtil;
import com.obsaro.jwrablive.widgets.RecoderProgress;
import com.obsaro.jwrablive.widgets.camera.CameraListener;
import com.obsaro.jwrablive.widgets.camera.CameraView;

import java.io.File;

/**
 * 视频录制界面
 */
public class RecorderMediaActivity extends BaseActivity {

    /**
     * 10 * 1000 = 10000 ms, handed to the progress widget as its maximum time.
     */
    private static final long MAX_RECORD_TIME = 10 * 1000;
    /**
     * 3 * 1000 = 3000 ms. It is handed to the progress widget as its minimum, and the touch
     * handler discards any hold shorter than this.
     */
    private static final long LOW_MIN_RECORD_TIME = 3 * 1000;
    /**
     * ARGB ints with alpha FF, so both colours are fully opaque. They are used only as the
     * progress widget's colours.
     */
    private static int LOW_MIN_TIME_COLOR = 0xFFFC2828;
    private static int PROGRESS_COLOR = 0xFF00FF00;
    @Bind(R.id.videoview)
    VideoView videoView;
    @Bind(R.id.camera_recorder)
    CameraView camera;
    @Bind(R.id.recorder_progress)
    RecoderProgress mRecorderProgress;
    @Bind(R.id.rl_video_pressed_recorder)
    RelativeLayout mRlVideo;
    @Bind(R.id.txt_video_pressed_recorder)
    TextView mTxtVideo;
    @Bind(R.id.rl_video_recorder_back)
    RelativeLayout mRlRecorderBack;
    @Bind(R.id.img_video_recorder_back)
    ImageView mImgRecorderBack;
    @Bind(R.id.rl_video_recorder_next)
    RelativeLayout mRlRecorderNext;
    @Bind(R.id.img_video_recorder_next)
    ImageView mImgRecorderNext;
    @Bind(R.id.cb_recorder_camera_flash)
    TextView mTxtRecorderFlash;

    private boolean isRecording;//视频是否在录制中
    private boolean discardVideo = false;//是否废弃录制视频

    /**
     * Set only in the camera's onVideoTaken callback. It can still point at a file that was
     * deleted, so every use checks exists() first.
     */
    private File videoFile;
    private MediaController mMediaController;

    /**
     * Reset to false at each startRecording, so every new clip needs the two-tap delete again.
     */
    private boolean deleteConfirmed = false;//是否删除本次录制视频

    @Override
    public void initView() {
        setContentView(R.layout.activity_recorder_media);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mRecorderProgress.setMaxTime(MAX_RECORD_TIME);
        mRecorderProgress.setMinRecordertime(LOW_MIN_RECORD_TIME);
        mRecorderProgress.setLowMinTimeProgressColor(LOW_MIN_TIME_COLOR);
        mRecorderProgress.setProgressColor(PROGRESS_COLOR);
        // Both the camera preview and the playback view get a height equal to the screen width, so
        // swapping one for the other keeps the same area.
        camera.getLayoutParams().height = ScreenUtil.getScreenWidth(activity);
        videoView.getLayoutParams().height = ScreenUtil.getScreenWidth(activity);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The record button is driven by raw touches rather than clicks, because start and stop
        // depend on press and release.
        mRlVideo.setOnTouchListener(mTouchListener);
        mRecorderProgress.setRecorderFinishListener(new RecoderProgress.RecorderFinishListener() {
            @Override
            public void recorderFinish() {
                // finishRecording runs first so isRecording is already false when the check below
                // reads it.
                finishRecording();
                // Same hand-off as recorderNext. Without an existing file it shows a failure toast
                // and hides both buttons.
                if (!isRecording && videoFile != null && videoFile.exists()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", videoFile.getAbsolutePath());
                    bundle.putString("VideoFrame", VideoThumbUtil.getVideoFrame(videoFile.getAbsolutePath(), activity));
                    ActivityNavigator.startActivity(activity, UploadVideoActivity.class, bundle);
                    mRlRecorderNext.setVisibility(View.GONE);
                    mRlRecorderBack.setVisibility(View.GONE);
                    finish();
                } else {
                    ToastUtil.showToast(activity, "视频拍摄失败，请重新拍摄");
                    mRlRecorderNext.setVisibility(View.GONE);
                    mRlRecorderBack.setVisibility(View.GONE);
                }
            }
        });
    }

    //开始录制时间监听器
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        // Time of the last ACTION_DOWN. It is kept in this listener instance and compared against
        // at ACTION_UP.
        private long mTouchDownTime = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchDownTime = System.currentTimeMillis();
                    // Guards against starting a second recording while one is running.
                    if (!isRecording) {
                        startRecording();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: down at t=1000 and up at t=3500 gives 2500 < 3000, so the clip is
                    // discarded; up at t=4200 gives 3200, so it is kept. discardVideo is set
                    // before finishRecording so the camera callback sees it.
                    if (System.currentTimeMillis() - mTouchDownTime < LOW_MIN_RECORD_TIME) {
                        discardVideo = true;
                        finishRecording();
                        showShortRecordToast();
                    } else {
                        finishRecording();
                    }
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is what lets this view go on to receive
            // the matching ACTION_UP.
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started on every resume and stopped on every pause, so it is released
        // while the screen is not in front.
        camera.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.stop();
    }

    /**
     * Starts a recording. Back and next are shown but disabled until finishRecording re-enables
     * them.
     */
    private void startRecording() {
        mRlRecorderBack.setVisibility(View.VISIBLE);
        mRlRecorderNext.setVisibility(View.VISIBLE);
        mRlRecorderBack.setBackground(null);
        mImgRecorderBack.setImageResource(R.drawable.ic_video_left_recording);
        mRlRecorderNext.setBackground(null);
        mImgRecorderNext.setImageResource(R.drawable.ic_right_recoding);
        mRlRecorderBack.setEnabled(false);
        mRlRecorderNext.setEnabled(false);
        mRlVideo.setPressed(true);
        mTxtVideo.setPressed(true);
        mRecorderProgress.startAnimation();

        // Set before recording begins, so a touch up or progress finish during recording takes the
        // stop path.
        isRecording = true;
        deleteConfirmed = false;
        camera.startRecordingVideo();
        // A new listener replaces the old one on each recording. It reads discardVideo at the
        // moment the file arrives.
        camera.setCameraListener(new CameraListener() {//Camera Listener 作用于录制回弹
            @Override
            public void onVideoTaken(File file) {
                super.onVideoTaken(file);
                videoFile = file;
                // Discard path: the file is deleted and the flag cleared for the next clip, but
                // videoFile keeps the path, so later exists() checks fail.
                if (discardVideo && file.exists()) {
                    videoFile = file;
                    discardVideo = false;
                    mRlRecorderNext.setVisibility(View.GONE);
                    mRlRecorderBack.setVisibility(View.GONE);
                    file.delete();
                } else {
                    // Kept clip: playback replaces the camera preview in the same area.
                    videoView.setVisibility(View.VISIBLE);
                    camera.setVisibility(View.GONE);
                    playVideo(file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Builds a new MediaController on each call and keeps it invisible. The completion listener
     * restarts the video, so the preview loops until playback is stopped.
     */
    private void playVideo(String absolutePath) {
        mMediaController = new MediaController(this);
        videoView.setVideoPath(absolutePath);
        videoView.setMediaController(mMediaController);
        mMediaController.setMediaPlayer(videoView);
        mMediaController.setVisibility(View.INVISIBLE);
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.requestFocus();
                videoView.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any looping playback when the activity is destroyed.
        stopVideoPlayback();
    }

    /**
     * A null check plus a swallowed exception, so this can be called whether or not anything is
     * playing.
     */
    private void stopVideoPlayback() {
        try {
            if (videoView != null) {
                videoView.stopPlayback();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts back the finished-state backgrounds and icons, re-enables back and next, then stops the
     * camera. isRecording is cleared last; because stopRecording swallows exceptions, that line is
     * always reached.
     */
    private void finishRecording() {
        mRlRecorderBack.setBackgroundResource(R.drawable.selector_video_left_bg);
        mRlRecorderBack.setEnabled(true);
        mRlRecorderNext.setEnabled(true);
        mImgRecorderBack.setImageResource(R.drawable.ic_video_left_recorded);
        mRlRecorderNext.setBackgroundResource(R.drawable.selector_video_right_bg);
        mImgRecorderNext.setImageResource(R.drawable.ic_right_recorded);
        mRlVideo.setPressed(false);
        mTxtVideo.setPressed(false);
        mRecorderProgress.stopAnimation();
        stopRecording();
        isRecording = false;
    }

    /**
     * Stops the camera recording. Any exception is ignored so finishRecording still clears
     * isRecording.
     */
    private void stopRecording() {
        try {
            camera.stopRecordingVideo();
        } catch (Exception e) {
        }
    }

    /**
     * The message states the 3-second minimum, matching LOW_MIN_RECORD_TIME.
     */
    private void showShortRecordToast() {
        ToastUtil.showToast(activity, "拍摄视频时长至少为3秒");
    }

    @OnClick(R.id.img_recorder_camera_switch)
    void toggleCamera() {
        camera.toggleFacing();
    }

    @OnClick(R.id.cb_recorder_camera_flash)
    void toggleFlash() {
        // The camera reports the new flash state as an int. 0 clears and 1 sets the toggle's
        // selected state, and any other value leaves the toggle as it was.
        switch (camera.toggleFlash()) {
            case 0:
                mTxtRecorderFlash.setSelected(false);
                break;
            case 1:
                mTxtRecorderFlash.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.img_media_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_video_recorder_back)
    public void recorderBack() {
        if (!isRecording && !deleteConfirmed) {
            deleteConfirmed = true;
            mImgRecorderBack.setImageResource(R.drawable.ic_delete_video);
        } else if (!isRecording && deleteConfirmed && videoFile != null && videoFile.exists()) {
            stopVideoPlayback();
            videoFile.delete();
            mRlRecorderNext.setVisibility(View.GONE);
            mRlRecorderBack.setVisibility(View.GONE);
            camera.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_video_recorder_next)
    public void recorderNext() {
        if (!isRecording && videoFile != null && videoFile.exists()) {
            Bundle bundle = new Bundle();
            bundle.putString("path", videoFile.getAbsolutePath());
            bundle.putString("VideoFrame", VideoThumbUtil.getVideoFrame(videoFile.getAbsolutePath(), activity));
            ActivityNavigator.startActivity(activity, UploadVideoActivity.class, bundle);
            mRlRecorderNext.setVisibility(View.GONE);
            mRlRecorderBack.setVisibility(View.GONE);
            finish();
        } else {
            ToastUtil.showToast(activity, "视频拍摄失败，请重新拍摄");
            mRlRecorderNext.setVisibility(View.GONE);
            mRlRecorderBack.setVisibility(View.GONE);
        }
    }
}
