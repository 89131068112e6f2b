/*
 * Abstract footer factory for load-more. A subclass builds the footer view, then reacts to drag
 * progress, to loading starting and to loading stopping.
 */
package com.obsaro.jwrablive.widgets.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadViewCreator {
    public abstract View getLoadView(Context context, ViewGroup parent);

    public abstract void onPull(int currentDragHeight, int releaseToLoadHeight, int mode);

    public abstract void onLoading();

    public abstract void onStopLoad();
}
