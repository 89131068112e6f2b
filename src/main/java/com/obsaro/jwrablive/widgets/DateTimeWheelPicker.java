/*
 * Builds five wheels, year to minute, in a wheel dialog and keeps the chosen values in selected.
 * show fills all wheels through rebuild(0). When the user turns a wheel, onChanged stores its
 * value and rebuilds every wheel after it, so later wheels always match the earlier choices and
 * the start and end bounds. onSubmit passes the values to the listener.
 */
package com.obsaro.jwrablive.widgets;

import android.app.Activity;

import com.obsaro.jwrablive.widgets.wheelview.OnWheelChangedListener;
import com.obsaro.jwrablive.widgets.wheelview.WheelPickerDialog;
import com.obsaro.jwrablive.widgets.wheelview.WheelView;

import java.util.Calendar;

/**
 * Picks year, month, day, hour and minute between a start and an end. The wheels offer only the
 * values inside the range for the values chosen before them; confirm reports each value as a
 * two-digit string (the year as four digits).
 */
public class DateTimeWheelPicker extends WheelPickerDialog implements OnWheelChangedListener {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final int mode;
    private int[] start = {1970, 1, 1, 0, 0};
    private int[] end = {2100, 12, 31, 23, 59};
    /**
     * selected, firstValue and wheels are indexed by level: 0 year, 1 month, 2 day, 3 hour, 4
     * minute. firstValue holds the value at item 0 of each wheel, so an item index maps back to a
     * value.
     */
    private final int[] selected = new int[5];
    private final WheelView[] wheels = new WheelView[5];
    private final int[] firstValue = new int[5];
    private OnYearMonthDayTimePickListener listener;
    /**
     * Set while rebuild refills wheels, so onChanged ignores any change reports that arrive
     * meanwhile.
     */
    private boolean rebuilding;

    /** mode is kept for the caller's layout choice; every mode shows all five wheels. */
    public DateTimeWheelPicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        // Defaults to the current time; Calendar months start at 0, hence the + 1.
        Calendar now = Calendar.getInstance();
        selected[0] = now.get(Calendar.YEAR);
        selected[1] = now.get(Calendar.MONTH) + 1;
        selected[2] = now.get(Calendar.DATE);
        selected[3] = now.get(Calendar.HOUR_OF_DAY);
        selected[4] = now.get(Calendar.MINUTE);
        String[] labels = {"年", "月", "日", "时", "分"};
        for (int i = 0; i < 5; i++) {
            // Wheels start with no items and show fills them, so a range and selection set after
            // construction still take effect.
            wheels[i] = addWheel(new String[0]);
            wheels[i].setLabel(labels[i]);
            wheels[i].addChangingListener(this);
        }
    }

    public int getMode() {
        return mode;
    }

    public void setRangeDateStart(int year, int month, int day, int hour, int minute) {
        start = new int[]{year, month, day, hour, minute};
    }

    public void setRangeDateEnd(int year, int month, int day, int hour, int minute) {
        end = new int[]{year, month, day, hour, minute};
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        selected[3] = hour;
        selected[4] = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Rebuilds before showing so the wheels reflect the latest range and selection.
        rebuild(0);
        super.show();
    }

    private int maxOf(int level) {
        switch (level) {
            case 1:
                return 12;
            case 2:
                // Setting day 1 keeps the date from rolling into the next month; the result is the
                // length of the selected month, for example 29 for February 2024.
                Calendar c = Calendar.getInstance();
                c.set(selected[0], selected[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            case 4:
                return 59;
            default:
                return end[0];
        }
    }

    private int minOf(int level) {
        return level == 1 || level == 2 ? 1 : 0;
    }

    /** Refills the wheels from level on, keeping the chosen values inside the range. */
    private void rebuild(int level) {
        // Levels run in order, so when level i is sized the levels before it are already clamped;
        // the day count reads the clamped year and month.
        rebuilding = true;
        for (int i = level; i < 5; i++) {
            boolean atStart = true, atEnd = true;
            // A level is bound by start only while every earlier value equals start, and likewise
            // for end. With start 2020-03-15 and year 2020, months run 3 to 12; with month 3 too,
            // days begin at 15; with month 4, days begin at 1.
            for (int k = 0; k < i; k++) {
                atStart &= selected[k] == start[k];
                atEnd &= selected[k] == end[k];
            }
            int lo = i == 0 ? start[0] : (atStart ? start[i] : minOf(i));
            int hi = i == 0 ? end[0] : (atEnd ? end[i] : maxOf(i));
            // If the bounds cross, the wheel holds the single value lo.
            if (hi < lo) {
                hi = lo;
            }
            String[] items = new String[hi - lo + 1];
            for (int v = lo; v <= hi; v++) {
                items[v - lo] = i == 0 ? String.valueOf(v) : two(v);
            }
            firstValue[i] = lo;
            // Clamps the old choice into the new list, so day 31 becomes 30 when the month changes
            // to April.
            selected[i] = Math.max(lo, Math.min(hi, selected[i]));
            wheels[i].setAdapter(new com.obsaro.jwrablive.widgets.wheelview.StrericWheelAdapter(items));
            wheels[i].setCurrentItem(selected[i] - lo);
        }
        rebuilding = false;
    }

    private static String two(int v) {
        // Pads to two digits: 5 gives "05".
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (rebuilding) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            if (wheels[i] == wheel) {
                // newValue is the item index, so with lo 3 and index 2 the month is 5. Only later
                // wheels are rebuilt, so the changed wheel keeps its list.
                selected[i] = firstValue[i] + newValue;
                if (i < 4) {
                    rebuild(i + 1);
                }
                return;
            }
        }
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDateTimePicked(String.valueOf(selected[0]), two(selected[1]), two(selected[2]),
                    two(selected[3]), two(selected[4]));
        }
    }
}
