/*
 * Recharge dialog callback used after a failed praise: confirm opens RechargeActivity from the
 * adapter's context, and cancel does nothing.
 */
package com.obsaro.jwrablive.adapter.item;

import android.content.Intent;

import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;

class RechargeCallback implements CommonDialogFragment.Callback2 {
    final PraiseResultCallback callback;

    RechargeCallback(PraiseResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.listener.adapter.mContext.startActivity(new Intent(callback.listener.adapter.mContext, RechargeActivity.class));
    }

    @Override
    public void onCancel(String errorCode, String errorMsg) {

    }
}
