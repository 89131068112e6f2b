/*
 * Lets a subclass fill list rows through ListItemHolder. BaseListAdapter calls the ListViewHolder
 * form of convert, which wraps the holder and forwards to the ListItemHolder form with the same
 * item, scrolling flag and position.
 */
package com.obsaro.jwrablive.adapter.base;

import android.widget.AbsListView;

import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;

import java.util.List;

/**
 * BaseListAdapter under the name other versions of the screens extend: rows are filled in
 * convert(ListItemHolder, item, scrolling, position).
 */
public abstract class CommonListAdapter<T> extends BaseListAdapter<T> {

    public CommonListAdapter(AbsListView listView, List<T> data, int layoutRes) {
        super(listView, data, layoutRes);
    }

    /**
     * Does nothing by default; a subclass overrides this form to fill the row.
     */
    public void convert(ListItemHolder holder, T item, boolean scrolling, int position) {
    }

    @Override
    public void convert(ListViewHolder holder, T item, boolean scrolling, int position) {
        // A new wrapper is made on every call. It holds nothing but the holder, so discarding it
        // loses no state.
        convert(new ListItemHolder(holder), item, scrolling, position);
    }
}
