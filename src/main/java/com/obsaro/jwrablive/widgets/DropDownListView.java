/*
 * Calls onDropDown when the user pulls down at the top of the list or a scroll comes to rest at
 * the top. loading is set before the callback and cleared only by onDropDownComplete. Until then,
 * further pulls or scrolls do nothing.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A chat list that loads older messages: pulling down (or scrolling) to the top calls
 * OnDropDownListener.onDropDown once, until onDropDownComplete.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnDropDownListener {
        void onDropDown();
    }

    private OnDropDownListener onDropDownListener;
    private boolean loading;
    private float downY;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scroll state; a later setOnScrollListener call replaces this
        // listener and stops the idle check.
        super.setOnScrollListener(this);
    }

    public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
        this.onDropDownListener = onDropDownListener;
    }

    public void onDropDownComplete() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    private boolean atTop() {
        // An empty list counts as top. Otherwise the first row must be showing, with its top edge
        // at or below the top padding.
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    private void dropDown() {
        if (!loading && onDropDownListener != null) {
            loading = true;
            onDropDownListener.onDropDown();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > 20 && atTop()) {
            dropDown();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Needs at least one item, so an empty list loads only through a pull.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && atTop()) {
            dropDown();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
