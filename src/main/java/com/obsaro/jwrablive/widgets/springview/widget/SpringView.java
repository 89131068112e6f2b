/*
 * Lays out one content child, with the header above its top edge and the footer below its bottom
 * edge, and reveals them by scrolling this view rather than by moving the children.
 * onInterceptTouchEvent takes over a vertical drag past the touch slop only when the content
 * cannot scroll further that way. onTouchEvent then scrolls by half the finger's travel and sets
 * the indicator's state. On release, the gesture either enters REFRESHING or LOADING and calls the
 * listener, or snaps back. While refreshing or loading, no touch is intercepted until
 * onFinishFreshAndLoad sets the mode back to IDLE.
 */
package com.obsaro.jwrablive.widgets.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.container.DragIndicator;

/**
 * Wraps one scrolling child. Pulling it down past the header's height and releasing calls
 * OnFreshListener.onRefresh; pulling it up past the footer calls onLoadmore. The header or footer
 * stays shown until the caller ends the load with onFinishFreshAndLoad.
 */
public class SpringView extends ViewGroup {

    /** How header and footer move: FOLLOW moves them with the content, OVERLAP keeps them under it. */
    public enum Type {OVERLAP, FOLLOW}

    /**
     * release calls these once a pull enters REFRESHING or LOADING. Neither is called again until
     * onFinishFreshAndLoad, because callFresh and onInterceptTouchEvent refuse to start while
     * either mode is set.
     */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** Told when a downward pull starts while the content is already at its top. */
    public interface SpvRefreshListener {
        void onLimitDes();
    }

    /**
     * DRAG_DOWN and DRAG_UP hold while a finger is pulling. REFRESHING and LOADING hold after
     * release until onFinishFreshAndLoad.
     */
    private static final int IDLE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private Type type = Type.FOLLOW;
    protected View content;
    private DragIndicator header;
    private DragIndicator footer;
    private View headerView;
    private View footerView;
    private OnFreshListener listener;
    private SpvRefreshListener refreshListener;
    private final int touchSlop;
    /**
     * The drag offset is measured from this ACTION_DOWN position, not from the previous move.
     */
    private float downY;
    private float lastY;
    private int mode = IDLE;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the distance in px a finger must move from the down point before a drag counts
        // as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An inflated layout takes its first child as content, replacing whatever addView picked
        // during inflation.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Only the first added child that is neither indicator view becomes content. onMeasure and
        // onLayout handle only content, header and footer, so any further children are never
        // measured or laid out here.
        if (content == null && child != headerView && child != footerView) {
            content = child;
        }
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshListener(SpvRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Passing null removes the header, which disables pull-down, because interception and
     * callFresh both require a header. getView builds the row, so setState works from here on.
     */
    public void setHeader(DefaultHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header == null ? null : header.getView();
        if (headerView != null) {
            super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooter(DefaultFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer == null ? null : footer.getView();
        if (footerView != null) {
            super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Ends a refresh or load: the header/footer slides away and pulling works again. */
    public void onFinishFreshAndLoad() {
        // IDLE lets onInterceptTouchEvent take drags again. scrollTo(0, 0) moves both indicators
        // back out of sight.
        mode = IDLE;
        scrollTo(0, 0);
        if (header != null) {
            header.setState(DragIndicator.STATE_PULL);
        }
        if (footer != null) {
            footer.setState(DragIndicator.STATE_PULL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an EXACTLY spec, this view wraps the content plus padding. For example, AT_MOST
        // 1000 with content measured at 600 and no padding gives height 600.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        // An UNSPECIFIED height lets each indicator report its natural height, which release later
        // uses as its scroll distance.
        int edgeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (headerView != null) {
            headerView.measure(widthSpec, edgeSpec);
        }
        if (footerView != null) {
            footerView.measure(widthSpec, edgeSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header sits entirely above the visible area. For a header 48 px tall,
            // scrollTo(0, -48) brings all of it into view.
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            // The footer starts at this view's bottom edge, so a positive scrollY reveals it.
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }

    /** Shows the header as loading and calls onRefresh, as a completed pull would. */
    protected void callFresh() {
        // Forcing STATE_RELEASE before release() makes it take the refresh branch: the header
        // spins, the view scrolls to the header's height, and onRefresh is called.
        if (header == null || mode == REFRESHING || mode == LOADING) {
            return;
        }
        mode = DRAG_DOWN;
        header.setState(DragIndicator.STATE_RELEASE);
        release();
    }

    /** Whether the content can still scroll in the direction (-1 up, 1 down) before a pull starts. */
    protected boolean canContentScroll(int direction) {
        // canScrollVertically(-1) is true while the content is not yet at its top, and 1 while it
        // is not at its bottom.
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, without content, or during a refresh or load, every touch goes to the
        // children.
        if (!isEnabled() || content == null || mode == REFRESHING || mode == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                mode = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a touch slop of 16: down at 100, move to 120 gives dy 20. With a
                // header present and the content at its top, this starts DRAG_DOWN and takes over
                // the gesture.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && header != null && !canContentScroll(-1)) {
                    mode = DRAG_DOWN;
                    lastY = ev.getY();
                    if (refreshListener != null) {
                        // This is called each time a downward pull is taken over, before any
                        // scrolling.
                        refreshListener.onLimitDes();
                    }
                    return true;
                }
                // Upward pulls need dy below minus the slop, a footer, and content that cannot
                // scroll further down.
                if (dy < -touchSlop && footer != null && !canContentScroll(1)) {
                    mode = DRAG_UP;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unless a pull was intercepted, the event gets ViewGroup's default handling.
        if (mode != DRAG_DOWN && mode != DRAG_UP) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed.
                int offset = (int) ((ev.getY() - downY) / 2);
                if (mode == DRAG_DOWN) {
                    // Example at density 2.0 (limit 120 px): down at 100, finger at 260 gives
                    // offset 80, showing 80 px of header in STATE_PULL. At 380 the offset is 140,
                    // which sets STATE_RELEASE. Moving above the start point clamps to 0 rather
                    // than scrolling the other way.
                    offset = Math.max(offset, 0);
                    scrollTo(0, -offset);
                    header.setState(offset >= header.getDragLimitHeight()
                            ? DragIndicator.STATE_RELEASE : DragIndicator.STATE_PULL);
                } else {
                    // Here the offset is zero or negative. Its size is compared with the footer's
                    // limit, and the positive scroll reveals the footer below.
                    offset = Math.min(offset, 0);
                    scrollTo(0, -offset);
                    footer.setState(-offset >= footer.getDragLimitHeight()
                            ? DragIndicator.STATE_RELEASE : DragIndicator.STATE_PULL);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is treated like a lift, so it can also start a refresh or
                // load if the indicator was in STATE_RELEASE.
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // The choice rests on the state set by the last move, not on the distance at release.
        if (mode == DRAG_DOWN && header.getState() == DragIndicator.STATE_RELEASE) {
            mode = REFRESHING;
            header.setState(DragIndicator.STATE_LOADING);
            // Scrolling by the header's full measured height keeps the spinner shown until
            // onFinishFreshAndLoad.
            scrollTo(0, -headerView.getMeasuredHeight());
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (mode == DRAG_UP && footer.getState() == DragIndicator.STATE_RELEASE) {
            mode = LOADING;
            footer.setState(DragIndicator.STATE_LOADING);
            scrollTo(0, footerView.getMeasuredHeight());
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            // A pull released short of the limit snaps back and returns to IDLE.
            onFinishFreshAndLoad();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without their own params fill this view.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
