/*
 * Stacks a progress bar, an image, a title and a subtitle. Each setter shows the view, records its
 * state and decides which of the four children appear. A tap matters only in the network error
 * state: it switches to loading and then calls the error listener. dismiss records the hidden
 * state and removes the view from layout.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it loads, when it is empty, or when the network failed. In the error state a
 * tap calls OnErrorListener.errorClick so the caller can retry. dismiss hides the view.
 */
public class LoadingStateView extends LinearLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_NET_ERROR = 3;
    public static final int STATE_HIDDEN = 4;

    public interface OnErrorListener {
        void errorClick();
    }

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView subtitleView;
    private OnErrorListener onErrorListener;
    /**
     * A tap acts only in STATE_NET_ERROR; the other values record which setter ran last.
     */
    private int state = STATE_HIDDEN;

    public LoadingStateView(Context context) {
        this(context, null);
    }

    public LoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(context);
        int size = (int) (80 * density);
        addView(imageView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, (int) (8 * density), 0, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.GRAY);
        subtitleView.setGravity(Gravity.CENTER);
        addView(subtitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_NET_ERROR && onErrorListener != null) {
                    // Switching to loading first means the listener sees STATE_LOADING, and
                    // further taps are ignored until setNetError runs again.
                    setLoading();
                    onErrorListener.errorClick();
                }
            }
        });
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public int getState() {
        return state;
    }

    public void setLoading() {
        show(STATE_LOADING);
        progressBar.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        titleView.setText("Loading...");
        subtitleView.setVisibility(GONE);
    }

    public void setNetError() {
        show(STATE_NET_ERROR);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        // The error state shows a coloured circle as its image.
        imageView.setImageDrawable(placeholder(Color.parseColor("#E57373")));
        titleView.setVisibility(VISIBLE);
        titleView.setText("Network error");
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText("Tap to retry");
    }

    /**
     * The network error state with the server's message in place of the retry hint.
     */
    public void setNetError(String message) {
        // Calls the plain error setter first, so its subtitle text is then replaced by message.
        setNetError();
        subtitleView.setText(message);
    }

    /**
     * Shows the empty state: a title, a subtitle and an image, each only when its flag is set. An
     * image id of -1 shows the plain placeholder.
     */
    public void setEmptyData(boolean showTitle, String title, boolean showSubtitle, String subtitle,
                             boolean showImage, int imageRes) {
        show(STATE_EMPTY);
        progressBar.setVisibility(GONE);
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        titleView.setText(title);
        subtitleView.setVisibility(showSubtitle ? VISIBLE : GONE);
        subtitleView.setText(subtitle);
        imageView.setVisibility(showImage ? VISIBLE : GONE);
        // Any id of 0 or below, -1 included, gets the grey circle; the image is set even when
        // showImage hides it.
        if (imageRes > 0) {
            imageView.setImageResource(imageRes);
        } else {
            imageView.setImageDrawable(placeholder(Color.LTGRAY));
        }
    }

    public void dismiss() {
        state = STATE_HIDDEN;
        // GONE also frees the space the view took in layout.
        setVisibility(GONE);
    }

    private void show(int newState) {
        state = newState;
        setVisibility(VISIBLE);
    }

    private static GradientDrawable placeholder(int color) {
        // A new oval drawable is made on each call, so states never share one.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }
}
