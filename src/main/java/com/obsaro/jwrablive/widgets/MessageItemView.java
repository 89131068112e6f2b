package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a menu: icon (android:src), title (android:text), an unread count badge and an arrow.
 * setTips shows the count when above zero and hides the badge otherwise.
 */
public class MessageItemView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.src};

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView tipsView;
    private final ImageView arrowView;
    private int tips;

    public MessageItemView(Context context) {
        this(context, null);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        int icon = (int) (24 * density);
        addView(iconView, new LayoutParams(icon, icon));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(pad, 0, pad, 0);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(10 * density);
        tipsView.setBackground(badge);
        tipsView.setPadding(pad / 2, 0, pad / 2, 0);
        tipsView.setVisibility(GONE);
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new ImageView(context);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            titleView.setText(a.getText(0));
            iconView.setImageDrawable(a.getDrawable(1));
            a.recycle();
        }
        setClickable(true);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setImageArraw(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setTips(int count) {
        tips = count;
        if (count > 0) {
            tipsView.setText(count > 99 ? "99+" : String.valueOf(count));
            tipsView.setVisibility(VISIBLE);
        } else {
            tipsView.setVisibility(GONE);
        }
    }

    public int getTips() {
        return tips;
    }
}
