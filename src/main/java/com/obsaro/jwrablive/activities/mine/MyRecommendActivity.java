/*
 * Decides the first view from the cached user's inviteStatus. On the bind button it trims the
 * typed code, rejects an empty one with a toast, and sends it with tokenCustomerId to
 * InviteCodeApi. The button is disabled while the request runs and every outcome re-enables it;
 * only success switches the screen to the bound state through showBound.
 */
package com.obsaro.jwrablive.activities.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.net.invite.InviteCodeApi;
import com.obsaro.jwrablive.util.ToastUtil;

/**
 * My recommender: binds the invite code of the person who recommended the user. The input shows
 * while the account has none bound (inviteStatus "0"); after a bind it gives way to the bound tip.
 */
public class MyRecommendActivity extends BaseActivity {

    ImageButton mTitlebarImgBtnBack;
    TextView mTxtTitlebarTitle;
    EditText mEdtDialogRecCode;
    Button mBtnBindCode;
    LinearLayout mLlUnbindCode;
    TextView mTvBindTips;
    ImageView mIvBindTips;
    LinearLayout mLlBindView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_recommend);
    }

    @Override
    protected void initData() {
        mTitlebarImgBtnBack.setVisibility(View.VISIBLE);
        mTxtTitlebarTitle.setText(R.string.txt_edit_invite_code);
        // No cached user counts as unbound. Any status other than "0", including null, counts as
        // bound.
        showBound(FolkApplication.ub != null && !"0".equals(FolkApplication.ub.inviteStatus));
    }

    /**
     * Switches between the input block and the tip text. The text is set only for the bound case;
     * showing unbound just hides it.
     */
    private void showBound(boolean bound) {
        mLlUnbindCode.setVisibility(bound ? View.GONE : View.VISIBLE);
        mTvBindTips.setVisibility(bound ? View.VISIBLE : View.GONE);
        if (bound) {
            mTvBindTips.setText(R.string.toast_bd_sussess);
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.btn_bind_code:
                bindCode();
                break;
            case R.id.ll_bind_view:
                // The tip picture is shown or hidden by tapping its row.
                mIvBindTips.setVisibility(mIvBindTips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void bindCode() {
        // Trimmed, so a code of only spaces counts as empty.
        String code = mEdtDialogRecCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, getString(R.string.toast_invited_tips));
            return;
        }
        // Disabled before the call so a second tap cannot send the code again while a request is
        // pending.
        mBtnBindCode.setEnabled(false);
        try {
            new InviteCodeApi().bindInviteCode(FolkApplication.tokenCustomerId, code, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Returning at once on a null button keeps the callback from touching any of
                    // the other fields.
                    if (mBtnBindCode == null) {
                        return;
                    }
                    mBtnBindCode.setEnabled(true);
                    ToastUtil.show(MyRecommendActivity.this, getString(R.string.toast_bd_sussess));
                    showBound(true);
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (mBtnBindCode == null) {
                        return;
                    }
                    mBtnBindCode.setEnabled(true);
                    // The server's message is shown as given and the input is kept, so the user
                    // can correct the code and retry.
                    ToastUtil.show(MyRecommendActivity.this, msg);
                }
            });
        } catch (Exception e) {
            // If the call throws before any callback runs, the button is re-enabled here, so a
            // throw does not leave it disabled.
            mBtnBindCode.setEnabled(true);
            e.printStackTrace();
        }
    }
}
