/*
 * Puts the options on a single wheel of a WheelPickerDialog and, when the dialog submits, reports
 * the wheel's current index and that option's text. setSelectedIndex and setSelectedItem move the
 * wheel directly.
 */
package com.obsaro.jwrablive.widgets.picker;

import android.app.Activity;

import com.obsaro.jwrablive.widgets.wheelview.WheelPickerDialog;
import com.obsaro.jwrablive.widgets.wheelview.WheelView;

/** Picks one of a list of options on a wheel; confirm reports the index and the option. */
public class OptionPicker extends WheelPickerDialog {

    public interface OnOptionPickListener {
        void onOptionPicked(int position, String option);
    }

    private final String[] options;
    private final WheelView wheel;
    private OnOptionPickListener onOptionPickListener;
    private int offset = 2;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        // A null array becomes empty, and then onSubmit reports nothing.
        this.options = options == null ? new String[0] : options;
        wheel = addWheel(this.options);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    /** Items shown above and below the current one (kept; the wheel shows two each way). */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setSelectedIndex(int index) {
        wheel.setCurrentItem(index);
    }

    public void setSelectedItem(String option) {
        // Picks the first equal entry. Null entries are skipped, and an option not in the list
        // leaves the wheel where it was.
        for (int i = 0; i < options.length; i++) {
            if (options[i] != null && options[i].equals(option)) {
                wheel.setCurrentItem(i);
                return;
            }
        }
    }

    public int getSelectedIndex() {
        return wheel.getCurrentItem();
    }

    @Override
    protected void onSubmit() {
        // The index comes straight from the wheel, which was built from this same array.
        if (onOptionPickListener != null && options.length > 0) {
            int index = wheel.getCurrentItem();
            onOptionPickListener.onOptionPicked(index, options[index]);
        }
    }
}
