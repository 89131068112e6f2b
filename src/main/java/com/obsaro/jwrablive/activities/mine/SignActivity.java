/*
 * Reads its options from the intent in initData and caps the field with a LengthFilter of maxLen.
 * A TextWatcher calls showCount after every change, so the counter stays in step with the field.
 * The starting text is cut to maxLen before it is set. Back finishes without a result, which the
 * caller sees as RESULT_CANCELED.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

/**
 * Edits one text: "sign" is the current text, "max_len" its limit (default 30) and "title" the
 * title bar text (default the signature title). Save returns RESULT_OK with the text under
 * "signContext".
 */
public class SignActivity extends BaseActivity {

    @BindView(R.id.txt_titlebar_save)
    TextView mTxtSave;
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @BindView(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @BindView(R.id.edit_sign_text)
    EditText mEditSign;
    @BindView(R.id.txt_sign_text_num)
    TextView mSignNum;

    /**
     * Read once from the intent; both the filter and the counter's right-hand number use it.
     */
    private int maxLen;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        maxLen = intent.getIntExtra("max_len", 30);
        String title = intent.getStringExtra("title");
        mTxtTitleBarTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.txt_sign_title) : title);
        mBack.setVisibility(View.VISIBLE);
        mTxtSave.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        mTxtSave.setOnClickListener(this);
        // setFilters replaces any filters from the layout, so maxLen is the only limit on typed or
        // pasted text.
        mEditSign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        mEditSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        String sign = intent.getStringExtra("sign");
        // A literal "null" string is treated like no text; e.g. with maxLen 30, a 40-character
        // sign keeps its first 30 characters.
        if (sign != null && !"null".equals(sign)) {
            mEditSign.setText(sign.length() > maxLen ? sign.substring(0, maxLen) : sign);
            // Puts the cursor at the end so typing continues after the existing text.
            mEditSign.setSelection(mEditSign.getText().length());
        }
        // Needed for the empty and "null" cases, where no text change fires the watcher; e.g. it
        // shows 0/30.
        showCount();
    }

    private void showCount() {
        mSignNum.setText(mEditSign.getText().length() + "/" + maxLen);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_save:
                Intent data = new Intent();
                // Trimmed, so a text of only spaces comes back empty, and the saved length can be
                // lower than the count shown.
                data.putExtra("signContext", mEditSign.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }
}
