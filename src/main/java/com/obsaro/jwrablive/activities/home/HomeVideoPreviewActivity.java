/*
 * Plays the video named by the incoming "VideoPath" extra as a muted, looping background and lets
 * the user pick a cover frame before moving on to posting. Playback is built in onResume through
 * preparePlayer and paused and released in onPause, so each return to the page prepares the player
 * again. The cover pick is handed to VideoFrameActivity, whose result fills the frame fields in
 * onActivityResult. Only once a frame path is set does the confirm button forward everything to
 * SendDynamicActivity and close this page.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.VideoView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Home video preview page
 */

public class HomeVideoPreviewActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * Read once in initData and passed on unchanged both to the frame picker and to the posting
     * page.
     */
    private String videoPath;
    /**
     * Stays null until a frame result arrives; the confirm tap checks it with TextUtils.isEmpty,
     * so both null and an empty path block moving on.
     */
    private String selectedFramePath;

    /**
     * Filled by the same frame result that sets selectedFramePath, so they are set by the time
     * confirm can forward them.
     */
    private int frameWidth;
    private int frameHeight;

    //yellow pic paths
    private ArrayList<String> yellowPics;

    /** Request code for selecting video cover **/
    public static final int REQUEST_VIDEO_FRAME=0x10;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_video_preview);
    }

    @Override
    protected void initData() {
        super.initData();
        // preparePlayer parses this value, so it has to be set before the first onResume.
        videoPath = getIntent().getStringExtra("VideoPath");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    /**
     * Play background video
     */
    private void preparePlayer() {
        Uri videoUri = Uri.parse(videoPath);
        try {
            // Volume 0,0 mutes both channels and looping replays the clip; if setDataSource
            // throws, the stack trace is printed and prepareAsync below still runs.
            videoView.setDataSource(aty, videoUri, videoPath);
            videoView.setVolume(0, 0);
            videoView.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Start waits for the prepared callback. Completion restarts playback with any exception
        // swallowed, and the error listener returns false, so it does not mark the error as
        // handled.
        videoView.prepareAsync(
                new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try{videoView.start();}catch (Exception e){}
            }
        }, new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a view that is playing is paused and released, and an IllegalStateException from
        // the player is swallowed so leaving the page cannot crash here.
        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                videoView.release();
            }
        }catch (IllegalStateException e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        preparePlayer();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and drops the reference before the base class runs its own teardown.
        if (videoView != null) {
            videoView.stop();
            videoView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_video_frame_selected, R.id.img_video_frame_close, R.id.txt_video_frame_select})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.img_video_frame_selected : {//Complete selecting cover
                // Confirming without a cover only shows a toast and keeps the user on this page.
                if(TextUtils.isEmpty(selectedFramePath)){
                    ToastUtil.show(aty,"请选择视频封面");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("VideoPath",videoPath);
                    intent.putExtra("DynamicType",1);//Video dynamics
                    intent.putExtra("SelectedVideoFramePath",selectedFramePath);
                    intent.putExtra("VideoFrameWidth",frameWidth);
                    intent.putExtra("VideoFrameHeight",frameHeight);
                    intent.putStringArrayListExtra("YellowPics",yellowPics);
                    intent.setClass(aty, SendDynamicActivity.class);
                    // finish removes this page, so going back from the posting page does not land
                    // here again.
                    startActivity(intent);
                    finish();
                }
                break;
            }

            case R.id.img_video_frame_close : {//Close page
                finish();
                break;
            }

            case R.id.txt_video_frame_select : {//Selecting video cover
                Intent intent = new Intent();
                intent.putExtra("VideoPath",videoPath);
                intent.setClass(aty,VideoFrameActivity.class);
                // onActivityResult does not compare against this code; any RESULT_OK reply with
                // data is read as a frame pick.
                startActivityForResult(intent,REQUEST_VIDEO_FRAME);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null intent keeps the earlier selection; absent size extras fall
        // back to 500 wide and 800 high.
        if(resultCode== RESULT_OK&&data!=null){
            //Obtaining selected video cover
            selectedFramePath=data.getStringExtra("SelectedVideoFramePath");
            frameWidth=data.getIntExtra("videoFrameWidth",500);
            frameHeight=data.getIntExtra("VideoFrameHeight",800);
            yellowPics=data.getStringArrayListExtra("YellowPics");
        }
    }
}
