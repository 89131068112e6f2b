/*
 * Screen for message notification settings, with sound, vibration, notification, "high lines",
 * shop message and shop service switches, plus a do-not-disturb entry. initListeners looks up the
 * switches, hides rows based on the customer id and the logged-in user in FolkApplication.ub, and
 * sets the initial high-lines state. initEvents then restores the other switches from PrefsUtil
 * and only afterwards attaches this class as their listener. The local switches write straight to
 * preferences and IMCacheHelper, and onStop pushes the result to NIMClient. The high-lines, shop
 * and service switches go to the server first and save the preference only when the call succeeds.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.netease.nimlib.sdk.NIMClient;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.im.imcache.IMCacheHelper;

/**
 * @description : 消息通知设置
 */
public class NewMsgActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    // 状态栏
    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_new_msg);
    }

    @Bind(R.id.txt_titlebar_title)
    TextView mTitleTex;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBackImgBtn;
    @Bind(R.id.rlayout_msg_undisturb)
    RelativeLayout mUndisturbRlauout;
    @Bind(R.id.nim_rl)
    RelativeLayout mNimRlauout;
    @Bind(R.id.nim_tv)
    TextView mNimTex;
    @Bind(R.id.txt_msg_status)
    TextView mStatusTex;

    /**
     * These switches are looked up by id in initListeners rather than bound. onCheckedChanged
     * compares the button it receives against each one by identity to find the setting that
     * changed.
     */
    private CheckBox musicSwitch;
    private CheckBox vibrateSwitch;
    private CheckBox noticeSwitch;
    private CheckBox highLinesSwitch;
    private CheckBox shopMsgSwitch;
    private CheckBox shopServiceSwitch;
    /**
     * Created on the first toggle of highLinesSwitch and reused after that.
     */
    private ChatService goddessApi;
    private RecreationRepository shopMsgApi;
    private RelativeLayout goddessContainer;
    private TextView goddessText;


    /**
     * Needs the bound views to be set already, and must run before initEvents, which uses the
     * switches found here.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        shopMsgApi=new RecreationRepository();
        mTitleTex.setText(R.string.title_new_msg);
        musicSwitch = (CheckBox) findViewById(R.id.switch_msg_music);
        vibrateSwitch = (CheckBox) findViewById(R.id.switch_msg_vibrate);
        noticeSwitch = (CheckBox) findViewById(R.id.switch_msg_notice);
        highLinesSwitch = (CheckBox) findViewById(R.id.switch_msg_high_lines);
        View rl_container_service=findViewById(R.id.rl_container_service);
        View rl_container_shop=findViewById(R.id.rl_container_shop);
        // With no customer id, the shop and service rows are hidden, so those two server-backed
        // switches cannot be toggled.
        if (ErrorMessages.isEmpty(FolkApplication.tokenCustomerId)){
            rl_container_service.setVisibility(View.GONE);
            rl_container_shop.setVisibility(View.GONE);
        }
        shopMsgSwitch = (CheckBox) findViewById(R.id.switch_msg_shop);
        shopServiceSwitch = (CheckBox) findViewById(R.id.switch_msg_service);
        goddessText = (TextView) findViewById(R.id.rl_tv_godness);
        goddessContainer = (RelativeLayout) findViewById(R.id.rl_container_godness);
        // No user hides both the goddess rows and the nim rows. Sex "0" shows the nim rows and
        // hides the goddess rows. Any other sex value shows the nim rows and leaves the goddess
        // rows as the layout sets them.
        if (FolkApplication.ub == null) {
            goddessContainer.setVisibility(View.GONE);
            goddessText.setVisibility(View.GONE);
            mNimTex.setVisibility(View.GONE);
            mNimRlauout.setVisibility(View.GONE);
        } else if ("0".equals(FolkApplication.ub.sex)) {
            mNimTex.setVisibility(View.VISIBLE);
            mNimRlauout.setVisibility(View.VISIBLE);
            goddessContainer.setVisibility(View.GONE);
            goddessText.setVisibility(View.GONE);
        } else {
            mNimTex.setVisibility(View.VISIBLE);
            mNimRlauout.setVisibility(View.VISIBLE);
        }
        // A stored "1" checks the switch and any other stored value unchecks it. An empty value
        // falls back to the user's sendGoddess, where "0" means off and anything else means on,
        // and with no user the switch defaults to on. No listener is attached yet, so this does
        // not trigger a server call.
        String isOpen = PrefsUtil.getString(activity, "key_msghighlines_switchs", "");
        if (TextUtils.isEmpty(isOpen)) {
            if (FolkApplication.ub != null) {
                if ("0".equals(FolkApplication.ub.sendGoddess)) {
                    highLinesSwitch.setChecked(false);
                } else {
                    highLinesSwitch.setChecked(true);
                }
            } else {
                highLinesSwitch.setChecked(true);
            }
        } else {
            if (isOpen.equals("1")) {
                highLinesSwitch.setChecked(true);
            } else {
                highLinesSwitch.setChecked(false);
            }
        }
    }

    /**
     * Maps sendTime to a label: 0 shows the off text, 1 shows the line text, and any other number
     * shows the night text. With no user the label is left unchanged.
     */
    private void showSendTimeStatus() {
        if (null != FolkApplication.ub) {
            if (FolkApplication.ub.sendTime == 0) {
                mStatusTex.setText(R.string.text_new_msg_off);
            } else if (FolkApplication.ub.sendTime == 1) {
                mStatusTex.setText(R.string.text_new_msg_line);
            } else {
                mStatusTex.setText(R.string.text_new_msg_night);
            }
        }
    }

    /**
     * Each switch is checked from its preference before this class is registered as its listener,
     * so restoring the saved state does not write preferences or call the server. The stored
     * defaults are all true.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        mBackImgBtn.setOnClickListener(this);
        mUndisturbRlauout.setOnClickListener(this);
        mBackImgBtn.setVisibility(View.VISIBLE);
        musicSwitch.setChecked(PrefsUtil.getBoolean(activity, "key_music_switch", true));
        vibrateSwitch.setChecked(PrefsUtil.getBoolean(activity, "key_vibrate_switch", true));
        noticeSwitch.setChecked(PrefsUtil.getBoolean(activity, "key_msgnotice_switch", true));
        shopMsgSwitch.setChecked(PrefsUtil.getBoolean(activity, "key_shopmsg_switch", true));
        shopServiceSwitch.setChecked(PrefsUtil.getBoolean(activity, "key_shopservice_switch", true));
        musicSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        noticeSwitch.setOnCheckedChangeListener(this);
        highLinesSwitch.setOnCheckedChangeListener(this);
        shopMsgSwitch.setOnCheckedChangeListener(this);
        shopServiceSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * The sound and vibration switches only update IMCacheHelper. The ring and vibrate settings
     * and the status-bar notification config reach NIMClient here, when the screen stops.
     */
    @Override
    protected void onStop() {
        // 应用响铃、震动设置并更新通知栏配置
        IMCacheHelper.applyRingAndVibrate(IMCacheHelper.isRingEnabled(), IMCacheHelper.isVibrateEnabled());
        NIMClient.updateStatusBarNotificationConfig(IMCacheHelper.getNotificationConfig());
        LogUtil.log(IMCacheHelper.isRingEnabled() + "===============" + IMCacheHelper.isVibrateEnabled());
        super.onStop();
    }

    /**
     * The do-not-disturb row opens UndisturbActivity for a logged-in user and LoginActivity
     * otherwise.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.rlayout_msg_undisturb:
                if (FolkApplication.ub != null) {
                    intent = new Intent(this, UndisturbActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void setNotifyEnabled(boolean enable) {
        IMCacheHelper.setNotificationEnabled(enable);
    }

    /**
     * The status label is recomputed on every resume, so it reflects any change to sendTime made
     * while the screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showSendTimeStatus();
    }

    /**
     * Sound, vibration and notification take effect locally at once. High lines, shop messages and
     * shop service send "1" or "0" to the server, and their preference is written only in
     * onSuccess. After a failed call the switch stays toggled but the stored value is unchanged,
     * so reopening the screen shows the old state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == musicSwitch) {
            PrefsUtil.putBoolean(activity, "key_music_switch", isChecked);
            IMCacheHelper.setRingEnabled(isChecked);
        } else if (buttonView == vibrateSwitch) {
            PrefsUtil.putBoolean(activity, "key_vibrate_switch", isChecked);
            IMCacheHelper.setVibrateEnabled(isChecked);
        } else if (buttonView == noticeSwitch) {
            // The static flag and the preference are written before the try block, so they keep
            // the new value even if the IMCacheHelper or NIMClient call throws. Any exception is
            // only printed.
            AppConfig.msgNoticeSwitch = isChecked;
            PrefsUtil.putBoolean(activity, "key_msgnotice_switch", isChecked);
            try {
                setNotifyEnabled(isChecked);
                NIMClient.toggleNotification(isChecked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (buttonView == highLinesSwitch) {
            if (null == goddessApi) {
                goddessApi = new ChatService();
            }
            String state;
            if (isChecked) {
                state = "1";
            } else {
                state = "0";
            }
            // Copied to a final local so the anonymous callback can capture the state that was
            // sent.
            final String value = state;
            try {
                goddessApi.fetchOpenState(FolkApplication.tokenCustomerId, state, this, new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Stores "1" or "0", the same strings initListeners reads back for this
                        // switch.
                        PrefsUtil.putString(activity, "key_msghighlines_switchs", value);
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (buttonView == shopMsgSwitch) {
            String state;
            if (isChecked) {
                state = "1";
            } else {
                state = "0";
            }
            final String value = state;
            shopMsgApi.setStoreDynamicPush(FolkApplication.tokenCustomerId, state, this, new ApiCallback<String>() {
                @Override
                public void onSuccess(String content) {
                    // Stored as a boolean, true only when "1" was sent, and read back by
                    // initEvents under the same key.
                    PrefsUtil.putBoolean(activity, "key_shopmsg_switch", value.equals("1"));
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });

        } else if (buttonView == shopServiceSwitch) {
            String state;
            if (isChecked) {
                state = "1";
            } else {
                state = "0";
            }
            final String value = state;
            shopMsgApi.setSendServiceFlag(FolkApplication.tokenCustomerId, state, this, new ApiCallback<String>() {
                @Override
                public void onSuccess(String content) {
                    PrefsUtil.putBoolean(activity, "key_shopservice_switch", value.equals("1"));
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        }
    }
}
