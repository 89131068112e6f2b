/*
 * Binds each label-and-value bean to one row of layout_bill_detail_item; the base adapter inflates
 * that layout and calls convert for every row it shows.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.BIllDetailItemBean;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

/** The label and value rows of one bill. */
public class BillDetailAdapter extends BaseRecyclerViewAdapter<BIllDetailItemBean> {

    public BillDetailAdapter(List<BIllDetailItemBean> data, Context context) {
        super(context, data, R.layout.layout_bill_detail_item);
    }

    @Override
    public void convert(ViewHolder holder, BIllDetailItemBean item, int position) {
        // Null fields become empty text, so a reused row shows blank instead of the text from the
        // bill row bound before it.
        holder.setText(R.id.txt_bill_label, item.billLabel == null ? "" : item.billLabel);
        holder.setText(R.id.txt_bill_value, item.billValue == null ? "" : item.billValue);
    }
}
