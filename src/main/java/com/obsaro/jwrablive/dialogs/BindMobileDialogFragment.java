/*
 * Shows a mobile number taken from the fragment arguments in a dialog that back presses and
 * outside touches cannot close. Cancel just closes it. Confirm sends a verify-code request through
 * ApiServiceImpl with the number, prefixed by FolkApplication.number, and a specifier chosen by
 * the excharge argument. Both outcomes close the dialog: success then notifies the optional
 * OnBindListener, and failure toasts the server message. Create it through newInstance, because
 * initData reads its arguments without a null check.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BindMobileDialogFragment extends BaseDialogFragment {
    private static final String TAG = BindMobileDialogFragment.class.getName();
    public interface OnBindListener {
        void onBindSucceeded();
    }
    /**
     * Optional and set through setOnBindListener; it is called only after a successful request, so
     * a null value just skips the notification.
     */
    private OnBindListener listener;

    /**
     * Read from the arguments in initData; it picks the specifier sent with the request.
     */
    private boolean isExcharge;

    @Bind(R.id.txt_mobile)
    TextView mTxtMobile;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bind_mobile_dialog_layout, container, false);
    }

    public static BindMobileDialogFragment newInstance(String mobile) {
        // Defaults the excharge flag to false, so confirm sends specifier "3".
        return newInstance(mobile, false);
    }

    public static BindMobileDialogFragment newInstance(String mobile, boolean isExcharge) {
        BindMobileDialogFragment fragment = new BindMobileDialogFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putBoolean("excharge", isExcharge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // mTxtMobile must already be bound here; the number is shown exactly as passed, without
        // the prefix added on confirm.
        mTxtMobile.setText(bundle.getString("mobile"));
        isExcharge = bundle.getBoolean("excharge", false);
        setCancelable(false);// 不可以取消
    }

    public void setOnBindListener(OnBindListener listener){
        this.listener = listener;
    }

    @OnClick({R.id.btn_common_dialog_cancel, R.id.btn_common_dialog_confirm})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_common_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_common_dialog_confirm:
                // 更新绑定数据
                String mobile = getArguments().getString("mobile");
                // The prefix is added only to a non-empty number: with a prefix "00", number "123"
                // is sent as "00123", while a null or empty number is sent unchanged.
                if (!StringUtils.isEmpty(mobile)) {
                    mobile = FolkApplication.number + mobile;
                }
                Map<String, String> param = new HashMap<String, String>();
                param.put("specifier", isExcharge? "12" : "3");
                param.put("account", mobile);
                new ApiServiceImpl().sendVerifyCode(param, this, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        // 成功
                        dismiss();// 绑定成功后关闭弹框
                        // The dialog was already dismissed above, so the listener runs after
                        // closing; without a listener nothing more happens.
                        if (listener != null) {
                            listener.onBindSucceeded();
                            dismiss();// 绑定成功后关闭弹框
                        }
                    }
                    @Override
                    public void onFailure(String code, String msg) {
                        // 失败
                        dismiss();
                        ToastUtil.show(getActivity(), msg);// 失败后依然关闭
                    }
                });
                break;
            default:
                break;
        }
    }
}
