/*
 * Shows a dialog that asks for the login password and opens the safe-email settings screen when
 * the password matches the stored hash. The entry is trimmed, hashed with StringUtils3.md5 and
 * compared with the string kept under the "key_user_MD5" preference. An empty entry or a mismatch
 * shows a toast and leaves the dialog open. A match starts SetSafeEmailActivity with flag "1" and
 * then tells the registered ConfirmListener.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.SetSafeEmailActivity;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

public class EmailPwdInputDialogFragment extends BaseDialogFragment {

    private String alertInfo;
    private ConfirmListener listener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.email_pwd_input_dialog_layout, container, false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);


        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Arguments exist only when the fragment was made through newInstance; the bare
        // constructor leaves getArguments() null.
        alertInfo = getArguments().getString("alert-info");
    }


    @Override
    protected void initData() {
        super.initData();
        // Asks the window to show the soft keyboard as soon as the dialog has focus, so the
        // password can be typed at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mTxtLoginTilte.setText(R.string.title_dlmm);
    }

    public static EmailPwdInputDialogFragment newInstance(String alertInfo) {
        EmailPwdInputDialogFragment dialogFragment = new EmailPwdInputDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("alert-info", alertInfo);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }


    @Bind(R.id.edit_input_login_pwd)
    EditText mEditLoginPwd;

    @Bind(R.id.txt_login_pwd_next_step)
    TextView mTxtLoginPwdNextStep;

    @Bind(R.id.pwd_dialog_title)
    TextView mTxtLoginTilte;

    @OnClick(R.id.txt_login_pwd_next_step)
    /*密码验证*/
    public void setOnClickListener(View view) {
        // Only the next-step id is routed here by the binder, so the switch has a single case.
        switch (view.getId()) {
            case R.id.txt_login_pwd_next_step:
                String pwd = mEditLoginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_mm_null));
                    return;
                } else {

                    // Only the hash is compared, never the plain password: any difference between
                    // md5 of the trimmed entry and the stored string shows the second toast and
                    // returns before any navigation.
                    if (!PrefsUtil.getString(getActivity(), "key_user_MD5", "").equals(StringUtils3.md5(pwd))) {
                        ToastUtil.showToast(getActivity(), getString(R.string.toast_mm_null2));
                        return;
                    }
                }

                Intent intent = new Intent(getActivity(), SetSafeEmailActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);

                // Precondition: setListener was called before a successful check. The listener is
                // told only after the activity start has been requested.
                listener.onConfirm();
                break;
        }

    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
