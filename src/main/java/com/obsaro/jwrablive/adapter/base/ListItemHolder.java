/*
 * Wraps a ListViewHolder so a row can be filled by view id: the lookup, the convert view and the
 * position all come from the wrapped holder, and setText chains.
 */
package com.obsaro.jwrablive.adapter.base;

import android.view.View;
import android.widget.TextView;

import com.obsaro.jwrablive.adapter2.ListViewHolder;

/** The row holder of CommonListAdapter: finds the row's views through its ListViewHolder. */
public class ListItemHolder {
    private final ListViewHolder holder;

    public ListItemHolder(ListViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails where the caller assigns
     * the result.
     */
    public <T extends View> T getView(int viewId) {
        return holder.findView(viewId);
    }

    public ListItemHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView or a subclass of it. Returning this lets setText calls be
        // chained.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public View getConvertView() {
        return holder.getConvertView();
    }

    public int getPosition() {
        return holder.getPosition();
    }
}
