/*
 * Applies a successful praise to the tapped row locally. It marks the user's existing comment bean
 * as a praise, or adds a new praise bean with empty text, then redraws. Failure code "10009" opens
 * the adapter's recharge prompt; any other failure shows a network-error toast.
 */
package com.obsaro.jwrablive.adapter;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PraiseResponseCallback implements ResultCallback<List<DynamicBean>> {
    final PraiseClickListener listener;

    PraiseResponseCallback(PraiseClickListener praiseClickListener) {
        this.listener = praiseClickListener;
    }

    @Override
    public void onSuccess(List<DynamicBean> list) {
        CommentBean commentBean = new CommentBean();
        // The empty text keeps this bean out of the comment lines built by buildCommentItems, so
        // it appears only as a praiser.
        commentBean.commentContent = "";
        commentBean.isPraise = "1";
        commentBean.customerIdComment = FolkApplication.tokenCustomerId;
        commentBean.commentTime = new Date().getTime() + "";
        // FolkApplication.ub must be non-null here; PraiseClickListener sends the request only
        // after checking that.
        commentBean.replyNickName = FolkApplication.ub.nickName;
        // The first bean written by the current user is flagged isPraise "1" instead of adding a
        // new bean. For example, with [other, mine], index 1 is flagged and stays at index 1
        // through the remove and add.
        if (this.listener.adapter.data.get(this.listener.position).commentList != null && this.listener.adapter.data.get(this.listener.position).commentList.size() != 0) {
            boolean selfPraised = false;
            for (int i = 0; i < this.listener.adapter.data.get(this.listener.position).commentList.size(); i++) {
                CommentBean comment = this.listener.adapter.data.get(this.listener.position).commentList.get(i);
                if (FolkApplication.tokenCustomerId.equals(comment.customerIdComment)) {
                    comment.isPraise = "1";
                    List<CommentBean> commentList = this.listener.adapter.data.get(this.listener.position).commentList;
                    commentList.remove(i);
                    commentList.add(i, comment);
                    this.listener.adapter.data.get(this.listener.position).commentList = commentList;
                    selfPraised = true;
                    break;
                }
            }
            // No bean from the current user was found, so the new praise bean is appended at the
            // end.
            if (!selfPraised) {
                List<CommentBean> commentList = this.listener.adapter.data.get(this.listener.position).commentList;
                commentList.add(commentBean);
                this.listener.adapter.data.get(this.listener.position).commentList = commentList;
            }
        } else {
            List<CommentBean> commentList = new ArrayList();
            commentList.add(commentBean);
            this.listener.adapter.data.get(this.listener.position).commentList = commentList;
        }
        this.listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String message) {
        // Any other code, including a null message, falls through to the generic network-error
        // toast.
        if (code.equals("10009")) {
            this.listener.adapter.showRechargeDialog();
        } else {
            ToastUtil.show(this.listener.adapter.context, this.listener.adapter.context.getString(R.string.toast_net_error_txt));
        }
    }
}
