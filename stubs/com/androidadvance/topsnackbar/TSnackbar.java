// Stand-in for TSnackbar (com.androidadvance.topsnackbar), which no registry serves: a message bar
// shown at the top of the screen for a while. Its text view carries the id "snackbar_text", as
// the app's callers look it up.
package com.androidadvance.topsnackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    private static final int LENGTH_INDEFINITE = -2;
    private static final int LENGTH_SHORT = -1;
    private static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private int duration;

    private TSnackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setBackgroundColor(Color.parseColor("#323232"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        TextView textView = new TextView(context);
        int id = context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName());
        textView.setId(id != 0 ? id : View.generateViewId());
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, int resId, int duration) {
        TSnackbar bar = new TSnackbar(findParent(view), view.getResources().getText(resId));
        bar.duration = duration;
        return bar;
    }

    /**
     * Uses the activity's content view, else the root view; the library instead walks up from the
     * given view to the nearest CoordinatorLayout or content FrameLayout.
     */
    private static ViewGroup findParent(View view) {
        if (view.getContext() instanceof Activity) {
            View content = ((Activity) view.getContext()).findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                return (ViewGroup) content;
            }
        }
        View root = view.getRootView();
        if (root instanceof ViewGroup) {
            return (ViewGroup) root;
        }
        return (ViewGroup) view;
    }

    public TSnackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * The bar appears and leaves at once. The library slides it in and out and queues bars so one
     * shows at a time; here, calling show again while the bar is up only posts another dismiss
     * timer.
     */
    public void show() {
        if (view.getParent() == null) {
            if (parent instanceof FrameLayout) {
                parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            } else {
                parent.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (duration != LENGTH_INDEFINITE) {
            long millis = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, millis);
        }
    }

    private void dismiss() {
        if (view.getParent() != null) {
            parent.removeView(view);
        }
    }
}
