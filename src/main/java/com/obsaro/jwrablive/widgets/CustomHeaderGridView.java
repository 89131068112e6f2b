/*
 * A HeaderGridView subclass that adds no behavior. Each of its three constructors passes its
 * arguments straight to the matching HeaderGridView constructor, so the class can be used under
 * its own name.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.obsaro.jwrablive.widgets.PullToRefresh.headergridview.HeaderGridView;

public class CustomHeaderGridView extends HeaderGridView {
    public CustomHeaderGridView(Context context) {
        super(context);
    }

    public CustomHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
