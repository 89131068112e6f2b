/*
 * Static edge tests for any AbsListView, based on adapter positions and on where the laid-out
 * children sit relative to the padding.
 */
package com.obsaro.jwrablive.widgets.PullToRefresh;

import android.widget.AbsListView;

/** The top and bottom checks the pullable list and grid share. */
final class PullableViews {
    private PullableViews() {
    }

    static boolean atTop(AbsListView view) {
        // With no items, or no children laid out yet, both edges count as reached, so an empty
        // view can be pulled either way.
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    static boolean atBottom(AbsListView view) {
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        if (view.getLastVisiblePosition() != view.getCount() - 1) {
            return false;
        }
        // The last child's bottom must be within the height minus the bottom padding; a child
        // reaching even one pixel below fails.
        return view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
