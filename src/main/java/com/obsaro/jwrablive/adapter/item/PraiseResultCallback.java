/*
 * Applies a successful praise locally and then rebinds the whole adapter. It builds a praise
 * CommentBean for the current customer and merges it into the row's commentList. If the customer
 * already has an entry in that list, the first such entry is marked as a praise in place and
 * nothing is added. With a null or empty list, a new list holds just the praise. On failure, error
 * code 10009 shows the shared recharge dialog with a RechargeCallback; other errors show the
 * network error toast.
 */
package com.obsaro.jwrablive.adapter.item;

import android.app.Activity;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PraiseResultCallback implements ResultCallback<List<DynamicBean>> {
    final PraiseClickListener listener;

    PraiseResultCallback(PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<DynamicBean> dynamicBeen) {
        CommentBean commentBean = new CommentBean();
        // Empty content keeps the praise out of the comment rows, since buildCommentItems skips
        // entries without content.
        commentBean.commentContent = "";
        commentBean.isPraise = "1";
        commentBean.customerIdComment = FolkApplication.tokenCustomerId;
        commentBean.commentTime = new Date().getTime() + "";
        commentBean.replyNickName = FolkApplication.ub.nickName;
        //list data size is 0
        if (((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList != null
                && ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList.size() != 0) {
            boolean hasMyPraise = false;
            for (int i = 0; i < ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList.size(); i++) {
                CommentBean newCommentBean = ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList.get(i);
                // The customer's first entry of any kind becomes a praise. For example, the
                // customer's own text comment gets isPraise "1" on that same comment, and no new
                // entry is added.
                if (FolkApplication.tokenCustomerId.equals(newCommentBean.customerIdComment)) {
                    newCommentBean.isPraise = "1";
                    List<CommentBean> commentBeans = ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList;
                    // Removing and re-inserting the same object at i keeps the entry's position in
                    // the list.
                    commentBeans.remove(i);
                    commentBeans.add(i, newCommentBean);
                    ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList = commentBeans;
                    hasMyPraise = true;
                    break;
                }
            }
            if (!hasMyPraise) {
                List<CommentBean> listDatas = ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList;
                listDatas.add(commentBean);
                ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList = listDatas;
            }
        } else {
            // A null or empty list is replaced by one holding only the new praise.
            List<CommentBean> newListDatas = new ArrayList<>();
            newListDatas.add(commentBean);
            ((DynamicBean) listener.adapter.mListData.get(listener.position)).commentList = newListDatas;
        }
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (errorCode.equals("10009")) {
            if (listener.adapter.rechargeDialog != null && !listener.adapter.rechargeDialog.isAdded()) {
                listener.adapter.rechargeDialog.show(((Activity) listener.adapter.mContext).getFragmentManager(), "");
            }
            listener.adapter.rechargeDialog.setCallback(new RechargeCallback(this));
        } else {
            ToastUtil.show(listener.adapter.mContext, listener.adapter.mContext.getString(R.string.toast_net_error_txt));
        }
    }

}
