/*
 * Receives item swipe and drag-move events. onMove hands a boolean result back to its caller.
 */
package com.obsaro.jwrablive.widgets.recyclerview.widget;

import android.support.v7.widget.RecyclerView;

public interface OnItemTouchCallbackListener {

    void onSwiped(RecyclerView.ViewHolder source, int direction);

    boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
}
