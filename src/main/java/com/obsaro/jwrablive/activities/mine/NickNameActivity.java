/*
 * Edits a nickname and returns it to the caller. initData prefills the field from the "nickname"
 * extra. Save sends the trimmed text back under the "nickName" extra with RESULT_OK, so callers
 * must use these two different key spellings. An entry that is blank after trimming shows a toast,
 * and the screen stays open.
 */
package com.obsaro.jwrablive.activities.mine;

import android.app.Activity;
import android.content.Intent;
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
 * @description : 设置昵称
 */
public class NickNameActivity extends BaseActivity {


    // 状态栏
    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_nick_name);
    }

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_save)
    TextView mTxtSave;
    @Bind(R.id.edit_nickname_text)
    EditText mEditNick;

    /**
     * Holds the incoming nickname. A null or empty extra becomes "".
     */
    private String nickName;

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTxtTitleBarTitle.setText(R.string.title_nickname);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mTxtSave.setVisibility(View.VISIBLE);
        mTxtSave.setText(R.string.text_save_submit);
        mTxtSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The field is read only when the intent carries extras at all.
        if (null != getIntent().getExtras()) {
            nickName = getIntent().getExtras().getString("nickname");
            if(null == nickName || "".equals(nickName)){
                nickName = "";
            }
        }
        mEditNick.setText("" + nickName);
        mEditNick.setSelection(mEditNick.getText().toString().length());//将光标移至文字末尾
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_save:
                // Trimming first means an entry of only spaces, such as "   ", counts as empty and
                // is rejected.
                String editNick = mEditNick.getText().toString().trim();
                if(TextUtils.isEmpty(editNick)){
                    ToastUtil.showToast(this, StringUtils2.getString(activity, R.string.toast_nickname));
                }else{
                    Intent intent = new Intent();
                    // This result key differs in case from the "nickname" key read in initData.
                    intent.putExtra("nickName", editNick);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
