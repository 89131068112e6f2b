/*
 * Builds a dialog centre view of two or three scrolling wheels of numeric strings and reports the
 * chosen entries to a listener when the dialog is confirmed. Callers first fill the lists with the
 * setRange methods, after setType, which decides whether a leading no-limit entry is added, and
 * may preset the first wheel's index before the view is built. makeCenterView turns each list into
 * a wheel between two labels and wires each wheel's selection back into an index field. onSubmit
 * reads those index fields, so it reports whatever the wheels last selected, or the presets if no
 * wheel was moved.
 */
package com.obsaro.jwrablive.widgets;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.obsaro.jwrablive.R;

import java.util.ArrayList;

/**
 * Extends the library's WheelPicker; its inherited styling fields (text size, colours, line
 * visibility and colour, offset) are applied to every wheel created here.
 */
public class RangeWheelPicker extends WheelPicker {

    /**
     * Used as the context for every view built in makeCenterView and to resolve the string
     * resource in setRange and setRangeSecond.
     */
    private Activity activity;

    /**
     * Entries of the first, second and third wheel; the setRange methods only append, so calling
     * one twice joins both ranges in one list.
     */
    protected ArrayList<String> options = new ArrayList<String>();
    protected ArrayList<String> optionsSecond = new ArrayList<String>();
    protected ArrayList<String> optionsThree = new ArrayList<String>();
    /**
     * Current index into the matching list; starts at 0, is updated by the wheel listeners and is
     * read by onSubmit.
     */
    private int selectedOption = 0;
    private int selectedOptionSecond = 0;
    private int selectedOptionThree = 0;

    /**
     * Suffix texts, placed to the right of each wheel; an empty string leaves that label blank.
     */
    private String label = "";
    private String labelSecond = "";
    private String labelThree = "";

    /**
     * Prefix texts, placed to the left of each wheel; an empty string leaves that label blank.
     */
    private String label1 = "";
    private String label2 = "";
    private String label3 = "";

    private OnOptionPickListener onOptionPickListener;
    /**
     * Assigned only when makeCenterView builds a third wheel, so it stays null otherwise.
     */
    private WheelView mOptionViewThree;

    /**
     * Reassigned before each prefix label, so each of those labels gets its own instance.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Only the value 1 changes behaviour: it makes setRange and setRangeSecond put a no-limit
     * entry before the numbers.
     */
    private int mType;

    /**
     * Sets the third wheel to GONE so it takes no space; before makeCenterView has built it this
     * does nothing, and the labels beside it stay visible. onSubmit still reports three values,
     * because it checks optionsThree rather than visibility.
     */
    public void setThreeVisiable() {
        if (mOptionViewThree != null) {
            mOptionViewThree.setVisibility(View.GONE);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelSecond(String labelSecond) {
        this.labelSecond = labelSecond;
    }

    public void setLabelThree(String labelThree) {
        this.labelThree = labelThree;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    /**
     * Presets the first wheel only; an index outside the list is ignored and the previous value
     * kept. It takes effect when makeCenterView passes it to setItems.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < options.size()) {
            this.selectedOption = index;
        }
    }

    /**
     * Linear search that selects the first equal entry; if nothing matches, the selection is
     * unchanged, so options must be filled before this call.
     */
    public void setSelectedItem(String item) {
        int size = options.size();
        for (int i = 0; i < size; i++) {
            String option = options.get(i);
            if (option.equals(item)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public RangeWheelPicker(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        // Only the first list is checked; the view cannot be built before it has entries.
        if (options.size() == 0) {
            throw new IllegalArgumentException("please initial options at first, can't be empty");
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // Each column follows one pattern, added left to right in the horizontal row: prefix
        // label, wheel, suffix label.
        TextView textViewOne = new TextView(activity);
        textViewOne.setPadding(2, 0, 2, 0);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 0, 2, 0);
        textViewOne.setLayoutParams(params);
        textViewOne.setTextColor(textColorFocus);
        textViewOne.setTextSize(textSize);
        layout.addView(textViewOne);
        if (!TextUtils.isEmpty(label1)) {
            textViewOne.setText(label1);
        }

        WheelView mOptionViewOne = new WheelView(activity);
        mOptionViewOne.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mOptionViewOne.setTextSize(textSize);
        mOptionViewOne.setTextColor(textColorNormal, textColorFocus);
        mOptionViewOne.setLineVisible(lineVisible);
        mOptionViewOne.setLineColor(lineColor);
        mOptionViewOne.setOffset(offset);
        layout.addView(mOptionViewOne);

        TextView textViewOneEnd = new TextView(activity);
        textViewOneEnd.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textViewOneEnd.setTextColor(textColorFocus);
        textViewOneEnd.setTextSize(textSize);
        layout.addView(textViewOneEnd);
        if (!TextUtils.isEmpty(label)) {
            textViewOneEnd.setText(label);
        }

        // Loads the items with the preset index; the listener below then keeps selectedOption in
        // step with scrolling.
        mOptionViewOne.setItems(options, selectedOption);

        mOptionViewOne.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean through, int selectedIndex, String item) {
                selectedOption = selectedIndex;
            }
        });

        TextView textView2 = new TextView(activity);
        textView2.setPadding(2, 0, 2, 0);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 0, 2, 0);
        textView2.setLayoutParams(params);
        textView2.setTextColor(textColorFocus);
        textView2.setTextSize(textSize);
        layout.addView(textView2);
        if (!TextUtils.isEmpty(label2)) {
            textView2.setText(label2);
        }

        WheelView mOptionView = new WheelView(activity);
        mOptionView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mOptionView.setTextSize(textSize);
        mOptionView.setTextColor(textColorNormal, textColorFocus);
        mOptionView.setLineVisible(lineVisible);
        mOptionView.setLineColor(lineColor);
        mOptionView.setOffset(offset);
        layout.addView(mOptionView);

        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(textColorFocus);
        textView.setTextSize(textSize);
        layout.addView(textView);
        if (!TextUtils.isEmpty(labelSecond)) {
            textView.setText(labelSecond);
        }

        mOptionView.setItems(optionsSecond, selectedOptionSecond);

        mOptionView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean through, int selectedIndex, String item) {
                selectedOptionSecond = selectedIndex;
            }
        });

