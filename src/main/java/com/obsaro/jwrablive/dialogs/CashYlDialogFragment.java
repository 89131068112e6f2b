/*
 * Dialog fragment whose arguments are set once by newInstance and read back on confirm.
 * setClickListener handles both buttons: confirm starts BindActivity with the amount and flag,
 * then every click dismisses the dialog and notifies the optional callback.
 */
package com.obsaro.jwrablive.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.BindActivity;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;

/**
 * Asks a user without a bank card to bind one before withdrawing to a card. Confirm opens the
 * add-card step in BindActivity with the amount and flag; both buttons close the dialog.
 */
public class CashYlDialogFragment extends BaseDialogFragment {
    /**
     * Optional; if it is never set, the dialog still closes and no one is notified.
     */
    private DismissCallback dismissCallback;

    public interface DismissCallback {
        void onDismiss();
    }

    public static CashYlDialogFragment newInstance(String alertInfo, String flag) {
        CashYlDialogFragment fragment = new CashYlDialogFragment();
        Bundle args = new Bundle();
        // The keys alert-info and flag are read back under the same names in setClickListener.
        args.putString("alert-info", alertInfo);
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cash_yl, container, false);
    }

    public void setClickListener(View view) {
        // getActivity is null once the fragment is detached; then no screen is started, but the
        // dialog still closes.
        if (view.getId() == R.id.btn_common_dialog_confirm && getActivity() != null) {
            // Without arguments, for example when created without newInstance, an empty bundle
            // yields null extras.
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            Intent intent = new Intent(getActivity(), BindActivity.class);
            intent.putExtra("class", "AddCardFragment");
            intent.putExtra("money", args.getString("alert-info"));
            intent.putExtra("isRechar", args.getString("flag"));
            startActivity(intent);
        }
        // Runs for every click passed in, cancel included, so the dialog always closes.
        dismiss();
        // The callback is told after dismiss has been requested.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}
