// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves as a jar or aar: a view wrapping a scrollable view. Pulling down at its top (mode
// PULL_FROM_START or BOTH) or reaching its end (PULL_FROM_END or BOTH) calls the refresh listener
// and shows a "loading" row until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The call starts when the finger is lifted more than 120 px below where it touched down, and
     * nothing moves during the drag. The library instead pulls the header into view as the finger
     * moves and starts the refresh on release.
     */
    private static final int PULL_DISTANCE_PX = 120;

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = loadingRow(context);
        footer = loadingRow(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView loadingRow(Context context) {
        TextView row = new TextView(context);
        row.setText("Loading…");
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setPadding(0, 24, 0, 24);
        row.setVisibility(GONE);
        return row;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last row. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** Called by subclasses when their view has scrolled to its end. */
    protected void onReachedEnd() {
        // Here, scrolling to the end is enough to start a refresh. In the library, PULL_FROM_END
        // needs a pull-up gesture at the end, just as the top needs a pull-down.
        if (mode.allowsEnd()) {
            startRefresh(footer);
        }
    }

    private void startRefresh(TextView row) {
        if (refreshing || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        row.setVisibility(VISIBLE);
        onRefreshListener.onRefresh(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isReadyForPullStart() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE_PX && mode.allowsStart()) {
                    startRefresh(header);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
