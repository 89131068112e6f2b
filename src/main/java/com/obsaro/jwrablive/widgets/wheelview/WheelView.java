/*
 * Draws the items around currentItem straight onto the canvas, with dragOffset shifting them while
 * a finger moves. onTouchEvent adds up the drag and, each time it passes half a row height, moves
 * one item through setCurrentItem and takes a whole row off the offset, so changing listeners hear
 * each step. Releasing drops what is left of the offset. Row height and measured size both follow
 * the text size, so setTextSize changes the layout too.
 */
package com.obsaro.jwrablive.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items with the current one in the middle band. Dragging turns
 * it one item per row height and it settles on the nearest item when released; with cyclic on it
 * wraps around. Changing listeners hear every change of the current item, scrolling listeners the
 * start and end of a drag.
 */
public class WheelView extends View {
    /**
     * The measured height holds five rows; onDraw paints one more row above and below so the edges
     * stay filled during a drag.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * lastY is the previous touch Y; dragOffset is the part of the drag not yet turned into item
     * changes, and it stays within half a row unless the wheel is at an end.
     */
    private float lastY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The default is 16 sp, which is 32 px at scaledDensity 2.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter list moves currentItem to its last item without telling the listeners; an
        // empty one sets it to 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentItemValue() {
        return adapter == null ? null : adapter.getItem(currentItem);
    }

    public void setCurrentItem(int index) {
        int count = itemCount();
        // With no items the call is ignored and currentItem keeps its old value.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo keeps negative indexes in range: with 5 items, -1 becomes 4 and 7
            // becomes 2.
            index = ((index % count) + count) % count;
        } else {
            // A non-cyclic wheel clamps instead: with 5 items, -1 gives 0 and 7 gives 4.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners hear only real changes, with the old and the new index; the view redraws
        // either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // A row is 2.2 times the text size, so 70.4 px for 32 px text.
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Counts characters: the longest item, at least 2, plus the label's length, or 4 with no
        // adapter.
        int max = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 2) + (label == null ? 0 : label.length());
        // One text size of width per character: 4 characters with 32 px text give 128 px plus
        // padding.
        int width = (int) (max * textPaint.getTextSize() + getPaddingLeft() + getPaddingRight());
        // Five rows of 70.4 px give 352 px plus padding.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // half is 3, so rows -3 to 3 are drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // A cyclic wheel wraps, so around item 0 of 10 it shows items 7, 8, 9 above; a
                // non-cyclic one leaves those rows empty.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // The label follows only the middle item.
            if (i == 0 && label != null) {
                text = text + label;
            }
            // Subtracting half of descent plus ascent puts the middle of the glyphs on the row's
            // centre rather than their baseline; dragOffset moves all rows together.
            float y = centerY + i * h + dragOffset - (textPaint.descent() + textPaint.ascent()) / 2;
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty leaves the touch to the parent.
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // Dragging down steps back: with h 70 and a 100 px move, 100 > 35, so the offset
                // becomes 30 and the item goes back one. At the first item of a non-cyclic wheel
                // the offset keeps growing instead.
                while (dragOffset > h / 2 && (cyclic || currentItem > 0)) {
                    dragOffset -= h;
                    setCurrentItem(currentItem - 1);
                }
                // Dragging up is the mirror: more than half a row upward steps forward, stopping
                // at the last item unless cyclic.
                while (dragOffset < -h / 2 && (cyclic || currentItem < itemCount() - 1)) {
                    dragOffset += h;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover offset is dropped, so the wheel snaps to the current item at once,
                // without animation.
                dragOffset = 0;
                invalidate();
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
