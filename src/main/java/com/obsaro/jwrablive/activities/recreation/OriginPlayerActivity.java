/*
 * Plays the video whose source comes in the intent extra "vedio" in an ijkplayer PlayerView,
 * keeping the screen bright during playback. The wake lock and audio focus follow the lifecycle.
 * onPause pauses the player and lets go of both, and onResume resumes the player and takes both
 * back. Back presses go to the player first, and the activity closes only when the player does not
 * consume them.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.lib.ijkplayer.listener.OnShowThumbnailListener;
import com.obsaro.jwrablive.lib.ijkplayer.utils.MediaUtils;
import com.obsaro.jwrablive.lib.ijkplayer.widget.PlayerView;

/**
 * 视频原View播放类
 */
public class OriginPlayerActivity extends BaseActivity {
    private PlayerView playerView;
    private Context context;
    private PowerManager.WakeLock wakeLock;


    @Override
    public void initView() {
        setContentView(R.layout.activity_h);
    }

    @Override
    protected void initData() {
        PowerManager manager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. It is taken here,
        // released in onPause only if held, and taken again in onResume only if not held.
        wakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.acquire();

        Intent mIntent = getIntent();
        String strVideo = mIntent.getStringExtra("vedio");
        mIntent.getStringExtra("pic");

        // The chained setters configure the player before startPlay. The title is empty, scale
        // type is 2, the menu is hidden, touch is allowed, the control panel stays shown, and the
        // thumbnail callback leaves the image untouched.
        this.playerView = new PlayerView(this)
                .setTitle("") //标题栏不显示标题
                .setScaleType(2)
                .hideMenu(true)//隐藏视频菜单
                .forbidTouch(false)
                .setForbidHideControlPanl(true)//禁用控制面板隐藏
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                    }
                })
                .setPlaySource(strVideo)
                .startPlay();

    }


    @Override
    protected void onPause() {
        super.onPause();

        // Each lifecycle forward checks playerView for null before using it.
        if (this.playerView != null) {
            this.playerView.onPause();
        }
        //释放音频焦点
        MediaUtils.muteAudioFocus(this, true);
        //释放唤醒锁
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (this.playerView != null) {
            this.playerView.onResume();
        }
        //获得音频焦点
        MediaUtils.muteAudioFocus(this, false);
        //获取唤醒锁
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.playerView != null) {
            this.playerView.onDestroy();
        }
    }

    /**
     * 全屏操作类
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.playerView != null) {
            this.playerView.onConfigurationChanged(newConfig);
        }
    }


    @Override
    public void onBackPressed() {
        // The player handles back first. Only when it returns false does the activity run the
        // default back behaviour and release the wake lock.
        if (this.playerView == null || !this.playerView.onBackPressed()) {
            super.onBackPressed();
            //释放唤醒锁
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }
}
