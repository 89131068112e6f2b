// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker), which no registry serves:
// year, month and day wheels within a range; Submit reports the date as strings (month and day
// with two digits).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private String yearLabel = "";
    private String monthLabel = "";
    private String dayLabel = "";
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int selectedYear = 1990, selectedMonth = 1, selectedDay = 1;
    private OnYearMonthDayPickListener listener;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        layout.addView(yearWheel, weighted());
        layout.addView(label(yearLabel));
        layout.addView(monthWheel, weighted());
        layout.addView(label(monthLabel));
        layout.addView(dayWheel, weighted());
        layout.addView(label(dayLabel));

        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        yearWheel.setItems(range(startYear, endYear), selectedYear - startYear);
        fillMonths();
        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedYear = startYear + selectedIndex;
                fillMonths();
            }
        });
        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedMonth = Integer.parseInt(item);
                fillDays();
            }
        });
        dayWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedDay = Integer.parseInt(item);
            }
        });
        return layout;
    }

    private void fillMonths() {
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        selectedMonth = Math.max(first, Math.min(last, selectedMonth));
        monthWheel.setItems(range(first, last), selectedMonth - first);
        fillDays();
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        int first = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            last = Math.min(last, endDay);
        }
        first = Math.min(first, last);
        selectedDay = Math.max(first, Math.min(last, selectedDay));
        dayWheel.setItems(range(first, last), selectedDay - first);
    }

    private TextView label(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(textColorFocus);
        return view;
    }

    private static ArrayList<String> range(int from, int to) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, i < 100 ? "%02d" : "%d", i));
        }
        return list;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(selectedYear), String.format(Locale.US, "%02d", selectedMonth),
                    String.format(Locale.US, "%02d", selectedDay));
        }
    }
}
