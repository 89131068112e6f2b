/*
 * Shows a screen with one switch that turns chat payment on or off for the current customer,
 * mirroring the server-side status. On setup the switch is preloaded from a locally cached value,
 * then listeners are attached. A toggle sends the new status through the wallet service. Success
 * caches the new status and failure restores the previous state. A flag shared by the listener and
 * the callbacks blocks overlapping requests.
 */
package com.obsaro.jwrablive.activities.jchat;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.wallet.request.WalletService;

public class ChatSettingPayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.chat_sw_toggle)
    SwitchCompat mSwitchCompat;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImagback;
    @Bind(R.id.txt_titlebar_title)
    TextView mTVtitle;
    /**
     * Set before a status request starts and cleared only in the callback or error paths that run
     * with the switch still bound.
     */
    private boolean requesting;
    private WalletService walletService;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat_pay_setting);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        mTVtitle.setText(R.string.txt_chat_pay_setting);
        walletService = new WalletService();
        // The key is prefixed with the customer id, so each customer who signs in on the device
        // keeps a separate cached value; "-1" marks that nothing is stored.
        String result = PrefsUtil.getString(this, FolkApplication.tokenCustomerId + PrefsUtil.CHAT_PAY_SETTING_KEY, "-1");
        // Missing ("-1") and "0" both show off and "1" shows on; any other stored value leaves the
        // switch as the layout sets it.
        if ("-1".equals(result)) {
            mSwitchCompat.setChecked(false);
        } else if ("0".equals(result)) {
            mSwitchCompat.setChecked(false);
        } else if ("1".equals(result)) {
            mSwitchCompat.setChecked(true);
        }
        mImagback.setOnClickListener(this);
        // The listener is attached after the initial setChecked, so loading the cached value sends
        // no request.
        mSwitchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // While a request is pending, undo any further toggle by the user
        if (requesting) {
            // While a request is pending, each extra toggle is reverted and no second request is
            // sent.
            mSwitchCompat.setChecked(!isChecked);
            return;
        }
        requesting = true;
        try {
            // The status travels as "1" for on and "0" for off, the same encoding kept in the
            // preferences.
            walletService.setOpenStatus(FolkApplication.tokenCustomerId, isChecked ? "1" : "0",
                    this, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (mSwitchCompat != null) {
                                mSwitchCompat.setChecked(isChecked);
                                // The cache is written only after the server accepts, so the next
                                // load shows the confirmed value.
                                PrefsUtil.putString(ChatSettingPayActivity.this, FolkApplication.tokenCustomerId + PrefsUtil.CHAT_PAY_SETTING_KEY, isChecked ? "1" : "0");
                                requesting = false;
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            if (mSwitchCompat != null) {
                                // The listener is detached around the revert so that restoring the
                                // old state does not fire a new request.
                                mSwitchCompat.setOnCheckedChangeListener(null);
                                mSwitchCompat.setChecked(!isChecked);
                                mSwitchCompat.setOnCheckedChangeListener(ChatSettingPayActivity.this);
                                requesting = false;
                                ToastUtil.show(ChatSettingPayActivity.this, errorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous failure while sending reverts the switch and clears the flag, just as
            // a reported failure does.
            if (mSwitchCompat != null) {
                mSwitchCompat.setChecked(!isChecked);
                requesting = false;
                ToastUtil.show(ChatSettingPayActivity.this, ErrorMessages.DEFAULT_ERROR);
            }
        }
    }
}
