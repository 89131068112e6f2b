/*
 * No-argument callback that implementers register to react to leaving full-screen playback.
 */
package com.obsaro.jwrablive.lib.ijkplayer.listener;

public interface OnPlayerBackListener {
    /**
     * 当IjkVideoView退出全屏显示时回调
     */
    void onPlayerBack();
}
