/*
 * Handles the praise button for one row. With nobody logged in it opens the login screen, and
 * clicks within 800 ms of the last one are ignored. Otherwise it scans the entry's commentList for
 * a praise by the current customer and sends nothing if one exists. A first praise of one's own
 * entry calls likeDynamic directly. On someone else's entry the shared praiseDialog asks first,
 * and PraiseConfirmCallback sends the request on confirm. PraiseResultCallback applies the result
 * to this row.
 */
package com.obsaro.jwrablive.adapter.item;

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
    final DynamicAdapter adapter;
    final int position;

    PraiseClickListener(DynamicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
         if (FolkApplication.ub == null) {
            ActivityNavigator.startActivity(adapter.mContext, LoginActivity.class, null);
        } else if (!ActivityNavigator.isFastClick(800)) {
             // Reset before every scan because collectPraises also sets this shared field.
             adapter.hasMyPraise=false;

             if(((DynamicBean) adapter.mListData.get(position)).commentList != null
                     && ((DynamicBean) adapter.mListData.get(position)).commentList.size() != 0) {
                 for (int i = 0; i < ((DynamicBean) adapter.mListData.get(position)).commentList.size(); i++) {
                     CommentBean newCommentBean = ((DynamicBean) adapter.mListData.get(position)).commentList.get(i);
                     if (newCommentBean == null) {
                         continue;
                     }
                     if ("1".equals(newCommentBean.isPraise)) {
                         // customerIdComment must be non-null on every praise entry, because
                         // equals is called on it.
                         if(newCommentBean.customerIdComment.equals(FolkApplication.tokenCustomerId)){
                             adapter.hasMyPraise=true;
                         }

                     }
                 }
             }
             // Stored on the adapter so PraiseConfirmCallback can send the same params after
             // confirmation.
             adapter.praiseParams = new HashMap<>();
             adapter.praiseParams.put("customerId", FolkApplication.tokenCustomerId);
             adapter.praiseParams.put("actionId", ((DynamicBean) adapter.mListData.get(position)).actionId);
             if(!adapter.hasMyPraise){
                 if(FolkApplication.tokenCustomerId.equals(((DynamicBean) adapter.mListData.get(position)).customerId)) {
                     requestPraise(adapter.praiseParams);

                 }else{
                     // The callback is attached only when the dialog is shown here, tying its
                     // confirm to this row.
                     if(adapter.praiseDialog != null&&!adapter.praiseDialog.isAdded()){
                         adapter.praiseDialog.show(((Activity) adapter.mContext).getFragmentManager(), "");
                         adapter.praiseDialog.setCancelable(false);
                         adapter.praiseDialog.setCallback(new PraiseConfirmCallback(this));
                     }
                 }
             }
        }
    }

    final void requestPraise(Map<String, String> params) {
        // The listener is passed as the second argument, and a PraiseResultCallback bound to this
        // row handles the result.
        adapter.dynamicApi.likeDynamic(params, this, new PraiseResultCallback(this));
    }
}
