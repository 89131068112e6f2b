/*
 * Turns list scroll events into toolbar hide/show callbacks and visible-position reports. onScroll
 * estimates a pixel offset from the first child and compares it with a baseline to fire onHide or
 * onShow once per direction change. It also reports the visible item range. onScrollStateChanged
 * moves the baseline to the current offset and reports the page when scrolling stops.
 */
package com.obsaro.jwrablive.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.obsaro.jwrablive.util.ScreenUtil;

/**
 * description: 列表滚动监听，按滚动距离回调隐藏/显示，并回调可见页码
 */
public class ScrollListener implements AbsListView.OnScrollListener {

    private Context context;

    public ScrollListener(Context context) {
        this.context = context;
    }

    /**
     * previousScrollOffset is the baseline for hide/show decisions; scrollOffset is the latest
     * estimate from onScroll.
     */
    private int previousScrollOffset = 0, scrollOffset;
    /**
     * Starts true, so the first trigger can only be onHide.
     */
    private boolean toolbarVisible = true;
    public int lastPosition = -1;

    /**
     * page holds firstVisibleItem + 1 from the last scroll, or 0 when the list rests at offset 0.
     */
    private int page = 0, pageEnd = 0;

    public interface ScrollCallback {

        void onHide();

        void onShow();

        void onPagesSettled(int start, int end);

        void onPagesVisible(int start, int end);
    }

    public ScrollCallback listener;
    public void setListener(ScrollCallback l) {
        listener = l;
    }

    /**
     * Estimates the vertical scroll offset from the first child, assuming uniform sized children
     *
     * @param absListView the list view to get scroll offset of
     * @param position the first visible position
     * @return the vertical scroll offset in pixels
     */
    private int computeScrollOffset(AbsListView absListView, int position) {
        View c = absListView.getChildAt(0);
        if (c == null)
            return 0;
        int top = c.getTop();
        int itemHeight = c.getHeight();
        // Example: first child top -30, height 100 and position 3 give 30 + 300 = 330 px.
        return -top + itemHeight * position;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (scrollOffset == 0) {
                    page = 0;
                }
                if (listener != null) {
                    listener.onPagesSettled(page, pageEnd);
                }
                // Moving the baseline only at rest makes hide/show compare against where the last
                // scroll stopped.
                previousScrollOffset = scrollOffset;
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            scrollOffset = computeScrollOffset(view, firstVisibleItem);
            //向下滚动且超过阈值时隐藏，向上滚动时显示
            int toolbarDifference = scrollOffset - previousScrollOffset;
            // Example: baseline 500 and offset 510 give 10 > 4, so onHide fires and the baseline
            // drops by 36 dp (108 px at density 3) to 392, clamped at 0; onShow then needs an
            // offset below 388 until the next idle resets the baseline.
            if (toolbarDifference > 4 && toolbarVisible) {
                listener.onHide();
                toolbarVisible = false;
                previousScrollOffset -= ScreenUtil.dpToPx(context, 36);
                if (previousScrollOffset <0) {
                    previousScrollOffset =0;
                }
            } else if (toolbarDifference <-4 && !toolbarVisible) {
                listener.onShow();
                toolbarVisible = true;
                previousScrollOffset += ScreenUtil.dpToPx(context, 36);
            }
            // 只计算了开始页码
            int pageHeight = (int) (ScreenUtil.getScreenWidth(context) * 0.56) + ScreenUtil.dpToPx(context, 44);
            page = (int) Math.ceil(scrollOffset / pageHeight) + 1;
            page = firstVisibleItem + 1;
            // The end is exclusive: first item 5 with 3 visible reports (5, 8).
            listener.onPagesVisible(firstVisibleItem, firstVisibleItem + visibleItemCount);
        }
    }
}
