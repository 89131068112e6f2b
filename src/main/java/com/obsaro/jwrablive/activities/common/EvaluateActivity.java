/*
 * Lets the user post an evaluation. initData reads type, postId, customerId and tradeId from the
 * intent extras. On submit, the code first checks that both a level and a name-visibility choice
 * are made. It then builds a string map of request fields, shows a loading dialog and sends the
 * map through ApiServiceImpl.submitJudge. On success it toasts, dismisses the dialog and closes
 * the screen; on failure it toasts the server message and leaves the form open for another try.
 */
package com.obsaro.jwrablive.activities.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 发布评论界面
 */
public class EvaluateActivity extends BaseActivity {
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack; //返回
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle; //标题
    @Bind(R.id.rBtn_goods_evaluate)
    RadioButton mRbtnGoodsEvaluate; //好评
    @Bind(R.id.rBtn_middle_evaluate)
    RadioButton mRbtnMiddleEvaluate; //中评
    @Bind(R.id.rBtn_bad_evaluate)
    RadioButton mRbtnBadEvaluate; //差评
    @Bind(R.id.edit_evaluate_content)
    EditText mEditEvaluateContent; //评论内容
    @Bind(R.id.cb_evaluate_hide_name)
    RadioButton mRbtnHideName;
    @Bind(R.id.cb_evaluate_publish_name)
    RadioButton mRbtnPublishName; // 公开姓名

    /**
     * Created in initData and used by submitEvaluate to send the request.
     */
    private ApiServiceImpl judgeService;

    /**
     * Raw intent value 0 to 3; submitEvaluate maps it to the request values "1" to "4".
     */
    private int judgeType;// 评判类型
    // 传入的postId
    private String postId;
    // 评判对象的customerId
    private String customerId;
    // 交易Id
    private String tradeId;
    private LoadingDialogFragment loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void initData() {
        super.initData();
        judgeService = new ApiServiceImpl();
        // Requires the launching intent to carry extras. getInt returns 0 when "type" is absent,
        // which is sent as judgeType "1".
        judgeType = getIntent().getExtras().getInt("type");
        // 获取postId
        if (null != getIntent().getExtras().getString("postId")) {
            postId = getIntent().getExtras().getString("postId");
        }
        // 获取被评id
        if (null != getIntent().getExtras().getString("customerId")) {
            customerId = getIntent().getExtras().getString("customerId");
        }
        // 交易Id,
        if (null != getIntent().getExtras().getString("tradeId")) {
            tradeId = getIntent().getExtras().getString("tradeId");
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mImgBtnBack.setVisibility(View.VISIBLE);
        mTxtTitleBarTitle.setText(StringUtils2.getString(activity, R.string.mine_txt_review));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.btn_evaluate_submit})
    public void setClickListener(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.btn_evaluate_submit:
                submitEvaluate();
                break;
            default:
                break;
        }
    }

    /**
     * @Des 提交评论
     */
    private void submitEvaluate() {
        // Two guards run before any request. With no level checked, the level toast shows and
        // nothing is sent. With a level but neither name option checked, the type toast shows
        // instead.
        if (!mRbtnGoodsEvaluate.isChecked() && !mRbtnMiddleEvaluate.isChecked() && !mRbtnBadEvaluate.isChecked()) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_select_evaluate_level));
        } else if (!mRbtnHideName.isChecked() && !mRbtnPublishName.isChecked()) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_select_evaluate_type));
        } else {
            // 提交评论,组装Map
            Map<String, String> map = new HashMap<String, String>();
            // postId falls back to "" when absent, while tradeId and customerId are put as null
            // when absent.
            map.put("postId", postId == null ? "" : postId);
            // 评论类型
            if (judgeType == 0) {
                map.put("judgeType", "1");
            } else if (judgeType == 1) {
                map.put("judgeType", "2");
            } else if (judgeType == 2) {
                map.put("judgeType", "3");
            } else if (judgeType == 3) {
                map.put("judgeType", "4");
            }
            // 交易Id
            map.put("tradeId", tradeId);
            // 评判者Id
            map.put("judgerCustomerId", FolkApplication.tokenCustomerId);
            // 被评身份Id
            map.put("customerId", customerId);
            // 评论内容
            if (!TextUtils.isEmpty(mEditEvaluateContent.getText().toString().trim())) {
                map.put("description", mEditEvaluateContent.getText().toString().trim());
            } else {
                map.put("description", "");
            }
            // 评论等级
            if (mRbtnGoodsEvaluate.isChecked()) {
                map.put("judgeLevel", "1");
            } else if (mRbtnMiddleEvaluate.isChecked()) {
                map.put("judgeLevel", "2");
            } else if (mRbtnBadEvaluate.isChecked()) {
                map.put("judgeLevel", "3");
            }
            // 公开身份的状态
            if (mRbtnHideName.isChecked()) { // 隐私状态
                map.put("isAnonymous", "1");
            } else if (mRbtnPublishName.isChecked()) { // 公开状态
                map.put("isAnonymous", "0");
            }
            loadingDialog = LoadingDialogFragment.newInstance(StringUtils2.getString(activity, R.string.txt_submit_data));
            // 防止弹出重叠
            FragmentUtil.removeFragmentByTag(activity, "loadingDialogFragment");
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
            judgeService.submitJudge(map, this, new ResultCallback<BaseUrlBean<JudgeBean>>() {
                @Override
                public void onSuccess(BaseUrlBean<JudgeBean> resultData) {
                    ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_evaluate_success));
                    // The dialog is dismissed only while it is still attached.
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    // 关闭此界面
                    finish();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // The server's errorMsg is shown as-is, and the screen stays open so the user
                    // can submit again.
                    ToastUtil.showToast(activity, errorMsg);
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }


}
