/*
 * The saved string is the only state. Radio buttons are set from it when the screen opens and read
 * back on save, and nothing is written until save is pressed. Back leaves the stored choice and
 * AppConfig.isChinese untouched.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.util.PrefsUtil;

/**
 * Chooses the app language: the phone's, Chinese or English. Saved under "key_switch_language"
 * ("" follows the phone, "zh", "en"), the value SplashActivity and MainActivity read; the main
 * screen is then started afresh so every screen takes the new language.
 */
public class SwitchLanguageActivity extends BaseActivity {

    @BindView(R.id.txt_titlebar_title)
    TextView titleTex;
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton backImgBtn;
    @BindView(R.id.rgop_ub_choose)
    RadioGroup ubChooseRgop;
    @BindView(R.id.rbtn_choose_phone)
    RadioButton phoneRbtn;
    @BindView(R.id.rbtn_choose_china)
    RadioButton chinaRbtn;
    @BindView(R.id.rbtn_choose_eng)
    RadioButton engRbtn;
    @BindView(R.id.txt_titlebar_save)
    TextView mSaveTex;

    @Override
    public void initView() {
        setContentView(R.layout.activity_switch_language);
    }

    @Override
    protected void initData() {
        titleTex.setText(R.string.txt_switch_language_title);
        backImgBtn.setVisibility(View.VISIBLE);
        mSaveTex.setVisibility(View.VISIBLE);
        backImgBtn.setOnClickListener(this);
        mSaveTex.setOnClickListener(this);
        // Missing or unknown values fall to the phone option; e.g. a stored "fr" shows as
        // following the phone.
        String language = PrefsUtil.getString(activity, "key_switch_language", "");
        if ("en".equals(language)) {
            engRbtn.setChecked(true);
        } else if ("zh".equals(language)) {
            chinaRbtn.setChecked(true);
        } else {
            phoneRbtn.setChecked(true);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_save:
                // Starts as "", so the phone option, or no checked button, saves as following the
                // phone.
                String language = "";
                if (engRbtn.isChecked()) {
                    language = "en";
                } else if (chinaRbtn.isChecked()) {
                    language = "zh";
                }
                PrefsUtil.putString(activity, "key_switch_language", language);
                // For the phone option AppConfig.isChinese keeps its present value; only an
                // explicit choice overwrites it.
                if (!language.isEmpty()) {
                    AppConfig.isChinese = "zh".equals(language);
                }
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the task, this one included,
                // before MainActivity starts, so none of the old screens stays on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
