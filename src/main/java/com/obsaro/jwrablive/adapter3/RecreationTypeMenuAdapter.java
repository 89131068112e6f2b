/*
 * ListView adapter of type names that highlights one row. getView reuses recycled rows through a
 * holder kept in the view's tag, marks the row selected when its position matches
 * selectedPosition, and sets its text from the list passed to the constructor. getItem returns the
 * name and getItemId returns the position itself.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

import java.util.List;

public class RecreationTypeMenuAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public RecreationTypeMenuAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // -1 matches no position, so no row is selected until setSelectedPosition is called.
        this.selectedPosition = -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TypeViewHolder holder = null;
        if (view == null) {
            holder = new TypeViewHolder();
            // Inflated without a parent, so root layout params from the item layout are not
            // applied.
            view = inflater.inflate(R.layout.layout_item_recreation_type, null);
            holder.typeText = (TextView) view.findViewById(R.id.txt_recreation_type);
            view.setTag(holder);
        } else {
            holder = (TypeViewHolder) view.getTag();
        }

        // Both branches are needed because a recycled view may still carry the selected state of
        // its previous row.
        if (position == selectedPosition) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }

        holder.typeText.setText(items.get(position));
        return view;
    }

    private static class TypeViewHolder {
        private TextView typeText;
    }
}
