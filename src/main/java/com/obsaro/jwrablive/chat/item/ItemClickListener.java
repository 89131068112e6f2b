/*
 * Callback that receives the clicked view for generic item clicks.
 */
package com.obsaro.jwrablive.chat.item;

import android.view.View;

/**
 * 通用点击接口
 */
public interface ItemClickListener {
    void onItemClick(View view);
}
