/*
 * Holds a text view capped at maxLines and a toggle line below it. setText puts in new text folded
 * and, after layout, shows the toggle only when the text needs more lines than the cap. Tapping
 * the toggle flips expanded, which lifts or restores the cap and swaps the toggle's label.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

/**
 * Long text shown folded to a few lines (attribute ExpandTextView index 0, default 6) with a
 * toggle under it that unfolds and folds it again. The toggle shows only when the text is longer.
 */
public class ExpandTextView extends LinearLayout {
    public static final int DEFAULT_MAX_LINES = 6;

    private final TextView contentText;
    private final TextView toggleText;
    private int maxLines = DEFAULT_MAX_LINES;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
            // The attribute overrides the default cap only when the layout gives it.
            maxLines = a.getInt(R.styleable.ExpandTextView_expandShowLines, DEFAULT_MAX_LINES);
            a.recycle();
        }
        contentText = new TextView(context);
        contentText.setTextColor(Color.DKGRAY);
        contentText.setMaxLines(maxLines);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextColor(Color.parseColor("#3F51B5"));
        toggleText.setText("全文");
        // Stays hidden until setText has measured the text.
        toggleText.setVisibility(GONE);
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        // New text always starts folded.
        setExpanded(false);
        // The line count is known only after layout, so the check runs in a posted task; read
        // directly, it could be 0 and wrongly hide the toggle.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                toggleText.setVisibility(contentText.getLineCount() > maxLines ? VISIBLE : GONE);
            }
        });
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE removes the cap while expanded.
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
        toggleText.setText(expanded ? "收起" : "全文");
    }
}
