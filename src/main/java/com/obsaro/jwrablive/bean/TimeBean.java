/*
 * Holds a date and time split into separate string fields, including a timezone offset, with no
 * parsing done here.
 */
package com.obsaro.jwrablive.bean;

public class TimeBean {
    public String timezoneOffset;
    public String date;
    public String time;
    public String hours;
    public String minutes;
    public String year;
    public String seconds;
    public String day;
    public String month;
}
