/*
 * Makes a list pullable by passing both edge checks to the shared helper, so lists and grids
 * decide their edges the same way.
 */
package com.obsaro.jwrablive.widgets.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView that can be pulled at its top (or when empty) and at its last row. */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return PullableViews.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        // True only when the last item is visible and its bottom sits inside the bottom padding,
        // or when the list is empty.
        return PullableViews.atBottom(this);
    }
}
