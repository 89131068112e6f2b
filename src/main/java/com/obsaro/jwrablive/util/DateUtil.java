/*
 * Formats epoch milliseconds with fixed patterns in the device's default locale and time zone, and
 * computes ages. The many formatting names all produce the same date-time string.
 */
package com.obsaro.jwrablive.util;

import android.widget.Chronometer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the screens show them. Server times are milliseconds since the epoch.
 */
public class DateUtil {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is made on every call because its instances are not thread-safe
        // and cannot be shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String formatTime(long millis) {
        return format(millis, DATE_TIME_PATTERN);
    }

    /**
     * Aliases of formatTime; all of them give the full date and time.
     */
    public static String formatTimestamp(long millis) { return formatTime(millis); }
    public static String format(long millis) { return formatTime(millis); }
    public static String fromMillis(long millis) { return formatTime(millis); }

    /** "yyyy-MM-dd" */
    public static String formatDate(long millis) {
        return format(millis, DATE_PATTERN);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** Parses "yyyy-MM-dd" (also "yyyy-M-d"); null when it can't be read. */
    public static Date parseDate(String text) throws ParseException {
        // The date is read in the default time zone, at midnight.
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(text);
    }

    /** Full years from the birthday to today; 0 for a missing or future birthday. */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // A birthday later than now would give a negative age, so 0 is returned instead.
        if (birth.after(now)) {
            return 0;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracting the years overcounts while this year's birthday is still ahead. For example,
        // a birthday on day 200, checked on day 100 thirty years later, gives 30 - 1 = 29.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /** The elapsed time the chronometer shows, e.g. "01:23". */
    public static String getChronometerTime(Chronometer chronometer) {
        // Returns whatever text the chronometer currently displays, so the chronometer sets the
        // format.
        return chronometer.getText().toString();
    }
}
