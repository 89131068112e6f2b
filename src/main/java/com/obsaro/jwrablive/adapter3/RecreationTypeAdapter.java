/*
 * RecyclerView adapter for type names that marks one row as selected. convert casts each item to a
 * String, and bindType sets the row's selected state and its text. The selection starts at the
 * first row; setSelectedPosition only stores the index, so rows change when they are next bound.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class RecreationTypeAdapter extends BaseRecyclerViewAdapter {
    private int selectedPosition;
    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        bindType(holder, (String) bean, position);
    }

    public RecreationTypeAdapter(Context context, List list, @LayoutRes int layoutResId) {
        super(context, list, layoutResId);

        this.selectedPosition = 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void bindType(ViewHolder holder, String type, int position) {
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        holder.setText(R.id.txt_recreation_type, type);
    }
}
