/*
 * Maps adapter indexes to on-screen rows and scrolls a list to its end, both through ListView's
 * own position bookkeeping.
 */
package com.obsaro.jwrablive.util;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Helpers for the chat list: the tag of the row that shows an item, and scrolling to the last row.
 */
public class ListViewUtil {

    /** The tag of the row showing the adapter item at index, or null when that row is not on screen. */
    public static Object getViewTag(ListView listView, int index) {
        // Adapter index plus header count gives the list position, and subtracting the first
        // visible position gives the child index. For example, index 5, one header, first visible
        // 4: child 2. An off-screen row gives an out-of-range index, for which getChildAt returns
        // null.
        int position = index + listView.getHeaderViewsCount();
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return row == null ? null : row.getTag();
    }

    public static void scrollToBottom(final ListView listView) {
        // Posted so it runs after the pending layout, when a just-added item is already counted.
        listView.post(new Runnable() {
            @Override
            public void run() {
                ListAdapter adapter = listView.getAdapter();
                if (adapter != null && adapter.getCount() > 0) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }
}
