/*
 * Plays the local file named by the intent extra "path" in a VideoView as soon as the data is
 * loaded. A tap on the video area toggles between pause and resume. isPlaying and the play icon
 * change together: the icon is hidden while the video plays and shown when it is paused or has
 * finished.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.LogUtil;

import java.io.File;

/**
 * Video播放类
 */
public class PlayActivity extends BaseActivity {
    @Bind(R.id.videoview)
    VideoView videoView;
    @Bind(R.id.img_play_video)
    ImageView mImgPlayIcon;
    private File videoFile;
    private String videoPath;
    private String videoFrame;
    /**
     * Decides whether a tap pauses or resumes. startPlayback sets it, the tap toggle flips it, and
     * the completion callback clears it.
     */
    private boolean isPlaying = false;
    private MediaController mediaController;

    @Override
    public void initView() {
        setContentView(R.layout.activity_play);
    }

    @Override
    protected void initData() {
        super.initData();
        videoPath = getIntent().getStringExtra("path");
        videoFile = new File(videoPath);
        videoFrame = getIntent().getStringExtra("VideoFrame");
        LogUtil.log("videoFrame---"+videoFrame);
        startPlayback(videoPath);
    }

    private void startPlayback(String path) {
        isPlaying = true;
        mImgPlayIcon.setVisibility(View.GONE);
        mediaController = new MediaController(this);
        videoView.setVideoPath(path);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        mediaController.setVisibility(View.INVISIBLE);
        videoView.start();
        // When playback completes, the flag is cleared and the icon is shown, so the next tap on
        // the video area calls start again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isPlaying = false;
                mImgPlayIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the activity is destroyed.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.img_upload_img_back, R.id.fl_video_content, R.id.txt_upload_video})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_upload_img_back:
                finish();
                break;
            // For example, a tap while playing pauses and shows the icon, and a tap while paused
            // or finished starts and hides it. Exceptions from start are swallowed, and the icon
            // is hidden either way.
            case R.id.fl_video_content:
                if (isPlaying) {
                    isPlaying = false;
                    videoView.pause();
                    mImgPlayIcon.setVisibility(View.VISIBLE);
                } else {
                    try {
                        isPlaying = true;
                        videoView.start();
                    } catch (Exception e) {
                    }
                    mImgPlayIcon.setVisibility(View.GONE);
                }

                break;

        }
    }
}
