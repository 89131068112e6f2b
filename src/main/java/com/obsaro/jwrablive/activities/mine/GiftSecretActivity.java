/*
 * Privacy settings screen with three switches, each mirrored to a server setting and to a
 * per-account cached preference. initData reads the cached flags, sets the switches and only then
 * attaches the listener, so restoring state sends nothing. onCheckedChanged sends the new value
 * and saves it on success; on failure it flips the switch back and shows the server's message. A
 * single requesting flag, shared by all three switches, lets only one change be in flight at a
 * time.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.wallet.request.WalletService;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;

public class GiftSecretActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.goddess_sw_toggle)
    SwitchCompat mGoddnessSwitchCompat;
    @Bind(R.id.gift_sw_toggle)
    SwitchCompat mGiftSwitchCompat;
    @Bind(R.id.work_place_sw_toggle) //女性选择打电话是否显示工作地
            SwitchCompat mWorkPlaceSwitchCompat;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImagback;
    @Bind(R.id.rl_work_place)
    RelativeLayout mRlWorkPlace; //打电话工作场所
    @Bind(R.id.txt_titlebar_title)
    TextView mTVtitle;
    @Bind(R.id.tv_work_place)
    TextView mTvWorkPlace; //工作场所

    @Bind(R.id.txt_switch_gift)
    TextView mTxtSwitchGift;
    @Bind(R.id.rl_gift_sw_container)
    RelativeLayout mRlSwitchGiftContainer;


    /**
     * True from the moment a change is sent until its callback or a thrown exception clears it;
     * while true, onCheckedChanged returns at once.
     */
    private boolean requesting;
    private WalletService secretService;


    @Override
    public void initView() {
        setContentView(R.layout.activity_gift_secret);
    }

    @Override
    public boolean isStatusBarTranslucent()
    {
        return true;
    }
    @Override
    protected void initData() {
        mTVtitle.setText(R.string.txt_user_secret);
        secretService = new WalletService();
        // Female accounts see the work-place row and lose the gift switch row; any other sex value
        // keeps the gift row, with the male wording.
        if ("0".equals(FolkApplication.ub.sex)) //女
        {
            mRlWorkPlace.setVisibility(View.VISIBLE);
            mTvWorkPlace.setVisibility(View.VISIBLE);
            //女性没有守护礼物隐私性
            mRlSwitchGiftContainer.setVisibility(View.GONE);
        } else {
            mTxtSwitchGift.setText(R.string.txt_close_gift_male);
        }
        // Keys carry the customer id so each account on the device keeps its own flags; "-1" is
        // returned when nothing was ever saved.
        String goddessFlag = PrefsUtil.getPrefString(GiftSecretActivity.this, "goddessFlag" + FolkApplication.tokenCustomerId, "-1");
        String giftFlag = PrefsUtil.getPrefString(GiftSecretActivity.this, "giftFlag" + FolkApplication.tokenCustomerId, "-1");
        String workPlaceFlag = PrefsUtil.getPrefString(GiftSecretActivity.this, "work_place" + FolkApplication.tokenCustomerId, "-1");
        // Goddess and gift are on only for a stored "0", so the default "-1" leaves them off; the
        // work-place switch uses the opposite rule and is on for anything but "0", including "-1".
        mGoddnessSwitchCompat.setChecked("0".equals(goddessFlag));
        mGiftSwitchCompat.setChecked("0".equals(giftFlag));
        mWorkPlaceSwitchCompat.setChecked("0".equals(workPlaceFlag) ? false : true);
        // Listeners are attached after setChecked so that restoring the cached state does not
        // trigger server requests.
        mImagback.setOnClickListener(this);
        mGiftSwitchCompat.setOnCheckedChangeListener(this);
        mGoddnessSwitchCompat.setOnCheckedChangeListener(this);
        mWorkPlaceSwitchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back: {
                finish();
            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Also swallows the onCheckedChanged fired by the revert inside a failure callback,
        // because requesting is still true at that point.
        if (requesting) {
            return;
        }
        requesting = true;
        if (buttonView == mGoddnessSwitchCompat) {
            try {
                // On maps to "0", matching the read in initData: switching it on sends "0" and, on
                // success, stores "0" under the goddessFlag key.
                secretService.setCallOpen(FolkApplication.tokenCustomerId, isChecked ? "0" : "1", this, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (mGoddnessSwitchCompat != null) {
                            PrefsUtil.putPrefString(GiftSecretActivity.this, "goddessFlag" + FolkApplication.tokenCustomerId, isChecked ? "0" : "1");
                            requesting = false;
                        }
                    }

                    @Override
                    public void onFailure(String code, final String msg) {
                        if (mGoddnessSwitchCompat != null) {
                            // Reverting before clearing requesting keeps this setChecked from
                            // starting a new request; clearing the flag afterwards reopens all
                            // switches.
                            mGoddnessSwitchCompat.setChecked(!isChecked);
                            requesting = false;
                            ToastUtil.showToast(GiftSecretActivity.this, msg);
                        }
                    }
                });
            } catch (Exception e) {
                // A synchronous throw from the service clears the flag so later toggles are not
                // blocked; the switch keeps its new position.
                e.printStackTrace();
                requesting = false;
                ToastUtil.showToast(this, ErrorMessages.defaultError);
            }
        } else if (buttonView == mWorkPlaceSwitchCompat) { //女神是否显示工作场所的开关
            // The work-place value is inverted relative to the other two: on sends and stores "1",
            // off sends "0", which is what the read in initData relies on.
            new RecreationRepository().setWorkplaceOpen(FolkApplication.tokenCustomerId, isChecked ? "1" : "0", this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mWorkPlaceSwitchCompat != null) {
                        PrefsUtil.putPrefString(GiftSecretActivity.this, "work_place" + FolkApplication.tokenCustomerId, isChecked ? "1" : "0");
                        requesting = false;
                    }
                }

                @Override
                public void onFailure(String code, final String msg) {
                    if (mWorkPlaceSwitchCompat != null) {
                        mWorkPlaceSwitchCompat.setChecked(!isChecked);
                        requesting = false;
                        ToastUtil.showToast(GiftSecretActivity.this, msg);
                    }
                }
            });
        } else if (buttonView == mGiftSwitchCompat) {
            //守护礼物隐私开关
            try {
                // Same mapping as the goddess switch, "0" for on and "1" for off, stored under the
                // giftFlag key.
                secretService.setChatOpen(FolkApplication.tokenCustomerId, isChecked ? "0" : "1", this, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (mGiftSwitchCompat != null) {
                            PrefsUtil.putPrefString(GiftSecretActivity.this, "giftFlag" + FolkApplication.tokenCustomerId, isChecked ? "0" : "1");
                            requesting = false;
                        }
                    }

                    @Override
                    public void onFailure(String code, final String msg) {
                        if (mGiftSwitchCompat != null) {
                            mGiftSwitchCompat.setChecked(!isChecked);
                            requesting = false;
                            ToastUtil.showToast(GiftSecretActivity.this, msg);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                requesting = false;
                ToastUtil.showToast(this, ErrorMessages.defaultError);
            }
        }


    }
}
