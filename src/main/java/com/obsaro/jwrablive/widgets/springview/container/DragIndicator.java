/*
 * Builds, on the first getView call, a centred horizontal row with a 20dp spinner and grey text,
 * then updates it as SpringView reports drag states. Subclasses supply only the text for each
 * state. setState shows the spinner only in STATE_LOADING and swaps the text. getView must run
 * before setState has any effect, because setState returns early while the row does not exist yet.
 */
package com.obsaro.jwrablive.widgets.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

/**
 * What DefaultHeader and DefaultFooter share: a row with a spinner and a text that follows the
 * drag state SpringView reports.
 */
public abstract class DragIndicator {
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_LOADING = 2;

    protected final Context context;
    private LinearLayout view;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * -1 matches none of the state constants, so the first setState(STATE_PULL) from getView
     * passes the equality check and sets the initial text.
     */
    private int state = -1;

    protected DragIndicator(Context context) {
        this.context = context;
    }

    /** The text shown in each state. */
    protected abstract String textFor(int state);

    public View getView() {
        if (view == null) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER);
            int pad = DensityUtil.dip2px(context, 12);
            view.setPadding(pad, pad, pad, pad);
            progressBar = new ProgressBar(context);
            int size = DensityUtil.dip2px(context, 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtil.dip2px(context, 8);
            view.addView(progressBar, lp);
            textView = new TextView(context);
            textView.setTextColor(Color.GRAY);
            view.addView(textView);
            // This runs after the views above exist, because setState returns early while view is
            // null.
            setState(STATE_PULL);
        }
        return view;
    }

    /** How far the view must be dragged (px) before a release starts loading. */
    public int getDragLimitHeight() {
        // This is recomputed on each call; at density 2.0, 60dp gives (int)(120 + 0.5) = 120 px.
        return DensityUtil.dip2px(context, 60);
    }

    public void setState(int newState) {
        // Repeating the current state is skipped, so the text is not reset on every move event.
        // Calls made before getView are dropped and leave state at -1.
        if (state == newState || view == null) {
            return;
        }
        state = newState;
        progressBar.setVisibility(newState == STATE_LOADING ? View.VISIBLE : View.GONE);
        textView.setText(textFor(newState));
    }

    public int getState() {
        return state;
    }
}
