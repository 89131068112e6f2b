/*
 * Shows an invite-code entry screen whose confirm button is enabled only while the field holds
 * non-blank text; pressing the button relabels it as invited, greys it and disables it, with no
 * other effect in this code. The text watcher, attached in initData, and doClick, reached through
 * the bound click listeners, both set the same button's enabled state and background.
 */
package com.obsaro.jwrablive.activities.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

/**
 * 编辑个人信息中的邀请码
 */

public class EditInviteCodeActivity extends BaseActivity {
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.btn_invited_prize)
    Button mBtnInvitedPrize;
    @Bind(R.id.edit_invite_prize)
    EditText mEditInvitePrize;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_invite_code);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        mEditInvitePrize.addTextChangedListener(prizeTextWatcher);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(getString(R.string.txt_edit_invite_code));
        mBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.btn_invited_prize})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.btn_invited_prize:
                // Disabled together with the grey shape, matching the watcher's empty-field state,
                // so both paths give a disabled button the same look.
                mBtnInvitedPrize.setText(R.string.btn_txt_invited);
                mBtnInvitedPrize.setEnabled(false);
                mBtnInvitedPrize.setBackgroundResource(R.drawable.shape_txt_gray);
                break;
        }
    }

    /**
     * Initialized along with the instance, so it already exists when initData registers it.
     */
    private TextWatcher prizeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field instead of s and trims it: input of only spaces counts as empty and
            // keeps the button disabled, while " ab " enables it.
            if (!TextUtils.isEmpty(mEditInvitePrize.getText().toString().trim())) {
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
}
