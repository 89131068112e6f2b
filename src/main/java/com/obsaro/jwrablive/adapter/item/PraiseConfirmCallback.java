/*
 * Dialog callback for praise confirmation: confirm sends the adapter's current praiseParams
 * through the owning PraiseClickListener, and cancel dismisses the shared praiseDialog.
 */
package com.obsaro.jwrablive.adapter.item;

import com.obsaro.jwrablive.dialogs.CommonDialogFragment;

class PraiseConfirmCallback implements CommonDialogFragment.Callback2 {
    final PraiseClickListener listener;

    PraiseConfirmCallback(PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.requestPraise(listener.adapter.praiseParams);
    }

    @Override
    public void onCancel(String errorCode, String errorMsg) {
        if (listener.adapter.praiseDialog != null && listener.adapter.praiseDialog.isAdded()) {
            listener.adapter.praiseDialog.dismiss();
        }
    }
}
