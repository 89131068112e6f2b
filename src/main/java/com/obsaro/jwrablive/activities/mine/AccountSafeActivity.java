/*
 * Shows the account security menu: phone number, email, password and account protection rows, each
 * opening its own screen on click. initData sets the static labels from the global user object
 * FolkApplication.ub, initEvents wires the rows to onClick, and onResume refreshes email, phone
 * and protection status from ub and saved preferences. The refresh runs on every resume, so
 * changes made in the child screens show up when the user comes back.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.PrefsUtil;

/**
 * 账号安全
 */
public class AccountSafeActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView titleTex;
    @Bind(R.id.txt_account_tel)
    TextView telTex;//电话号码
    @Bind(R.id.txt_account_email)
    TextView emailTex;//邮箱
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton backImgBtn;

    @Bind(R.id.rlayout_account_pwd)
    RelativeLayout pwdRlayout;
    @Bind(R.id.rlayout_account_email)
    RelativeLayout emailRlayout;
    @Bind(R.id.rlayout_account_protect)
    RelativeLayout protectRlayout;
    @Bind(R.id.rlayout_account_tel)
    RelativeLayout telRlayout;

    @Bind(R.id.txt_account_pro)
    TextView mTxtPro;
    @Bind(R.id.tex_updata_pwd)
    TextView mTxtUpdataPwd;
    @Bind(R.id.img_mine_tip)
    TextView mTipTex;
    /**
     * Phone number shown in the tel row, read again from preferences on each resume.
     */
    private String mobile;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_security);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        titleTex.setText(R.string.title_safe);

        // The email row is hidden entirely when ErrorMessages.shouldHideEmail() returns true.
        emailRlayout.setVisibility(ErrorMessages.shouldHideEmail()?View.GONE:View.VISIBLE);
        // isSetedPwd is compared as the string "false"; in that case the row reads as "set
        // password" and the tip is shown, while any other value, null included, shows the change
        // password label and hides the tip.
        mTxtUpdataPwd.setText("false".equals(FolkApplication.ub.isSetedPwd)?R.string.title_set_pwd2: R.string.text_account_pwd);
        mTipTex.setVisibility("false".equals(FolkApplication.ub.isSetedPwd)?View.VISIBLE:View.GONE);

        if (FolkApplication.ub != null && FolkApplication.ub.emailVerifyMark != null
                && "1".equals(FolkApplication.ub.emailVerifyMark)) {//1为已绑定邮箱
            emailTex.setText(FolkApplication.ub.email);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        backImgBtn.setOnClickListener(this);
        backImgBtn.setVisibility(View.VISIBLE);

        pwdRlayout.setOnClickListener(this);
        emailRlayout.setOnClickListener(this);
        protectRlayout.setOnClickListener(this);
        telRlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlayout_account_pwd://修改登录密码
                // Users without a password go to ForgetNewPwdActivity with tag "1"; the rest go to
                // ModifyPwdActivity.
                if ("false".equals(FolkApplication.ub.isSetedPwd)){
                    Intent intent=new Intent(activity,ForgetNewPwdActivity.class);
                    intent.putExtra("tag","1");
                    startActivity(intent);
                }else {
                    startActivity(this, ModifyPwdActivity.class);
                }
                break;
            case R.id.rlayout_account_email://邮箱
                startActivity(this,SetSafeEmailActivity.class);
                break;
            case R.id.rlayout_account_protect://账号保护
                startActivity(this, AccountProActivity.class);
                break;
            case R.id.rlayout_account_tel://修改绑定电话号码
                // A non-empty saved mobile number opens BindActivity; with none saved,
                // BindTelVerActivity opens with flag "2".
                if (!TextUtils.isEmpty(PrefsUtil.getString(activity,"key_user_mobile_new", ""))) {
                    startActivity(this, BindActivity.class);
                }else {
                    Intent intent = new Intent(activity, BindTelVerActivity.class);
                    intent.putExtra("flag", "2");
                    startActivity(intent);
                }

                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FolkApplication.ub != null) {
            // Written without the verify check used in initData, so any email in ub is shown once
            // the screen resumes.
            emailTex.setText(FolkApplication.ub.email);
        }
        mobile=PrefsUtil.getString(activity,"key_user_mobile_new", "");
        // A stored value equal to the customer id is not shown as a phone number; for example, if
        // both are the same string the tel text is set to empty.
        if (FolkApplication.ub != null && mobile.equals(FolkApplication.ub.customerId)){
            mobile="";
        }
        telTex.setText(mobile);
        if (FolkApplication.ub != null) {
            // Only 1 counts as protected; any other value shows the off label.
            if (FolkApplication.ub.acctProtect == 1) {
                mTxtPro.setText(R.string.text_safe_line);
            } else {
                mTxtPro.setText(R.string.text_safe_off);
            }
        }
    }
}
