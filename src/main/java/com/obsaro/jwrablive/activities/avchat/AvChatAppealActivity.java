/*
 * Screen where a user writes an appeal of up to maxLength characters and submits it for the
 * customerId passed in the launching intent. initData reads the intent extras. initWidget sets the
 * title and the initial remaining-character count. bindEvent attaches a TextWatcher that cuts
 * over-long input and keeps that count current. Submitting rejects blank text, shows a progress
 * indicator and calls the appeal API. On success it shows a dialog whose buttons both close the
 * screen; on failure it shows the failure message in a toast.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;

public class AvChatAppealActivity extends BaseActivity {

    /**
     * Identifier taken from the launching intent and sent with the appeal. imgUrl is read from the
     * same extras but is only logged in this class.
     */
    private String customerId;
    private String imgUrl;


    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBack;
    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;
    @BindView(R.id.txt_appeal_text_num)
    TextView txtAppealNum;
    @BindView(R.id.edit_appeal_text)
    EditText editAppeal;

    /**
     * Upper limit on appeal length, used both for truncation in the watcher and for the remaining
     * count shown.
     */
    private int maxLength = 500;
    /**
     * Last computed remaining count. It is -1 only until the first text change.
     */
    private int remainingChars = -1;
    /**
     * Untrimmed text captured at the moment truncation happened.
     */
    private String pendingText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_av_chat_appeal);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen expects to be
        // started with a bundle holding customerId.
        customerId = extras.getString("customerId");
        imgUrl = extras.getString("imgUrl");
        LogUtil.log("customerId--"+customerId+"--url---"+imgUrl);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        txtTitle.setText("申诉");
        imgBack.setVisibility(View.VISIBLE);
        editAppeal.setMaxEms(maxLength);
        // Shows maxLength minus the trimmed length of any text already in the field, e.g. 500 for
        // an empty field, formatted into the txt_can_input string.
        txtAppealNum.setText(String.format(getString(R.string.txt_can_input), "" + (maxLength - editAppeal.getText().toString().trim().length()))); //初始化数量
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // From here on, every edit recalculates the count and enforces the limit through
        // textWatcher.
        editAppeal.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_appeal_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_appeal_submit:
                submitAppeal();
                break;
            default:
                break;
        }
    }

    private void submitAppeal() {
        // Trimming makes whitespace-only input count as empty, so it is rejected before any
        // network call is made.
        final String desc = editAppeal.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.show(aty, "请输入500字以内的申诉内容");
            return;
        }
        showProgress(null, "正在提交中...");
        // Both callback paths dismiss the progress indicator shown above before reacting to the
        // result.
        new CityListApi().appeal(customerId + "", desc, this, new ApiCallback<BaseUrlBean<Object>>() {
            @Override
            public void onSuccess(BaseUrlBean<Object> baseUrlBean) {
                dismissProgress();
                // Both dialog buttons call finish, so after a successful submission the screen
                // closes whichever button is pressed.
                ConfirmDialogUtils.show(aty, "温馨提示", "您的申诉提交成功，我们将会在半小时之内审核（如遇节假日，审核时间顺延）。申诉成功，您可以正常登陆。", "我知道了", false, new DialogCallback() {
                    @Override
                    public void onPositive(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        finish();
                    }

                    @Override
                    public void onNegative(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissProgress();
                // On failure the screen stays open with the text intact, so the user can submit
                // again.
                ToastUtil.show(aty, msg);
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before bindEvent attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The check uses the trimmed length, but the cut keeps the first maxLength characters
            // of the untrimmed text; pasting up to 520 characters, for example, leaves 500.
            // setText fires onTextChanged again, and since the shorter text is no longer over the
            // limit, the nested call does not cut again.
            if (editAppeal.getText().toString().trim().length() > maxLength) {
                pendingText = charSequence.toString();
                editAppeal.setText(pendingText.substring(0, maxLength));
            }
            String temp = editAppeal.getText().toString().trim();
            // The remaining count comes from the trimmed text, so spaces at either end are not
            // counted; for example, typing "abc" into an empty field gives 497.
            remainingChars = (maxLength - temp.length());
            txtAppealNum.setText(String.format(getString(R.string.txt_can_input), remainingChars + ""));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
