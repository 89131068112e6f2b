/*
 * Makes a grid pullable by passing both edge checks to the helper it shares with the list version,
 * so both decide their edges the same way.
 */
package com.obsaro.jwrablive.widgets.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that can be pulled at its top (or when empty) and at its last row. */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // Also true while the grid is empty or has no laid-out children, so an empty grid can
        // still be refreshed.
        return PullableViews.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return PullableViews.atBottom(this);
    }
}
