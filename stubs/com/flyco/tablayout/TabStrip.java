// Part of the FlycoTabLayout stand-in (com.flyco.tablayout), which no registry serves: a row of
// text tabs, the selected one coloured and underlined, each with an optional red dot.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabStrip extends LinearLayout {
    static final int SELECTED = Color.parseColor("#E91E63");
    static final int NORMAL = Color.parseColor("#666666");

    interface OnTapListener {
        void onTap(int position);
    }

    private int current;
    private OnTapListener tapListener;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    void setTitles(String[] titles, boolean fill) {
        removeAllViews();
        for (int i = 0; titles != null && i < titles.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView text = new TextView(getContext());
            text.setText(titles[i]);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = dp(12);
            text.setPadding(pad, dp(8), pad, dp(8));
            tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(Color.RED);
            dot.setBackground(round);
            dot.setVisibility(GONE);
            tab.addView(dot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
            View indicator = new View(getContext());
            indicator.setBackgroundColor(SELECTED);
            tab.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(2),
                    Gravity.BOTTOM));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tapListener != null) {
                        tapListener.onTap(position);
                    }
                }
            });
            LayoutParams lp = fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, lp);
        }
        if (current >= getChildCount()) {
            current = 0;
        }
        update();
    }

    void setTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    void select(int position) {
        if (position >= 0 && position < getChildCount()) {
            current = position;
            update();
        }
    }

    void setDot(int position, boolean visible) {
        if (position >= 0 && position < getChildCount()) {
            ((FrameLayout) getChildAt(position)).getChildAt(1).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    static void tap(TabStrip strip, int position, OnTabSelectListener listener) {
        boolean again = position == strip.current;
        strip.select(position);
        if (listener != null) {
            if (again) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            boolean on = i == current;
            text.setTextColor(on ? SELECTED : NORMAL);
            text.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            ((FrameLayout) getChildAt(i)).getChildAt(2).setVisibility(on ? VISIBLE : INVISIBLE);
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
