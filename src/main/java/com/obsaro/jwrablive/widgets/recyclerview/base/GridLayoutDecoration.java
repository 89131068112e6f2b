/*
 * Reserves a strip to the right of and below every item, then paints the divider drawable into
 * both strips in onDraw. The strip is the larger of the drawable's intrinsic width and height, at
 * least one pixel. No space is reserved when the drawable could not be loaded.
 */
package com.obsaro.jwrablive.widgets.recyclerview.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws the given drawable as lines right of and below each cell of a grid. */
public class GridLayoutDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public GridLayoutDecoration(Context context, int drawableResId, RecyclerView recyclerView) {
        divider = ContextCompat.getDrawable(context, drawableResId);
    }

    private int size() {
        // A drawable 2 px high with no intrinsic width (-1) gives 2; one with neither dimension
        // gives 1.
        return divider == null ? 0 : Math.max(Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth()), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip extends past the right edge by size, so it also fills the corner
            // where the two strips meet.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
