/*
 * Binds one row per report the user filed: a relative time, a checkbox in select mode, and a
 * layout chosen by isPassReport. That layout shows either a received notice or the reported post's
 * title with its outcome. isPassReport is compared as the strings "0", "1" and "2"; any other
 * value changes none of the state views.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.ReportBean;
import com.obsaro.jwrablive.util.AppUtils;
import com.obsaro.jwrablive.util.DateUtil;

import java.util.Date;
import java.util.List;

public class ReportListAdapter extends BaseListAdapter<ReportBean> {

    Context mContext;
    private boolean selectMode;

    public ReportListAdapter(AbsListView absListView, List<ReportBean> list, int itemLayoutId, Context context) {
        super(absListView, list, itemLayoutId);
        this.mContext = context;
    }


    /**
     * Redraws every row so all checkboxes appear or hide together.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ListViewHolder holder, final ReportBean data,
                        boolean isScrolling) {
        super.convert(holder, data, isScrolling);
        // A missing auditTime is replaced in the bean itself with the current time in
        // milliseconds. Later binds of this row therefore keep that first time instead of moving
        // forward.
        if (TextUtils.isEmpty(data.auditTime)) {
            data.auditTime = "" + new Date().getTime();
        }
        holder.setText3(R.id.report_time, AppUtils.toFriendlyTime(DateUtil.formatTime(Long.parseLong(data.auditTime))));
        TextView handleResultTv = (TextView) holder.findView(R.id.report_handle_result);
        TextView reportStateTv = (TextView) holder.findView(R.id.report_state);
        TextView reportTitleTv = (TextView) holder.findView(R.id.report_title);
        TextView reportResultTv = (TextView) holder.findView(R.id.report_result);
        TextView reportHandleTv = (TextView) holder.findView(R.id.report_handle);
        String handleResult = data.auditResult;
        String reportTitle = data.postTitle;
        String handleType = data.handleType;
        CheckBox selectCkb = (CheckBox) holder.findView(R.id.item_ckb_select);
        // Every bind resets the box's visibility and tick from selectMode and isSelected, so a
        // recycled row does not keep another row's state.
        selectCkb.setVisibility(selectMode == true ? View.VISIBLE : View.GONE);
        selectCkb.setChecked(data.isSelected);
        View handleContainer = holder.findView(R.id.handle_container);
        View reportResultContainer = holder.findView(R.id.report_result_container);
        View reportTitleContainer = holder.findView(R.id.report_title_container);


        // Received but undecided: only the audit result text shows, and all three containers are
        // hidden.
        if ("0".equals(data.isPassReport)) {
            reportStateTv.setText("我们已收到您的举报");
            handleResultTv.setText(handleResult);
            handleResultTv.setVisibility(View.VISIBLE);
            handleContainer.setVisibility(View.GONE);
            reportResultContainer.setVisibility(View.GONE);
            reportTitleContainer.setVisibility(View.GONE);
        } else if ("1".equals(data.isPassReport)) {
            handleResultTv.setVisibility(View.GONE);
            reportStateTv.setText("举报成功");
            reportTitleContainer.setVisibility(View.VISIBLE);
            reportResultContainer.setVisibility(View.VISIBLE);
            handleContainer.setVisibility(View.VISIBLE);
            reportTitleTv.setText(reportTitle);
            reportResultTv.setText(handleResult);
            reportHandleTv.setText(handleType);
        } else if ("2".equals(data.isPassReport)) {
            handleResultTv.setVisibility(View.GONE);
            reportStateTv.setText("举报不通过");
            reportTitleContainer.setVisibility(View.VISIBLE);
            reportResultContainer.setVisibility(View.VISIBLE);
            handleContainer.setVisibility(View.GONE);
            reportTitleTv.setText(reportTitle);
            reportResultTv.setText(handleResult);
        }
    }

}
