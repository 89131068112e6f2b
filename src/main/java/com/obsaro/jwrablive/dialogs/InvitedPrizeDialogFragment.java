/*
 * Asks the user for an invite code through two panels that swap visibility: an entry panel
 * (mLayoutPrize) and a warning panel (mLayoutWarn) that offers to re-edit or to abandon. A text
 * watcher enables the submit button only while the trimmed input is non-empty. Submitting shows a
 * loading dialog and sends the code through InviteCodeApi.bindInviteCode. On success, or on
 * abandoning, the dialog opens the gift dialog when FolkApplication.ub.sex is "1" and the
 * registration-success dialog otherwise, then dismisses itself. A failed bind shows the server
 * message and leaves the dialog open.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.net.invite.InviteCodeApi;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.FragmentUtil;

public class InvitedPrizeDialogFragment extends BaseDialogFragment {
    @Bind(R.id.edit_invite_prize)
    EditText mEditInvitePrize;
    @Bind(R.id.llayout_prize)
    LinearLayout mLayoutPrize;
    @Bind(R.id.llayout_warn)
    LinearLayout mLayoutWarn;
    @Bind(R.id.btn_invited_prize)
    Button mBtnInvitedPrize;
    @Bind(R.id.txt_invited_abandon)
    TextView mTxtInvitedAbandon;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.invited_prize_dialog_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the screen width and the height wraps the content; for example, a
        // 1080px-wide screen gives 918px.
        setDialogWidth(0.85, 0.0);
    }

    /**
     * Does nothing when getDialog() returns null. The height always stays WRAP_CONTENT, whatever
     * is passed as the second argument.
     */
    private void setDialogWidth(double percent, double defaultHeight) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = (int) (ScreenUtil.getScreenWidth(getActivity()) * percent);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void initData() {
        mTxtInvitedAbandon.setText(getString(R.string.txt_invite_prize_ab));
        mEditInvitePrize.addTextChangedListener(inputWatcher);
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the edit field itself rather than the s argument and trims it, so input made
            // only of spaces counts as empty: "  " trims to "", which disables the button and
            // turns it gray.
            String imeiStr = mEditInvitePrize.getText().toString().trim();
            if (!TextUtils.isEmpty(imeiStr)) {
                // The background and the enabled state change together, so the button looks active
                // only when a tap would actually submit.
                mBtnInvitedPrize.setBackgroundResource(R.drawable.selector_login_btn);
                mBtnInvitedPrize.setEnabled(true);
            } else {
                mBtnInvitedPrize.setEnabled(false);
                mBtnInvitedPrize.setBackgroundResource(R.drawable.shape_txt_gray);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Holds the last trimmed code read in needsRuntimePermission; it is written just before the
     * code is sent.
     */
    private String inviteCode;

    @OnClick({R.id.img_invited_prize, R.id.btn_invited_prize, R.id.btn_common_dialog_cancel, R.id
            .btn_common_dialog_confirm, R.id.btn_invited_again_edit, R.id.btn_invited_abandon})
    public void onClick(View view) {
        switch (view.getId()) {
            // The image and the cancel button do the same thing: they hide the entry panel and
            // show the warning panel.
            case R.id.img_invited_prize:
                mLayoutPrize.setVisibility(View.GONE);
                mLayoutWarn.setVisibility(View.VISIBLE);
                break;
            // Submit and confirm both run the same bind flow.
            case R.id.btn_invited_prize:
                needsRuntimePermission();
                break;
            case R.id.btn_common_dialog_cancel:
                // 暂不拴定
                mLayoutPrize.setVisibility(View.GONE);
                mLayoutWarn.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_common_dialog_confirm:
                needsRuntimePermission();
                break;
            case R.id.btn_invited_again_edit:
                // 重新编辑,返回邀请码输入框
                mLayoutPrize.setVisibility(View.VISIBLE);
                mLayoutWarn.setVisibility(View.GONE);
                break;
            case R.id.btn_invited_abandon:
                // 放弃拴定
                if ("1".equals(FolkApplication.ub.sex)) {
                    showGiftDialog();
                } else {
                    showRegisterSuccess();
                }
                // The follow-up dialog is shown before this one is dismissed, and in both cases
                // the code is not bound.
                dismiss();
                break;
        }
    }

    private void needsRuntimePermission() {
        // An empty code only shows a toast; the loading dialog and the network call happen only
        // for non-empty input.
        inviteCode = mEditInvitePrize.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtil.show(getActivity(), getString(R.string.toast_invited_tips));
        } else {
            final LoadingDialogFragment loadingDialogFragment = LoadingDialogFragment.newInstance
                    (getString(R.string.btn_txt_invited));

            // Called with the same "dialogFragment" tag that the loading dialog is shown under on
            // the next lines.
            FragmentUtil.removeFragment(getActivity(), "dialogFragment");

            if (loadingDialogFragment != null && !loadingDialogFragment.isAdded()) {
                loadingDialogFragment.show(getFragmentManager(), "dialogFragment");
            }
            InviteCodeApi invitedApi = new InviteCodeApi();
            // The catch covers only exceptions thrown synchronously by bindInviteCode. Failures
            // that come back later go through onFailure, and every one of the three exit paths
            // dismisses the loading dialog if it is still added.
            try {
                invitedApi.bindInviteCode(FolkApplication.tokenCustomerId, inviteCode,
                        getActivity(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (loadingDialogFragment != null && loadingDialogFragment.isAdded()) {
                                    loadingDialogFragment.dismiss();
                                }
                                ToastUtil.show(getActivity(), getString(R.string.toast_bd_sussess));
                                // 拴定成功
                                if ("1".equals(FolkApplication.ub.sex)) {
                                    showGiftDialog();
                                } else {
                                    showRegisterSuccess();
                                }
                                dismiss();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                if (loadingDialogFragment != null && loadingDialogFragment.isAdded()) {
                                    loadingDialogFragment.dismiss();
                                }
                                // Only the loading dialog is closed here, so the user can edit the
                                // code and submit again.
                                ToastUtil.show(getActivity(), msg);
                            }
                        });
            } catch (Exception e) {
                if (loadingDialogFragment != null && loadingDialogFragment.isAdded()) {
                    loadingDialogFragment.dismiss();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示注册成功弹窗
     */
    private void showRegisterSuccess() {
        // Uses a fresh instance with empty arguments, so the isAdded check is always false at this
        // point.
        RegisterSuccessDialogFragment registerSuccessDialogFragment = RegisterSuccessDialogFragment.newInstance("", "");
        if (!registerSuccessDialogFragment.isAdded()) {
            registerSuccessDialogFragment.show(getFragmentManager(), "registerSuccessDialogFragment");
        }
    }

    /**
     * 弹出礼物弹窗
     */
    private void showGiftDialog() {
        // Like showRegisterSuccess, this shows a new instance through this fragment's manager
        // under a fixed tag.
        GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstance("");
        if (!giftDialogFragment.isAdded()) {
            giftDialogFragment.show(getFragmentManager(), "giftDialogFragment");
        }
    }
}