        // The third column is built only if optionsThree has entries at this point; otherwise the
        // picker shows two wheels.
        if (optionsThree != null && optionsThree.size() > 0) {

            TextView threeTextView2 = new TextView(activity);
            threeTextView2.setPadding(2, 0, 2, 0);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(2, 0, 2, 0);
            threeTextView2.setLayoutParams(params);
            threeTextView2.setTextColor(textColorFocus);
            threeTextView2.setTextSize(textSize);
            layout.addView(threeTextView2);
            if (!TextUtils.isEmpty(label3)) {
                threeTextView2.setText(label3);
            }

            mOptionViewThree = new WheelView(activity);
            mOptionViewThree.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mOptionViewThree.setTextSize(textSize);
            mOptionViewThree.setTextColor(textColorNormal, textColorFocus);
            mOptionViewThree.setLineVisible(lineVisible);
            mOptionViewThree.setLineColor(lineColor);
            mOptionViewThree.setOffset(offset);
            layout.addView(mOptionViewThree);

            TextView threeTextView = new TextView(activity);
            threeTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            threeTextView.setTextColor(textColorFocus);
            threeTextView.setTextSize(textSize);
            layout.addView(threeTextView);
            if (!TextUtils.isEmpty(labelThree)) {
                threeTextView.setText(labelThree);
            }

            mOptionViewThree.setItems(optionsThree, selectedOptionThree);

            mOptionViewThree.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean through, int selectedIndex, String item) {
                    selectedOptionThree = selectedIndex;
                }
            });
        }

        return layout;
    }

    /**
     * Must be called before setRange or setRangeSecond, because those read mType while appending.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 设置选项的起止范围
     *
     * @param start
     * @param end
     */
    public void setRange(int start, int end) {
        // Uses step 1, so setRange(1, 3) appends "1", "2", "3".
        setRange(start, end, 1);
    }

    /**
     * 设置选项的起止范围
     *
     * @param start
     * @param end
     * @param step  间隔
     */
    public void setRange(int start, int end, int step) {

        // With type 1 the resource string becomes index 0 and every number moves one place;
        // setType(1) then setRange(0, 10, 5) gives [no-limit text, "0", "5", "10"].
        if (mType == 1) {
            options.add(activity.getString(R.string.txt_job_no_limit));
        }

        // end is included only when the step lands on it: setRange(1, 10, 4) appends "1", "5",
        // "9"; a start above end appends nothing.
        for (int i = start; i <= end; i += step) {
            options.add(String.valueOf(i));
        }
    }

    /**
     * 设置选项的起止范围
     *
     * @param start
     * @param end
     */
    public void setRangeSecond(int start, int end) {
        setRangeSecond(start, end, 1);
    }

    /**
     * 设置选项的起止范围
     *
     * @param start
     * @param end
     * @param step  间隔
     */
    public void setRangeSecond(int start, int end, int step) {

        if (mType == 1) {
            optionsSecond.add(activity.getString(R.string.txt_job_no_limit));
        }

        // Same inclusive stepping as setRange, applied to the second list.
        for (int i = start; i <= end; i += step) {
            optionsSecond.add(String.valueOf(i));
        }
    }

    /**
     * 设置选项的起止范围
     *
     * @param start
     * @param end
     */
    public void setRangeThree(int start, int end) {
        setRangeThree(start, end, 1);
    }

    /**
     * 设置选项的起止范围
     *
     * @param start
     * @param end
     * @param step  间隔
     */
    public void setRangeThree(int start, int end, int step) {
        // Unlike the first two lists, the third never gets a no-limit entry, whatever mType is.
        for (int i = start; i <= end; i += step) {
            optionsThree.add(String.valueOf(i));
        }
    }

    @Override
    public void onSubmit() {
        if (onOptionPickListener != null) {

            // Chooses the callback by whether optionsThree has entries, the same test
            // makeCenterView used to build the third wheel.
            if (optionsThree != null && optionsThree.size() > 0) {
                onOptionPickListener.onOptionPicked(selectedOption, options.get(selectedOption), selectedOptionSecond, optionsSecond.get(selectedOptionSecond), selectedOptionThree, optionsThree.get(selectedOptionThree));
            } else {
                // The two-wheel case reports through the separate four-argument callback.
                onOptionPickListener.onOptionTwoPicked(selectedOption, options.get(selectedOption), selectedOptionSecond, optionsSecond.get(selectedOptionSecond));
            }
        }
    }

    /**
     * Reflects the first wheel only; on an empty list ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public String getSelectedOption() {
        return options.get(selectedOption);
    }

    public int getSelectedPosition() {
        return selectedOption;
    }

    /**
     * Each confirmation calls exactly one of these two methods, chosen in onSubmit.
     */
    public interface OnOptionPickListener {
        public void onOptionPicked(int index1, String item1, int index2, String item2, int index3, String item3);

        public void onOptionTwoPicked(int index1, String item1, int index2, String item2);
    }

}
