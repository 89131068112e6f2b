/*
 * Binds a list of DistancePrivateBean for a single choice. Each row shows itemTitle and itemName,
 * and the check image follows the item's isChecked flag. Which item is chosen is kept in the
 * beans, so the caller clears the old flag and refreshes the rows.
 */
package com.obsaro.jwrablive.adapters;

import android.content.Context;
import android.view.View;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.DistancePrivateBean;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

/** A single-choice list: title, description and a check mark on the item flagged isChecked. */
public class CheckableItemAdapter extends BaseRecyclerViewAdapter<DistancePrivateBean> {

    public CheckableItemAdapter(Context context, List<DistancePrivateBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DistancePrivateBean item, int position) {
        // A null title or name is shown as empty text, so a recycled row keeps no previous value.
        holder.setText(R.id.txt_item_name, item.itemTitle == null ? "" : item.itemTitle);
        holder.setText(R.id.txt_item_info, item.itemName == null ? "" : item.itemName);
        // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked rows
        // line up.
        holder.getView(R.id.img_item_check).setVisibility(item.isChecked ? View.VISIBLE : View.INVISIBLE);
    }
}
