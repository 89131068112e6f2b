/*
 * Edits one shop field and returns the new text to the caller. The caller passes ShopEditType and
 * ShopEditContent extras. The type picks the title and keyboard, and the content fills the field
 * with the cursor at the end. Save trims the text, rejects it if empty, and returns RESULT_OK with
 * ShopResultType and ShopResultContent. Back finishes without setting a result.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;

/**
 * 店铺信息的通用编辑页面---
 * <p>
 * 支持店铺名字，店铺电话，最低消费
 */
public class ShopTypeEditActivity extends BaseActivity {
    // 三种Type
    public static final int TYPE_SHOP_NAME = 0;
    /**
     * The type constants are also the values put back into ShopResultType.
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_MIN_CONSUME = 2;

    /**
     * Stays 0, which is TYPE_SHOP_NAME, when there are no extras or the key is missing, because
     * getInt defaults to 0.
     */
    private int editType;
    private String editContent;

    // Views
    @Bind(R.id.txt_titlebar_save)
    TextView mTxtSave;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle; //标题
    @Bind(R.id.edit_nickname_text)
    EditText mEditNick;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_type_edit);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Both views route to this activity's onClick, which BaseActivity declares.
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mTxtSave.setVisibility(View.VISIBLE);
        mTxtSave.setText(R.string.text_save_submit);
        mTxtSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取传递进来的数据
        if (getIntent().getExtras() != null) {
            editType = getIntent().getExtras().getInt("ShopEditType");
            editContent = getIntent().getExtras().getString("ShopEditContent");
            // Present extras with a null or empty content start the field blank.
            if (TextUtils.isEmpty(editContent)) {
                editContent = "";
            }
        }
        mEditNick.setText("" + editContent);
        // Puts the cursor after the existing text.
        mEditNick.setSelection(mEditNick.getText().toString().length());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A type outside the three constants keeps the layout's title and input type.
        switch (editType) {
            case TYPE_SHOP_NAME:
                mTxtTitleBarTitle.setText("场所名称");
                mEditNick.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_PHONE:
                mTxtTitleBarTitle.setText("联系电话");
                mEditNick.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_MIN_CONSUME:
                mTxtTitleBarTitle.setText("最低消费");
                mEditNick.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click before the local cases run.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back: //返回
                finish();
                break;
            case R.id.txt_titlebar_save:
                String nickname = mEditNick.getText().toString().trim();
                // Trimming first means input that is only whitespace is rejected with the nickname
                // toast.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToast(this, StringUtils2.getString(activity, R.string.toast_nickname));
                    return;
                }
                Intent intent = new Intent();
                // An unknown editType puts no ShopResultType extra, though the content is still
                // returned.
                switch (editType) {
                    case TYPE_SHOP_NAME:
                        intent.putExtra("ShopResultType", TYPE_SHOP_NAME);
                        break;
                    case TYPE_PHONE:
                        intent.putExtra("ShopResultType", TYPE_PHONE);
                        break;
                    case TYPE_MIN_CONSUME:
                        intent.putExtra("ShopResultType", TYPE_MIN_CONSUME);
                        break;
                }
                intent.putExtra("ShopResultContent", nickname);
                // The caller sees RESULT_OK only through this path; the back case finishes without
                // setResult, leaving Android's default cancelled result.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
