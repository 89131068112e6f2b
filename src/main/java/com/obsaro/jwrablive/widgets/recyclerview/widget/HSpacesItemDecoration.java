/*
 * Adds a fixed gap above every RecyclerView item and leaves the other three offsets at zero. The
 * value is taken as pixels.
 */
package com.obsaro.jwrablive.widgets.recyclerview.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HSpacesItemDecoration extends RecyclerView.ItemDecoration {


    private int space;

    public HSpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // The first item gets this gap too, so the list also starts with a gap at its top.
        outRect.top=space;

    }
}
