/*
 * isShowing tells the implementer the control panel's new visibility.
 */
package com.obsaro.jwrablive.lib.ijkplayer.listener;

public interface OnControlPanelVisibilityChangeListener {
    /**
     * 当IjkVideoView显示或隐藏控制面板时回调
     */
    void change(boolean isShowing);
}
