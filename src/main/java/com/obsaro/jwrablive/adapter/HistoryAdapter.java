/*
 * Shows each history string as its row's title after the base class binds the row.
 */
package com.obsaro.jwrablive.adapter;

import android.widget.AbsListView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseListAdapter<String> {


    public HistoryAdapter(AbsListView listView, List<String> list, int dataType) {
        super(listView, list, dataType);
    }

    @Override
    public void bindView(ListViewHolder holder, String bean, boolean isScrolling, int position) {
        super.bindView(holder, bean, isScrolling, position);

        // The string item is written as-is into txt_history_title.
        holder.setText3(R.id.txt_history_title, bean);

    }
}
