/*
 * Adapts SpringView to a pull-to-refresh API. It installs the default header and footer, and turns
 * the spring view's refresh and load-more callbacks into calls that pass this layout. It also
 * records the result code given when a load ends. Disabling a direction only removes that side's
 * header or footer. canContentScroll asks a Pullable child whether it is at an edge and otherwise
 * defers to SpringView.
 */
package com.obsaro.jwrablive.widgets.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

/**
 * Pull down to refresh and pull up to load more around one Pullable child (any scrolling view
 * works). The listener gets this layout and ends either load with refreshFinish.
 */
public class PullToRefreshLayout extends SpringView {
    /**
     * Result codes passed to refreshFinish. They are only stored and read back through
     * getLastResult; nothing here acts on them.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NO_MORE = 2;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private int lastResult = SUCCEED;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeader(new DefaultHeader(context));
        setFooter(new DefaultFooter(context));
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // A null listener clears the spring view's listener instead of wrapping null.
        setListener(listener == null ? null : new OnFreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(PullToRefreshLayout.this);
            }

            @Override
            public void onLoadmore() {
                listener.onLoadMore(PullToRefreshLayout.this);
            }
        });
    }

    /** Ends a refresh or a load: SUCCEED, FAIL or NO_MORE. */
    public void refreshFinish(int refreshResult) {
        // The same call ends both a refresh and a load-more; the code is just stored first.
        lastResult = refreshResult;
        onFinishFreshAndLoad();
    }

    public int getLastResult() {
        return lastResult;
    }

    /** Starts a refresh as if the user had pulled down. */
    public void autoRefresh() {
        callFresh();
    }

    public void setPullDownDisable() {
        setHeader(null);
    }

    public void setLoadMoreDisable() {
        setFooter(null);
    }

    @Override
    protected boolean canContentScroll(int direction) {
        if (content instanceof Pullable) {
            Pullable pullable = (Pullable) content;
            // A negative direction answers with the inverse of canPullDown and a positive one with
            // the inverse of canPullUp. For example, a list at its top reports false for -1.
            return direction < 0 ? !pullable.canPullDown() : !pullable.canPullUp();
        }
        return super.canContentScroll(direction);
    }
}
