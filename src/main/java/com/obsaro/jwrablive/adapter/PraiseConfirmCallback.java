/*
 * Connects the praise confirmation dialog back to its PraiseClickListener: confirm sends the
 * praise, and cancel dismisses the dialog if it is showing.
 */
package com.obsaro.jwrablive.adapter;

import com.obsaro.jwrablive.dialogs.CommonDialogFragment;

class PraiseConfirmCallback implements CommonDialogFragment.Callback2 {
    final PraiseClickListener listener;

    PraiseConfirmCallback(PraiseClickListener praiseClickListener) {
        this.listener = praiseClickListener;
    }

    @Override
    public void onConfirm() {
        // The params are read at confirm time, so they are the ones set by the most recent praise
        // tap.
        this.listener.requestPraise(this.listener.adapter.praiseParams);
    }

    @Override
    public void onCancel(String title, String content) {
        if (this.listener.adapter.praiseDialog != null && this.listener.adapter.praiseDialog.isAdded()) {
            this.listener.adapter.praiseDialog.dismiss();
        }
    }
}
