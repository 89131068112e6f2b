package com.obsaro.jwrablive.widgets.pickerview;

import android.app.Activity;

import com.obsaro.jwrablive.widgets.DateTimeWheelPicker;

/** A date and time picker, as DateTimeWheelPicker. */
public class TimePickerView extends DateTimeWheelPicker {

    public TimePickerView(Activity activity) {
        super(activity, 0);
    }
}
