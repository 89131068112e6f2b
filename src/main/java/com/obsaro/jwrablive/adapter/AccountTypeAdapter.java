/*
 * Shows a list of account type strings and highlights one row. convert compares each row's
 * position with selectedPosition and sets the TextView's selected flag and text color to match.
 * setSelectedPosition moves the highlight and redraws the list.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.AbsListView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;

import java.util.List;

/**
 * 账户类型列表adapter
 */

public class AccountTypeAdapter extends BaseListAdapter<String> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private final int selectedColor;
    private final int normalColor;

    public AccountTypeAdapter(Context context, AbsListView mListView, List<String> data) {
        super(mListView, data, R.layout.item_account_type);
        // Both colors are resolved from resources once, here, instead of on every bind.
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        normalColor = ContextCompat.getColor(context,R.color.white);
    }

    @Override
    public void convert(ListViewHolder holder, String item, boolean isScrolling, int position) {
        super.convert(holder, item, isScrolling, position);
        TextView tv_item = (TextView) holder.findView(R.id.tv_type);
        tv_item.setText(item);
        // Both branches set the selected flag and the color because row views are reused. A view
        // that last showed the selected row would otherwise keep that look at another position.
        if (position == selectedPosition) {
            tv_item.setSelected(true);
            tv_item.setTextColor(selectedColor);
        }else {
            tv_item.setSelected(false);
            tv_item.setTextColor(normalColor);
        }

    }

    /**
     * 刷新被选中的item
     * @param checkedPosition
     */
    public void setSelectedPosition(int checkedPosition){
        selectedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}
