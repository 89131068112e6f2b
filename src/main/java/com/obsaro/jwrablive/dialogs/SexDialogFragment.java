/*
 * Shows a non-cancelable confirmation dialog whose message depends on the "info" argument.
 * newInstance stores info. Each onStart sizes the window to 85% of the screen width, rereads info,
 * picks the message and sets the confirm label, so the text is set again whenever the dialog
 * restarts. Cancel only closes the dialog; confirm closes it and then notifies OnConfirmListener.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ScreenUtil;

/**
 * 性别修改弹出框
 */

public class SexDialogFragment extends BaseDialogFragment{
    private static final String TAG = SexDialogFragment.class.getName();
    private String mInfo;
    @Bind(R.id.txt_convert_dialog_money)
    TextView mConMey;
    @Bind(R.id.btn_common_dialog_cancel)
    TextView mCancel;
    @Bind(R.id.btn_common_dialog_confirm)
    Button mConfirm;
    /**
     * Must be set through setListener before confirm is pressed, because the confirm branch calls
     * it without a null check.
     */
    OnConfirmListener listener = null;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.convert_dialog_layout, container, false);
    }

    public static SexDialogFragment newInstance(String info) {
        SexDialogFragment dialog = new SexDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("info", info);

        dialog.setArguments(bundle);

        return dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Only the width scale shapes the window: on a 1080-pixel-wide screen, 1080 * 0.85 gives
        // 918 pixels.
        setDialogWidth(0.85, (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.4));
        Bundle bundle = getArguments();
        if (bundle != null) {
            mInfo = bundle.getString("info");
        }
        // An exact, case-sensitive match on this marker selects the give-up text; anything else,
        // including a missing argument, gets the default message.
        if ("BindTelVerAcitvity".equals(mInfo)){
            mConMey.setText(StringUtils2.getString(getActivity(), R.string.txt_you_confirm_give_up));
        }else{
            mConMey.setText(StringUtils2.getString(getActivity(), R.string.txt_sex_no_update));
        }

        mConfirm.setText(StringUtils2.getString(getActivity(), R.string.done));

    }
    //设置宽度
    private void setDialogWidth(double widthScale, int height) {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not showing as a dialog, and then sizing is
        // skipped.
        if (dialog != null) {
            int width = (int) (ScreenUtil.getScreenWidth(getActivity()) * widthScale);
            // The window height wraps its content.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // With cancelable off, back presses and outside touches do not close the dialog, so only
        // the two buttons can.
        setCancelable(false);
    }

    @OnClick({R.id.btn_common_dialog_cancel,  R.id.btn_common_dialog_confirm})
    public void setClickListener(View view){
        switch (view.getId()){
            case R.id.btn_common_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_common_dialog_confirm:
                // Dismiss runs before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                listener.onConfirm();
                break;
        }
    }
    public interface OnConfirmListener {
        void onConfirm();
    }
}
