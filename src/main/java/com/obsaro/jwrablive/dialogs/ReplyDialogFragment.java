/*
 * Collects a short reply text and submits it to one of two back ends chosen by the judgeType
 * argument. newInstance stores judgeId and judgeType in the bundle. initData runs the base setup,
 * installs the length filter and counter, creates both clients and reads the arguments back.
 * Pressing send with non-blank text shows a shared loading dialog and posts the trimmed text.
 * Either callback hides the loader and reports to the optional OnReplyListener; only success also
 * closes this dialog, so after a failure the dialog and its text stay open.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 回复评价弹框
 */
public class ReplyDialogFragment extends BaseDialogFragment {
    private RecreationRepository replyRepository;
    private ApiServiceImpl replyApi;
    /**
     * A single loader instance is created in initData and reused across submissions; the isAdded
     * checks keep it from being shown or dismissed twice.
     */
    private LoadingDialogFragment loadingDialog;
    @Bind(R.id.edit_reply_content)
    EditText mEditReplyContent;
    @Bind(R.id.txt_reply_amount)
    TextView mTxtAmount;

    private CharSequence lastText;
    /**
     * Upper bound shared by the input filter and the counter label.
     */
    private int maxLength = 60;
    private int selectionStart;
    private int selectionEnd;
    /**
     * A one-element array because EditText.setFilters takes an array; setting it replaces any
     * filters declared in the layout.
     */
    private InputFilter[] filters = new InputFilter[1];//长度过滤器 ：就是能输入字的个数

    private String judgeId;
    private String judgeType;
    /**
     * Optional; every callback checks it for null before use.
     */
    private ReplyDialogFragment.OnReplyListener listener;

    /**
     * Both values travel as strings under fixed keys that initData reads back by the same names.
     */
    public static ReplyDialogFragment newInstance(String judgeId, String judgeType) {
        ReplyDialogFragment fragment = new ReplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("judgeId", judgeId);
        bundle.putString("judgeType", judgeType);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setListener(ReplyDialogFragment.OnReplyListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_reply_dialog, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        needsRuntimePermission();
        replyRepository = new RecreationRepository();
        replyApi = new ApiServiceImpl();
        // getArguments() is dereferenced without a check, so the dialog must be created through
        // newInstance or these lines throw.
        judgeId = getArguments().getString("judgeId");
        judgeType = getArguments().getString("judgeType");
        loadingDialog = LoadingDialogFragment.newInstance("正在提交回复中...");
    }

    /**
     * Installs the length limit on the reply box: an input filter that rejects over-long
     * insertions, and a watcher that updates the remaining-count label.
     */
    private void needsRuntimePermission(){
        //长度过滤 ：
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Adds the incoming text's length to the whole current text. With 58 characters
                // present, typing 2 gives 60 and is accepted, while pasting 3 gives 61, so the
                // filter returns "" and none of the paste is inserted.
                int lross = source.toString().length() + dest.toString().length();//原来的加上现在的
                if (lross > maxLength) {
                    return "";
                } else {
                    return source;
                }
            }
        };
        //给输入框设置长度过滤器：
        mEditReplyContent.setFilters(filters);

        mEditReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps a reference to the text seen before the edit; afterTextChanged reads it.
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mEditReplyContent.getSelectionStart();
                selectionEnd = mEditReplyContent.getSelectionEnd();
                // The label reads "(n)", where n is maxLength minus lastText's length.
                mTxtAmount.setText("(" + (maxLength - lastText.length()) + ")");
                if (lastText.length() > maxLength) {
                    //Toast编辑框超过限制长度
                    ToastUtil.show(getActivity(), "您输入的字数已经超过了限制！");
                    //删除多出的字符
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    mTxtAmount.setText(s);
                }


            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    /**
     * Both ids arrive here through the debounced listeners; any other id falls through with no
     * effect.
     */
    @OnClick({R.id.txt_reply_cancel, R.id.txt_reply_send})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_reply_cancel:
                dismiss();
                break;
            case R.id.txt_reply_send:
                //回复
                if (!StringUtils2.isBlank(mEditReplyContent.getText().toString().trim())) {
                    // "0" routes to the ApiServiceImpl path and "1" to the repository path; any
                    // other judgeType, including null, does nothing on send.
                    if ("0".equals(judgeType)) {
                        submitReplyByApi();
                    } else if ("1".equals(judgeType)) {
                        submitReplyByRepository();
                    }
                } else {
                    ToastUtil.show(getActivity(), "请输入回复内容");
                }
                break;
        }
    }

    /**
     * Sends judgeId and the trimmed text as separate arguments and passes this fragment as a
     * further argument alongside the callback.
     */
    private void submitReplyByRepository() {
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        replyRepository.replyToJudge(judgeId, mEditReplyContent.getText().toString().trim(), this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                LogUtil.log("回复成功");
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                //更新回复

                if (listener != null) {
                    // The text is read again when the callback fires, so the listener gets what
                    // the box holds at that moment, trimmed.
                    listener.onReplySucceeded(mEditReplyContent.getText().toString().trim());
                }
                // Dismissed only on success; the failure branch below keeps the dialog open.
                dismiss();
            }

            @Override
            public void onFailure(String code, String error) {
                LogUtil.log("回复失败");
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                if (listener != null) {
                    listener.onReplyFailed();
                }
            }
        });

    }

    /**
     * Same flow as submitReplyByRepository, except the request goes as a map with keys "judgeId"
     * and "reply", and the BaseUrlBean success payload is not read.
     */
    private void submitReplyByApi() {
        Map<String, String> params = new HashMap<>();
        params.put("judgeId", judgeId);
        params.put("reply", mEditReplyContent.getText().toString().trim());
        LogUtil.log("回复的评价id为：" + judgeId);
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        replyApi.addReply(params, this, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> bean) {
                LogUtil.log("回复成功");
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                //更新回复

                if (listener != null) {
                    listener.onReplySucceeded(mEditReplyContent.getText().toString().trim());
                }
                dismiss();
            }

            @Override
            public void onFailure(String code, String error) {
                LogUtil.log("回复失败");
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                if (listener != null) {
                    listener.onReplyFailed();
                }
            }
        });
    }
    //回复成功，失败的接口
    public interface OnReplyListener {
        /**
         * Called after the loader is hidden when submission fails; the dialog stays open.
         */
        void onReplyFailed();

        /**
         * Receives the trimmed reply text; the dialog is dismissed right after this returns.
         */
        void onReplySucceeded(String string);
    }



}
