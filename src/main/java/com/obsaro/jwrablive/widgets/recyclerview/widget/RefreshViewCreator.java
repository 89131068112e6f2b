/*
 * Abstract header factory for pull-to-refresh. DefaultRefreshCreator implements it, building the
 * view and reacting to drag start, pull progress by mode, refreshing and its end.
 */
package com.obsaro.jwrablive.widgets.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class RefreshViewCreator {


    public abstract View getRefreshView(Context context, ViewGroup parent);

    public abstract void onPull(int currentDragHeight, int refreshHeight, int mode);

    public abstract void onPreDrag(View rootView);

    public abstract void onRefreshing();

    public abstract void onStopRefresh();
}
