/*
 * Binds AMap PoiItem search results to rows and marks the single selected row with a check image.
 * The selection is set from outside with setSelectedPosition, which redraws every row.
 */
package com.obsaro.jwrablive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.app.AppConfig;

import java.util.List;

/**
 * Places near the user for a new dynamic. The selected position is a list position (the list's
 * header views count), as SelectDynamicLocationActivity stores it; -1 selects none. The first
 * entry, with no title, is the current location and shows the city.
 */
public class PoiItemAdapter extends BaseListAdapter<PoiItem> {
    private int selectedPosition = -1;

    public PoiItemAdapter(ListView listView, List<PoiItem> data, int layoutRes) {
        super(listView, data, layoutRes);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ListViewHolder holder, PoiItem item, boolean scrolling, int position) {
        String title = item.getTitle();
        // An item without a title shows AppConfig.city, or blank when that is null.
        holder.setText(R.id.txt_item_name, TextUtils.isEmpty(title)
                ? (AppConfig.city == null ? "" : AppConfig.city) : title);
        holder.setText(R.id.txt_item_info, item.getSnippet() == null ? "" : item.getSnippet());
        // The base adapter's listView is cast to ListView to read its header count. With one
        // header, data position 0 matches selected position 1.
        int headers = ((ListView) listView).getHeaderViewsCount();
        // INVISIBLE keeps the check's space, so the row text does not shift when the selection
        // moves.
        holder.findView(R.id.img_item_check).setVisibility(
                position + headers == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }
}
