/*
 * Handles a tap on a row's praise button. Without a logged-in user it opens LoginActivity, and
 * quick repeat taps are filtered by ActivityNavigator.isFastDoubleClick(800L). It recomputes
 * adapter.selfPraised from the row's comments, and if the user already praised the entry nothing
 * is sent. Praising one's own entry sends the request at once; praising someone else's first shows
 * the shared praise dialog, whose PraiseConfirmCallback sends it. The request params are stored on
 * adapter.praiseParams for that callback, and PraiseResponseCallback applies the result.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.view.View;

import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.common.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

class PraiseClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;
    /**
     * The row position captured at bind time; every lookup reads adapter.data at this index when
     * the tap happens.
     */
    final int position;

    PraiseClickListener(DynamicListAdapter dynamicListAdapter, int i) {
        this.adapter = dynamicListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (FolkApplication.ub == null) {
            ActivityNavigator.startActivity(this.adapter.context, LoginActivity.class, null);
        } else if (!ActivityNavigator.isFastDoubleClick(800L)) {
            // Reset before the scan so the value reflects only this row's comments.
            this.adapter.selfPraised = false;
            if (!(this.adapter.data.get(this.position).commentList == null || this.adapter.data.get(this.position).commentList.size() == 0)) {
                for (int i = 0; i < this.adapter.data.get(this.position).commentList.size(); i++) {
                    CommentBean commentBean = this.adapter.data.get(this.position).commentList.get(i);
                    if (commentBean != null && "1".equals(commentBean.isPraise) && commentBean.customerIdComment.equals(FolkApplication.tokenCustomerId)) {
                        this.adapter.selfPraised = true;
                    }
                }
            }
            // Built before the dialog check, so every tap overwrites the params, even when the
            // dialog is already showing.
            this.adapter.praiseParams = new HashMap();
            this.adapter.praiseParams.put("customerId", FolkApplication.tokenCustomerId);
            this.adapter.praiseParams.put("actionId", this.adapter.data.get(this.position).actionId);
            if (!this.adapter.selfPraised) {
                if (FolkApplication.tokenCustomerId.equals(this.adapter.data.get(this.position).customerId)) {
                    requestPraise(this.adapter.praiseParams);
                } else if (this.adapter.praiseDialog != null && !this.adapter.praiseDialog.isAdded()) {
                    this.adapter.praiseDialog.show(((Activity) this.adapter.context).getFragmentManager(), "");
                    this.adapter.praiseDialog.setCancelable(false);
                    this.adapter.praiseDialog.setCallback(new PraiseConfirmCallback(this));
                }
            }
        }
    }

    /**
     * Used by both the direct path and PraiseConfirmCallback. It passes this listener to
     * likeDynamic and sends the reply to PraiseResponseCallback.
     */
    final void requestPraise(Map<String, String> params) {
        this.adapter.dynamicApi.likeDynamic(params, this, new PraiseResponseCallback(this));
    }
}
