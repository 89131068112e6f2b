/*
 * Shows a confirmation dialog whose message and button labels depend on the "info" argument given
 * to newInstance. "1", "2" and "3" each select a fixed set of texts; any other value, including a
 * missing one, shows the profile-update text, with the confirm label chosen by
 * FolkApplication.ub.sex. Either button calls the matching OnDialogActionListener method and then
 * dismisses. setListener must be called before a button is tapped, because the click handler calls
 * the listener without a null check. The dialog cannot be closed with back or an outside tap.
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
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ScreenUtil;

public class PersonDialogFragment extends BaseDialogFragment {

    private static final String TAG = PersonDialogFragment.class.getName();
    @Bind(R.id.btn_common_dialog_cancel)
    Button mCancel;
    @Bind(R.id.btn_common_dialog_confirm)
    Button mConfirm;
    @Bind(R.id.txt_convert_dialog_money)
    TextView mConMey;

    public interface OnDialogActionListener {
        void onConfirm();

        void onCancel();
    }
    OnDialogActionListener listener = null;

    public void setListener(OnDialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.convert_dialog_layout, container, false);
    }
    private String info;

    /**
     * Stores info in the arguments so that onStart can read it back after the fragment is
     * recreated.
     */
    public static PersonDialogFragment newInstance(String info) {
        PersonDialogFragment personDialogFragment = new PersonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        personDialogFragment.setArguments(bundle);
        return personDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        int defaultHeight;
        // The width is 85% of the screen width, so a 1080px-wide screen gives 918px; the height
        // wraps the content.
        double cardSpeed = 0.85; // 占屏幕比
        defaultHeight = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.4);
        setDialogWidth(cardSpeed, defaultHeight);

        // The arguments are read again on every start, so the labels are reapplied each time the
        // dialog becomes visible.
        Bundle bundle =getArguments();
        if (bundle != null) {
            info = bundle.getString("info");
        }

        if ("1".equals(info)) {
            mConMey.setText(R.string.text_exit_send);
            mConfirm.setText(R.string.text_exit);
            mCancel.setText(R.string.text_cancel);
        } else if ("2".equals(info)) {
            mConMey.setText(R.string.dialog_title_rab_id_login_tips);
            mConfirm.setText(R.string.text_yjsz);
            mCancel.setText(R.string.text_hu_lue);
        } else if ("3".equals(info)) {
            mConMey.setText(R.string.dialog_voice_title);
            mConfirm.setText(R.string.dialog_voice_confirm);
            mCancel.setText(R.string.text_cancel);
        } else {
            mConMey.setText(R.string.text_person_updata);
            // The confirm label is text_save_online only when sex is exactly "0"; any other value
            // gets text_sace.
            if (FolkApplication.ub.sex.equals("0")) {
                mConfirm.setText(R.string.text_save_online);
            } else {
                mConfirm.setText(R.string.text_sace);
            }
            mCancel.setText(R.string.text_fangqi);
        }
    }

    private void setDialogWidth(double percent, int defaultHeight) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = (int) (ScreenUtil.getScreenWidth(getActivity()) * percent);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Turns off dismissal by back press and by outside touch, so only the two buttons can
        // close the dialog.
        setCancelable(false);
    }

    @OnClick({R.id.btn_common_dialog_confirm, R.id.btn_common_dialog_cancel})
    public void setClickListener(View view) {
        // The listener is always called before dismiss, so its callback runs while the dialog is
        // still attached.
        switch (view.getId()) {
            case R.id.btn_common_dialog_confirm:
                listener.onConfirm();
                dismiss();
                break;
            case R.id.btn_common_dialog_cancel:
                listener.onCancel();
                dismiss();
                break;
        }

    }

}
