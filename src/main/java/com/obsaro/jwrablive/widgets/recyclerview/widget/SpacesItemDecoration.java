/*
 * Adds a fixed gap to the right of every RecyclerView item and leaves the other three offsets at
 * zero. The value is taken as pixels.
 */
package com.obsaro.jwrablive.widgets.recyclerview.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {


    private int space;

    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // The last item also gets this gap, so a horizontal list ends with trailing space.
        outRect.right=space;

    }
}
