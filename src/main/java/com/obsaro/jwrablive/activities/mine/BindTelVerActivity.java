/*
 * Lets the user bind a phone number in two steps: request a verification code for the typed
 * number, then submit the number together with that code. requestVerifyCode and checkCodeAndBind
 * both prepend FolkApplication.number when the number has no country code, and both choose the
 * specifier from ErrorMessages.isShopMode(). Once the code checks out, bindMobileWithToken or
 * bindMobileWithOpenId performs the binding for the same mode. A weakly held CountdownHandler
 * drives the resend button's seconds label after a code is sent, and the bind failure dialogs stop
 * and reset it. The title-bar text button offers a separate path that calls receiveReward after a
 * confirmation dialog.
 */
package com.obsaro.jwrablive.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.account.AccountService;
import com.obsaro.jwrablive.account.LoginService;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.dialogs.CommonOneBtnAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.SexDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindTelVerActivity extends BaseActivity {
    /**
     * Message codes for CountdownHandler: a tick updates the seconds label, while a reset forces
     * the next tick to restore the resend button.
     */
    private static final int MSG_COUNTDOWN_TICK = 0x22;
    private static final int MSG_COUNTDOWN_RESET = 0x23;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.txt_fill_verify)
    TextView mTxtFillVerify;

    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Bind(R.id.txt_fill_time)
    TextView mTexTime;

    @Bind(R.id.edit_phone)
    EditText mEditCode;

    @Bind(R.id.edit_mobile)
    EditText mEditTel;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    @Bind(R.id.txt_titlebar_save)
    TextView mAbandonWd;
    /**
     * Created at the end of initListeners; every click and callback path that posts countdown
     * messages relies on it already existing.
     */
    private CountdownHandler countdownHandler;

    /**
     * Seconds still to show on mTexTime. It is set to 59 on each successful send and after the
     * countdown ends, and to -1 by a reset message.
     */
    private int countdownSeconds = 59;
    private LoadingDialogFragment loadingDialog;
    private LoadingDialogFragment processingDialog;
    private ApiServiceImpl apiService = new ApiServiceImpl();

    /**
     * The number as submitted, with the country prefix added when it was missing; the callbacks of
     * checkCodeAndBind read this field.
     */
    private String phoneNumber;
    /**
     * The number exactly as typed, assigned only when it had no country code; both success paths
     * store it in preferences.
     */
    private String mobile;
    /**
     * Launch extra; when it equals "2", a successful openId binding hands the number back to the
     * caller.
     */
    private String flag;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bank_fill_verify);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an extras bundle, flag stays null, so the "2" check in bindMobileWithOpenId does
        // not match.
        if (getIntent().getExtras() != null) {
            flag = getIntent().getStringExtra("flag");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_bindmobile);
        mBtnNext.setOnClickListener(this);
        mTexTime.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);

        mAbandonWd.setTextColor(getResources().getColor(R.color.text_login_btn_no));
        mAbandonWd.setText(R.string.tex_cancel);
        mAbandonWd.setOnClickListener(this);

        initTextWatchers();
        countdownHandler = new CountdownHandler(this);
    }

    private void initTextWatchers() {
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only when both fields hold non-blank text after trimming. This
                // check runs only when the code field changes, so editing the number field alone
                // does not re-evaluate it.
                if (!TextUtils.isEmpty(mEditCode.getText().toString().trim()) && !TextUtils.isEmpty(mEditTel.getText().toString().trim())) {
                    mBtnNext.setBackgroundResource(R.drawable.selector_login_btn);
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.drawable.shape_txt_gray);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button follows only the number field: non-blank text enables it
                // with the active background, while blank text disables it and greys it out.
                if (!TextUtils.isEmpty(mEditTel.getText().toString().trim())) {
                    mTexTime.setBackgroundResource(R.drawable.selector_login_btn);
                    mTexTime.setEnabled(true);
                } else {
                    mTexTime.setEnabled(false);
                    mTexTime.setBackgroundResource(R.drawable.shape_txt_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //获取验证码
            case R.id.txt_fill_time:
                requestVerifyCode();
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.btn_next:
                checkCodeAndBind();
                break;
            case R.id.txt_titlebar_save:
                // Any fragment already tagged sexDialogFragment is removed before the dialog is
                // shown under that tag. Confirming calls receiveReward with "0" and an empty
                // reward id, which on success finishes the activity without the reward toast.
                SexDialogFragment sexDialog = SexDialogFragment.newInstance("BindTelVerAcitvity");
                FragmentUtil.removeFragmentByTag(activity, "sexDialogFragment");
                if (null != sexDialog && !sexDialog.isAdded()) {
                    sexDialog.show(activity.getFragmentManager(), "sexDialogFragment");
                }
                sexDialog.setListener(new SexDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        receiveReward("0", "");
                    }
                });
                break;
        }
    }

    private void checkCodeAndBind() {
        phoneNumber = mEditTel.getText().toString().trim();
        // numbers without a country code get FolkApplication.number prepended
        if (!StringUtils.hasCountryCode(phoneNumber)) {
            // Only this branch assigns mobile; a number that already has a country code leaves the
            // field as it was.
            mobile = mEditTel.getText().toString().trim();
            phoneNumber = FolkApplication.number + phoneNumber;
        }
        String verifyCode = mEditCode.getText().toString().trim();
        Map<String, String> parMap = new HashMap<>();
        // The same mode-dependent specifier is sent by requestVerifyCode, so the request and the
        // check use matching values.
        parMap.put("specifier", ErrorMessages.isShopMode() ? "11" : "8");
        parMap.put("account", phoneNumber);
        parMap.put("code", verifyCode);
        this.loadingDialog = LoadingDialogFragment.newInstance("正在加载...");
        if (!this.loadingDialog.isAdded() && this.loadingDialog != null) {
            this.loadingDialog.show(getFragmentManager(), "dialogFragment");
            FragmentUtil.removeFragmentByTag(activity, "dialogFragment");
        }

        apiService.checkVerifyCode(parMap, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The loading dialog closes before binding starts, so the bind request itself runs
                // without a dialog. Shop mode binds against FolkApplication.tokenCustomerId;
                // otherwise an openId is used.
                if (loadingDialog != null) loadingDialog.dismiss();
                if (ErrorMessages.isShopMode()) {
                    bindMobileWithToken(phoneNumber);
                } else {
                    bindMobileWithOpenId(phoneNumber);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (loadingDialog != null) loadingDialog.dismiss();
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /**
     * Binds the number to FolkApplication.tokenCustomerId through RecreationRepository. On success
     * the number as typed is saved under key_shop_mobile_exchange and the activity closes.
     */
    private void bindMobileWithToken(String phoneNumber) {
        RecreationRepository mSpaceRepo = new RecreationRepository();
        mSpaceRepo.bindMobile(FolkApplication.tokenCustomerId, phoneNumber, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(activity, "绑定成功！");
                PrefsUtil.putString(activity, "key_shop_mobile_exchange", mobile);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Error code -8 gets a non-cancelable one-button dialog with the txt_hasbind_tips
                // text; any other failure only shows the server message.
                if ("-8".equals(errorCode)) {
                    CommonOneBtnAlertDialogFragment dialog = CommonOneBtnAlertDialogFragment.newInstance(getString(R.string.txt_hasbind_tips), getString(R.string.txt_know));
                    dialog.setCancelable(false);
                    dialog.show(getFragmentManager(), "");
                    dialog.setConfirmCallback(new CommonOneBtnAlertDialogFragment.ConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            // Confirming removes pending countdown ticks and queues a reset, whose
                            // tick about 1.1 s later restores the resend label, background and
                            // clickable state. Clearing both fields also fires their watchers,
                            // which disable Next and the resend button.
                            countdownHandler.removeMessages(MSG_COUNTDOWN_TICK);
                            countdownHandler.sendEmptyMessage(MSG_COUNTDOWN_RESET);
                            mEditTel.setText("");
                            mEditCode.setText("");
                            mTexTime.setClickable(true);
                        }

                    });
                } else {
                    ToastUtil.showToast(activity, errorMessage);
                }
            }
        });
    }

    /**
     * Shows a processing dialog under the dialogFragment tag, then calls LoginService.bindMobile
     * with the reward id, FolkApplication.ub.customerId as a string, and isFemale. The response is
     * JSON: code "0" finishes the activity, with a success toast only when mRewardId is non-empty,
     * and any other code toasts the message.
     */
    private void receiveReward(final String isFemale, final String mRewardId) {
        processingDialog = LoadingDialogFragment.newInstance("处理中...");
        FragmentUtil.removeFragmentByTag(activity, "dialogFragment");
        if (processingDialog != null && !processingDialog.isAdded()) {
            processingDialog.show(getFragmentManager(), "dialogFragment");
        }
        try {
            LoginService service = new LoginService();
            service.bindMobile(mRewardId, "" + FolkApplication.ub.customerId, isFemale, activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // The dialog is dismissed only if it is still attached; the failure path below
                    // does the same.
                    if (processingDialog != null && processingDialog.isAdded()) {
                        processingDialog.dismiss();
                    }
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // getString throws JSONException when either key is absent. That case only
                        // prints the trace and leaves the activity open, with the dialog already
                        // dismissed.
                        String errorCode = responseObject.getString("code");
                        String errorMsg = responseObject.getString("message");
                        if ("0".equals(errorCode)) {
                            if (!TextUtils.isEmpty(mRewardId)) {
                                ToastUtil.showToast(activity, "领取成功！");
                            }
                            finish();
                        } else {
                            ToastUtil.showToast(activity, errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (processingDialog != null && processingDialog.isAdded()) {
                        processingDialog.dismiss();
                    }
                    ToastUtil.showToast(activity, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds using an openId and a registration flag resolved from preferences, with
     * FolkApplication.ub as the fallback. The parameter mobile shadows the field of the same name.
     */
    private void bindMobileWithOpenId(final String mobile) {
        String openId = PrefsUtil.getString(activity, "openid", "");
        String savedFlag = PrefsUtil.getString(activity, "flag", "");

        // openId precedence: a non-empty key_user_mobile_new value wins, then the saved openid,
        // then FolkApplication.ub.openId. For example, with key_user_mobile_new empty and openid
        // saved, the saved openid is sent.
        if (StringUtils2.isNotEmpty(PrefsUtil.getString(activity, "key_user_mobile_new", ""))) {
            openId = PrefsUtil.getString(activity, "key_user_mobile_new", "");
        } else if (TextUtils.isEmpty(openId)) {
            openId = FolkApplication.ub.openId;
        }
        // A saved flag is used when present; otherwise the user's userRegisterWay is sent.
        if (TextUtils.isEmpty(savedFlag)) {
            savedFlag = FolkApplication.ub.userRegisterWay;
        }

        try {
            AccountService service = new AccountService();
            service.fetchMobileBind(mobile, openId, savedFlag, activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    ToastUtil.showToast(activity, "绑定成功！");
                    // Stores the field, which holds the number as typed, while the result extra
                    // below carries the prefixed number passed in as the parameter.
                    PrefsUtil.putString(activity, "key_user_mobile_new", BindTelVerActivity.this.mobile);
                    // Only a launch flag of "2" sets RESULT_OK with the number under
                    // mission_mobile before the activity finishes.
                    if ("2".equals(flag)) {
                        Intent intent = new Intent();
                        intent.putExtra("mission_mobile", mobile);
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // The -8 case is handled as in the token path: a one-button dialog whose
                    // confirm stops and resets the countdown and clears both fields.
                    if ("-8".equals(errorCode)) {
                        CommonOneBtnAlertDialogFragment dialog = CommonOneBtnAlertDialogFragment.newInstance(getString(R.string.txt_hasbind_tips), getString(R.string.txt_know));
                        dialog.setCancelable(false);
                        dialog.show(getFragmentManager(), "");
                        dialog.setConfirmCallback(new CommonOneBtnAlertDialogFragment.ConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                countdownHandler.removeMessages(MSG_COUNTDOWN_TICK);
                                countdownHandler.sendEmptyMessage(MSG_COUNTDOWN_RESET);
                                mEditTel.setText("");
                                mEditCode.setText("");
                                mTexTime.setClickable(true);
                            }

                        });
                    } else {
                        ToastUtil.showToast(activity, errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestVerifyCode() {
        // This local variable shadows the field, so the prefixed number sent here is not kept;
        // checkCodeAndBind reads the input field again.
        String mobile = mEditTel.getText().toString().trim();
        // A blank number only shows a toast; no request is sent and no dialog appears.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(activity, "手机号不能为空");
        } else {
            if (!StringUtils.hasCountryCode(mobile)) {
                mobile = FolkApplication.number + mobile;
            }
            this.loadingDialog = LoadingDialogFragment.newInstance("请等待...");
            if (!this.loadingDialog.isAdded() && this.loadingDialog != null) {
                this.loadingDialog.show(getFragmentManager(), "dialogFragment");
                FragmentUtil.removeFragmentByTag(activity, "dialogFragment");
            }
            Map<String, String> dPar = new HashMap<>();
            dPar.put("specifier", ErrorMessages.isShopMode() ? "11" : "8");
            dPar.put("account", mobile);
            apiService.sendVerifyCode(dPar, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    // Trace: the immediate tick shows 59s and leaves 58. One tick per second
                    // follows until 1s is shown and the count reaches 0. The next tick then
                    // restores the resend button and sets the count back to 59.
                    countdownSeconds = 59;
                    countdownHandler.sendEmptyMessage(MSG_COUNTDOWN_TICK);
                    mTexTime.setBackgroundResource(R.drawable.shape_txt_gray);
                    // Setting clickable to false blocks repeated sends during the countdown; the
                    // number field's watcher changes only the enabled state and the background,
                    // not this flag.
                    mTexTime.setClickable(false);
                    ToastUtil.showMessage("验证码发送成功", activity);
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    ToastUtil.showToast(BindTelVerActivity.this, errorMessage);
                }
            });
        }
    }

    /**
     * Holds the activity only weakly, so queued delayed messages do not keep it reachable; a
     * message that arrives after the activity is gone is ignored.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<BindTelVerActivity> activityRef;

        public CountdownHandler(BindTelVerActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindTelVerActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case MSG_COUNTDOWN_TICK:
                    if (activity.countdownSeconds > 0) {
                        // If the view is gone, the tick is neither shown nor posted again, so the
                        // countdown stops where it is.
                        if (activity.mTexTime != null) {
                            activity.mTexTime.setText(activity.countdownSeconds + "s");
                            // Each tick posts the next one a second later and then decrements, so
                            // the label counts down one second per message.
                            sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                            activity.countdownSeconds--;
                        }
                    } else {
                        // A count of zero or less makes the button clickable again, shows the
                        // text_cxhq label and re-arms the count for the next send.
                        if (activity.mTexTime != null) {
                            activity.mTexTime.setClickable(true);
                            activity.mTexTime.setText(R.string.text_cxhq);
                            activity.mTexTime.setBackgroundResource(R.drawable.selector_login_btn);
                            activity.countdownSeconds = 59;
                        }
                    }
                    break;
                case MSG_COUNTDOWN_RESET:
                    // a negative count makes the next tick restore the resend button
                    activity.countdownSeconds = -1;
                    // The restoring tick runs after 1100 ms and takes the branch for a count of
                    // zero or less.
                    sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1100);
                    break;
            }
        }
    }
}
