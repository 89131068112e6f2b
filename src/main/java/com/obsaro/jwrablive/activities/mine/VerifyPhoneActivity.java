/*
 * Screen for entering a phone number together with a country calling code. Next is enabled only
 * when the trimmed input is exactly 11 characters. Pressing it checks the number, prefixed with
 * the code held in FolkApplication.number, through one of two services chosen by the "VerifyPhone"
 * extra, and opens FillVerifyActivity on success. Tapping the area row starts CountryAreaActivity,
 * and its result updates both the displayed code and the shared FolkApplication.number used by
 * later requests. The account and policy links open WebActivity in English or Chinese according to
 * the stored language preference.
 */
package com.obsaro.jwrablive.activities.mine;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:验证手机页面
 */
public class VerifyPhoneActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.txt_reg_account)
    TextView mAccount;
    @Bind(R.id.txt_reg_policy)
    TextView mPolicy;
    @Bind(R.id.rlayout_reg_yzsjh)
    RelativeLayout mAreaRelayout;
    @Bind(R.id.txt_reg_area_code)
    TextView mAreaCodeTex;
    @Bind(R.id.txt_reg_country)
    TextView mCountryTex;
    @Bind(R.id.txt_reg_country_tips)
    TextView mTipsText;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    /**
     * Set by both send methods to the trimmed input and used only for their empty check.
     */
    private String phone;// 手机号
    /**
     * Read from the "VerifyPhone" int extra in initData. A value of 10 sends Next to
     * sendVerifyCode; any other value, including the 0 that Bundle.getInt returns for a missing
     * key, sends it to sendRegisterCode.
     */
    private int verifyType;
    /**
     * Replaced by a new instance on each send. The callbacks read this field, so they dismiss
     * whichever dialog was created most recently.
     */
    private LoadingDialogFragment loadingDialog;
    private final int defaultType = 1;
    private ApiServiceImpl apiService = new ApiServiceImpl();
    /**
     * Used only by sendVerifyCode; sendRegisterCode goes through apiService instead.
     */
    private RecreationRepository smsApi;

    @Override
    public void initView() {
        setContentView(R.layout.activity_reg);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here so that it exists before any Next click can reach sendVerifyCode.
        smsApi = new RecreationRepository();
        if (getIntent() != null) {
            verifyType = getIntent().getExtras().getInt("VerifyPhone");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(getString(R.string.title_yzsjh));
        mBtnNext.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mAccount.setOnClickListener(this);
        mPolicy.setOnClickListener(this);
        mAreaRelayout.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        initTextWatcher();
        // 检测权限
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    //权限通过
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    //权限不通过
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                               PermissionToken token) {
                    // Continues straight to the system permission prompt without showing any
                    // rationale to the user first.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * 功能描述:监听手机号输入, 输入11位时才启用下一步按钮
     */
    private void initTextWatcher() {
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String integral = mEditPhone.getText().toString().trim();
                // The length is counted after trimming. For example, " 13800000000 " becomes 11
                // characters and enables the button, while a 10-digit entry keeps it disabled and
                // gray.
                if (!TextUtils.isEmpty(integral) && mEditPhone.getText().toString().trim().length() == 11) {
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
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(activity, WebActivity.class);
        //   en为英文
        String language = PrefsUtil.getString(activity, "key_switch_language",
                "");
        switch (v.getId()) {
            case R.id.btn_next:
                // Only the exact value 10 selects the verify flow; every other value falls through
                // to the register flow.
                if (verifyType == 10) {
                    sendVerifyCode(v);
                } else {
                    sendRegisterCode(v);
                }
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            // Request code 1 is the value that onActivityResult matches before it applies a picked
            // region.
            case R.id.rlayout_reg_yzsjh:
                // 进入选择区域界面
                startActivityForResult(new Intent(activity, CountryAreaActivity.class), 1);
                break;
            case R.id.txt_reg_account:
                // An empty or unset language preference is not "en", so in that case the Chinese
                // page is opened.
                if ("en".equals(language)) {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.agreementEnPage);
                } else {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.agreementCnPage);
                }
                startActivity(intent);
                break;
            case R.id.txt_reg_policy:
                if ("en".equals(language)) {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.privacyEnPage);
                } else {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.privacyCnPage);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送验证码(验证手机)
     */
    private void sendVerifyCode(View view) {
        StringUtils3.hideKeyboard(activity, view);
        phone = mEditPhone.getText().toString().trim();
        // An empty number shows a toast and returns before any dialog is created or any request is
        // sent.
        if (StringUtils2.isEmpty((CharSequence) phone)) {
            ToastUtil.show(activity, getString(R.string.toast_sjh_not_data));
            return;
        }
        // 显示dialog
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_send_code));
        // The dialog was created on the line before, so it is not yet added and is shown under the
        // tag "dialogFragment".
        if (!loadingDialog.isAdded() && loadingDialog != null) {
            loadingDialog.show(VerifyPhoneActivity.this.getFragmentManager(), "dialogFragment");
            FragmentUtil.onDialogShown(activity, "dialogFragment");
        }
        Map<String, String> map = new HashMap<>();
        // The calling code and the number are joined directly, with no "+" or separator. For
        // example, code "44" and number "12345678901" give "4412345678901".
        map.put("mobile", FolkApplication.number + phone);
        smsApi.checkMobileExists(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // 跳转至验证码界面
                Intent intent = new Intent(VerifyPhoneActivity.this, FillVerifyActivity.class);
                // Re-reads the input field when the request succeeds, rather than using phone, and
                // passes only the bare number without the calling code.
                intent.putExtra("phone", mEditPhone.getText().toString().trim());
                // This is the same "VerifyPhone" key that this screen reads into verifyType; the
                // verify flow passes 10.
                intent.putExtra("VerifyPhone", 10);
                startActivity(intent);
            }

            @Override
            public void onFailure(String code, String error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(activity, error);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendRegisterCode(View view) {
        // Repeats the validation, dialog and request steps of sendVerifyCode. It differs only in
        // the service it calls and in the VerifyPhone value it passes on success.
        StringUtils3.hideKeyboard(activity, view);
        phone = mEditPhone.getText().toString().trim();
        if (StringUtils2.isEmpty((CharSequence) phone)) {
            ToastUtil.show(activity, getString(R.string.toast_sjh_not_data));
            return;
        }
        // 显示dialog
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_send_code));
        if (!loadingDialog.isAdded() && loadingDialog != null) {
            loadingDialog.show(VerifyPhoneActivity.this.getFragmentManager(), "dialogFragment");
            FragmentUtil.onDialogShown(activity, "dialogFragment");
        }
        Map<String, String> map = new HashMap<>();
        // The mobile value is built the same way as in sendVerifyCode, from FolkApplication.number
        // followed directly by the trimmed number.
        map.put("mobile", FolkApplication.number + phone);
        // Sends the same request body as sendVerifyCode, but through apiService instead of smsApi.
        apiService.checkMobileExists(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // 跳转至验证码界面
                Intent intent = new Intent(VerifyPhoneActivity.this, FillVerifyActivity.class);
                intent.putExtra("phone", mEditPhone.getText().toString().trim());
                // The register flow passes 0 here, where sendVerifyCode passes 10.
                intent.putExtra("VerifyPhone", 0);
                startActivity(intent);
            }

            @Override
            public void onFailure(String code, String error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(activity, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 回传区域信息
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Only a successful pick that carries extras changes the screen; a cancelled pick
            // leaves the hint visible and the calling code unchanged.
            if (intent.getExtras() != null) {
                mTipsText.setVisibility(View.GONE);
                mAreaCodeTex.setVisibility(View.VISIBLE);
                mCountryTex.setVisibility(View.VISIBLE);
                String name = intent.getExtras().getString("name");
                // Overwrites the shared calling code, so both send methods use the newly picked
                // value on their next request.
                FolkApplication.number = intent.getExtras().getString("number");
                // The code is stored without a plus sign and shown with one; for example, a stored
                // "44" displays as "+44".
                mAreaCodeTex.setText("+" + FolkApplication.number);
                mCountryTex.setText(name + "");
            }
        }
    }

}
