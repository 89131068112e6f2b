/*
 * Binds report rows using only the shared behavior of BaseListAdapter. convert passes each row
 * straight to the base class with its position and adds nothing, so the item layout is filled only
 * by what that base does.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.widget.AbsListView;

import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.ReportBean;

import java.util.List;

public class ReportSimpleAdapter extends BaseListAdapter<ReportBean> {

    Context mContext;

    public ReportSimpleAdapter(AbsListView absListView, List<ReportBean> list, int itemLayoutId,
                               Context context) {
        super(absListView, list, itemLayoutId);
        this.mContext = context;
    }

    @Override
    public void convert(final ListViewHolder holder, final ReportBean data,
                        boolean isScrolling, int position) {
        super.convert(holder, data, isScrolling, position);

    }

}
