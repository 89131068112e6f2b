/*
 * Shows a grey round clear mark at the end of the field only while it holds text, and empties the
 * field when a touch is released over that mark. A text watcher calls updateMark after each edit,
 * and onTouchEvent tests the mark's area. Clearing the text goes through the same watcher, which
 * hides the mark again.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** An EditText with a clear mark at its end while it holds text; tapping the mark empties it. */
public class CleanableEditText extends AppCompatEditText {
    private final GradientDrawable clearMark;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        clearMark = new GradientDrawable();
        clearMark.setShape(GradientDrawable.OVAL);
        clearMark.setColor(Color.LTGRAY);
        // setCompoundDrawables draws a drawable at its own bounds, so the mark needs fixed bounds
        // of 16 dp square.
        clearMark.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateMark();
            }
        });
        // Runs once so that text already set from the layout shows the mark.
        updateMark();
    }

    private void updateMark() {
        // Keeps the existing start drawable and puts the mark in the end slot, index 2, which
        // onTouchEvent checks.
        setCompoundDrawables(getCompoundDrawables()[0], null, length() > 0 ? clearMark : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is taken. The hit area runs from the mark's left edge to the right
        // padding, so for width 300, right padding 10 and a 48 px mark it is x ≥ 242; other
        // touches get normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
