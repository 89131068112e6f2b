/*
 * Shows one radio button per entry of VALUES, paired with the buttons array by index. On open it
 * checks the button matching the saved string; on save it writes the checked button's value back.
 * The value is stored in every build, while FolkApplication.isDebugNet receives it only when
 * AppConfig.isDebug is set, and "" otherwise.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.PrefsUtil;

/**
 * Debug switch of the server line, kept under "is_online" with the values SettingActivity shows:
 * "" online, "公网测试", "119", "72", "62", "68". As FolkApplication does at start, the value only
 * takes effect in debug builds.
 */
public class SwitchOnLineActivity extends BaseActivity {

    @BindView(R.id.txt_titlebar_title)
    TextView titleTex;
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton backImgBtn;
    @BindView(R.id.rgop_ub_choose)
    RadioGroup ubChooseRgop;
    @BindView(R.id.rbtn_choose_online)
    RadioButton mOnlineRbtn;
    @BindView(R.id.rbtn_choose_119)
    RadioButton m119Rbtn;
    @BindView(R.id.rbtn_choose_fch)
    RadioButton mLiyRbtn;
    @BindView(R.id.rbtn_choose_xuwei)
    RadioButton mXuwRbtn;
    @BindView(R.id.rbtn_choose_hbp)
    RadioButton mGuojRbtn;
    @BindView(R.id.rbtn_choose_public_test)
    RadioButton mPublicRbtn;
    @BindView(R.id.txt_titlebar_save)
    TextView mSaveTex;

    /**
     * Filled in initData in the same order as VALUES; index i of one belongs to index i of the
     * other, so reordering either list changes which value a button saves.
     */
    private RadioButton[] buttons;
    /**
     * Order here, not the label on screen, decides each button's value; e.g. the button at index
     * 2, mLiyRbtn, saves "68".
     */
    private static final String[] VALUES = {"", "119", "68", "72", "62", "公网测试"};

    @Override
    public void initView() {
        setContentView(R.layout.activity_switch_online);
    }

    @Override
    protected void initData() {
        titleTex.setText(R.string.txt_switch_online_title);
        backImgBtn.setVisibility(View.VISIBLE);
        mSaveTex.setVisibility(View.VISIBLE);
        backImgBtn.setOnClickListener(this);
        mSaveTex.setOnClickListener(this);
        buttons = new RadioButton[]{mOnlineRbtn, m119Rbtn, mLiyRbtn, mXuwRbtn, mGuojRbtn, mPublicRbtn};
        String current = PrefsUtil.getString(activity, "is_online", "");
        // A saved value that is not in VALUES leaves every button unchecked.
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(current)) {
                buttons[i].setChecked(true);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_save:
                // With no button checked, the saved value is "", the online choice.
                String value = "";
                for (int i = 0; i < buttons.length; i++) {
                    if (buttons[i].isChecked()) {
                        value = VALUES[i];
                    }
                }
                PrefsUtil.putString(activity, "is_online", value);
                // Non-debug builds always get "" here, whatever was saved.
                FolkApplication.isDebugNet = AppConfig.isDebug ? value : "";
                finish();
                break;
            default:
                break;
        }
    }
}
