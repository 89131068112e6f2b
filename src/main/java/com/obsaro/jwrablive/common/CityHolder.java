/*
 * Two static strings shared app-wide; clear resets both to null together.
 */
package com.obsaro.jwrablive.common;

/** The city the feeds filter by, kept while the main screen lives. */
public class CityHolder {
    public static String city;
    public static String currentCity;

    public static void clear() {
        city = null;
        currentCity = null;
    }
}
