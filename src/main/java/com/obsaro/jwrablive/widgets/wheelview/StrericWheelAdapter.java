/*
 * Serves a string array to a wheel, treating a null array as empty and an out-of-range index as a
 * null item.
 */
package com.obsaro.jwrablive.widgets.wheelview;

/** A WheelAdapter over a fixed array of strings. */
public class StrericWheelAdapter implements WheelAdapter {
    private final String[] items;

    public StrericWheelAdapter(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String item : items) {
            // Null entries count as length 0, so the longest text decides; {"a", null, "abc"}
            // gives 3.
            max = Math.max(max, item == null ? 0 : item.length());
        }
        return max;
    }

    @Override
    public String getCurrentId(int index) {
        // The id is only the position as text, so index 4 gives "4".
        return String.valueOf(index);
    }
}
