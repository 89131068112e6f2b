/*
 * Hands the implementer the ImageView into which it loads the background picture.
 */
package com.obsaro.jwrablive.lib.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    /**
     * 当IjkVideoView想加载并显示一个背景图时回调
     */
    void onShowThumbnail(ImageView imageView);
}
