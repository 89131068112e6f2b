/*
 * Adapter that feeds a wheel the entries of an Android string-array resource, which setCityList
 * can later replace. Item text comes from that list, and the maximum length is a fixed 7.
 */
package com.obsaro.jwrablive.widgets.wheelview;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class CityWheelAdapter implements WheelAdapter {

    private List<String> cities;

    private Context context;

    public CityWheelAdapter(Context context, int arrayResId) {

        this.context = context;
        cities = Arrays.asList(context.getResources().getStringArray(arrayResId));
    }

    @Override
    public int getItemsCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public String getItem(int index) {
        // Any index past the end returns null: with 3 cities, index 3 fails 3 <= 2.
        return index <= cities.size() - 1 ? cities.get(index) : null;
    }

    @Override
    public int getMaximumLength() {
        return 7;
    }

    public void setCityList(int arrayResId) {
        // Replaces the list with a new fixed-size list from Arrays.asList. Only calls made after
        // this see the new items.
        cities = Arrays.asList(context.getResources().getStringArray(arrayResId));
    }

    @Override
    public String getCurrentId(int index) {
        return "";
    }
}
