/*
 * Shows selectable labels as checkboxes in a RecyclerView, with at most four labels selected.
 * toggleSelection adds or removes a label and refreshes the list. bindLabel then checks each box
 * from the selection. The selection can be read through getSelectList.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LabelSelectAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Holds the chosen labels as strings. getSelectList returns this same list, not a copy.
     */
    private List<String> selectList = new ArrayList<>();

    public LabelSelectAdapter(Context context, List<String> listData) {
        super(context, listData, R.layout.item_recreation_label);
    }

    /**
     * 获取已选择的标签列表
     */
    public List<String> getSelectList() {
        return selectList;
    }

    @Override
    public void convert(ViewHolder helper, String item, int position) {
        bindLabel(helper, item, position);
    }

    public void bindLabel(ViewHolder holder, String item, int position) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cbx_item_label);
        checkBox.setText(item);
        // The box is checked when its label string appears in the selection. Two identical labels
        // in the data therefore check and uncheck together.
        boolean isChecked = selectList.contains(mListData.get(position));
        checkBox.setChecked(isChecked);
    }

    /**
     * Removes a chosen label, or adds it if fewer than four are chosen. With four chosen, a fifth
     * tap shows a toast instead. It still refreshes the list so the tapped box is rebound as
     * unchecked.
     */
    public void toggleSelection(int position) {
        String label = mListData.get(position);
        if (selectList.contains(label)) {
            selectList.remove(label);
        } else if (selectList.size() >= 4) {
            notifyDataSetChanged();
            ToastUtil.showToast(mContext, mContext.getString(R.string.txt_sel_out_label));
            return;
        } else {
            selectList.add(label);
        }
        notifyDataSetChanged();
    }

}
