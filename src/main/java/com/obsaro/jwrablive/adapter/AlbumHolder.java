/*
 * Caches a cell's ImageView so recycled album cells skip findViewById.
 */
package com.obsaro.jwrablive.adapter;

import android.widget.ImageView;

class AlbumHolder {
    ImageView imageView;
}
