/*
 * Builds the picker dialog in code: a bar of cancel, title and confirm over a horizontal row that
 * subclasses fill through addWheel, usually in their own constructors. Subclasses read their
 * wheels in onSubmit, which runs after confirm has closed the dialog. textSize is shared state:
 * setTextSize resizes the wheels already in the row and stores the size so that addWheel gives it
 * to later ones. show, dismiss and isShowing pass straight to the one Dialog, which is built once
 * and can be shown again.
 */
package com.obsaro.jwrablive.widgets.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

/**
 * What the pickers share: a dialog at the bottom of the screen with cancel, a title and confirm
 * above a row of wheels. Confirm calls onSubmit and closes it; cancel only closes it.
 */
public abstract class WheelPickerDialog {
    protected final Activity activity;
    protected final LinearLayout wheelRow;
    private final Dialog dialog;
    private final TextView titleView;
    /**
     * -1 means no size was set, and addWheel then leaves each wheel at its own 16 sp default.
     */
    protected float textSize = -1;

    protected WheelPickerDialog(Activity activity) {
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // 12 dp of padding in pixels, so 24 px at density 2.
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(activity.getString(R.string.text_cancel), pad);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        TextView confirm = button(activity.getString(R.string.done), pad);
        bar.addView(cancel);
        // Zero width with weight 1 gives the title all the space the two buttons leave, which
        // pushes cancel and confirm to the two ends.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);
        wheelRow = new LinearLayout(activity);
        wheelRow.setGravity(Gravity.CENTER);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(activity);
        // A window feature must be requested before setContentView, or the Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The window can be null; when there is one, it is pinned to the bottom of the screen at
        // full width with the height of its content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means onSubmit runs with the dialog already closed, so it may
                // show this dialog or another one again.
                dismiss();
                onSubmit();
            }
        });
    }

    private TextView button(String text, int pad) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#FF4081"));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Adds a wheel showing the items, sharing the row's width with the others. */
    protected WheelView addWheel(String[] items) {
        WheelView wheel = new WheelView(activity);
        wheel.setAdapter(new StrericWheelAdapter(items));
        // Only a size set through setTextSize before this wheel was added is applied here; a later
        // call reaches the wheel through the loop in setTextSize.
        if (textSize > 0) {
            wheel.setTextSize(textSize);
        }
        // Every wheel gets the same weight, so two wheels take half of the row each, whatever
        // their measured widths.
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected abstract void onSubmit();

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    /** Text size of the wheels, in sp. */
    public void setTextSize(int sp) {
        // Converted with the font scale: 18 sp at scaledDensity 2 gives 36 px, which WheelView
        // takes as pixels.
        textSize = sp * activity.getResources().getDisplayMetrics().scaledDensity;
        // Only WheelView children are resized; any other view in the row keeps its size.
        for (int i = 0; i < wheelRow.getChildCount(); i++) {
            if (wheelRow.getChildAt(i) instanceof WheelView) {
                ((WheelView) wheelRow.getChildAt(i)).setTextSize(textSize);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
