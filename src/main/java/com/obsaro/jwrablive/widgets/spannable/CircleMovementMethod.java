package com.obsaro.jwrablive.widgets.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets clickable spans in a TextView take taps, marking the pressed span with a background colour.
 * A tap outside every span is left to the TextView; isPassToTv tells its click listeners whether
 * the last tap was theirs (true) or a span's (false).
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int selectedBgColor;
    private BackgroundColorSpan pressedBg;
    private ClickableSpan pressedSpan;
    private boolean passToTv = true;

    public CircleMovementMethod(int selectedBgColor) {
        this(selectedBgColor, selectedBgColor);
    }

    public CircleMovementMethod(int selectedBgColor, int clickColor) {
        this.selectedBgColor = selectedBgColor;
    }

    public boolean isPassToTv() {
        return passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            passToTv = pressedSpan == null;
            if (pressedSpan != null) {
                pressedBg = new BackgroundColorSpan(selectedBgColor);
                buffer.setSpan(pressedBg, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            ClickableSpan span = pressedSpan;
            clear(buffer);
            if (span != null) {
                if (span == spanAt(widget, buffer, event)) {
                    span.onClick(widget);
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(buffer);
        } else if (action == MotionEvent.ACTION_MOVE && pressedSpan != null) {
            return true;
        }
        // Not on a span: the TextView gets the event and its own click listener runs.
        return false;
    }

    private void clear(Spannable buffer) {
        if (pressedBg != null) {
            buffer.removeSpan(pressedBg);
            pressedBg = null;
        }
        pressedSpan = null;
        Selection.removeSelection(buffer);
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
