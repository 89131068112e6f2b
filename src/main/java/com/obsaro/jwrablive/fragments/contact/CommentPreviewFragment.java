/*
 * Shows a customer's review summary, made of a praise percentage and counts of good, middle and
 * negative reviews, with a button that opens the full review list. initData reads the target
 * customerId and a caller marker from the arguments, then loadCommentSummary requests the summary
 * through ApiServiceImpl. While waiting it shows LoadingStateView, and on failure it shows an
 * error state whose tap retries. onClick either leaves the screen, in a way that depends on the
 * caller marker, or opens CommentDetailActivity for the same customerId.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.common.CommentDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.CommentPreviewBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.widgets.LoadingStateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论点击后展示的界面
 */
public class CommentPreviewFragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.comment_good_ratio)
    TextView mCommentGoodRatio;
    @Bind(R.id.comment_good_num)
    TextView mCommentGoodNum;
    @Bind(R.id.comment_middle_num)
    TextView mCommentMiddleNum;
    @Bind(R.id.comment_negative_num)
    TextView mCommentNegativeNum;
    @Bind(R.id.net_load_view)
    LoadingStateView mLoadingStateView;
    @Bind(R.id.comment_btn_detail)
    Button mDetailBtn;
    /**
     * Taken from the "customerId" argument, otherwise from FolkApplication.tokenCustomerId, and
     * left null when there are no arguments at all.
     */
    private String customerId;     //用户ID
    /**
     * Holds the "CommentsActivity" argument. Its empty default makes the back button pop the back
     * stack.
     */
    private String sourceActivity = "";        //跳转来源

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comments_preview, null);
    }

    @Override
    protected void initData() {
        // The title is a fixed literal rather than a string resource.
        mTxtTitlebarTitle.setText("评价");
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.getString("CommentsActivity") != null) {
                sourceActivity = mBundle.getString("CommentsActivity", "");
            }
            //获取用户ID
            if (mBundle.getString("customerId") != null) {
                customerId = mBundle.getString("customerId");
            } else {
                customerId = FolkApplication.tokenCustomerId;
            }
        }
        // The request starts before the retry listener is set; the listener is only needed after a
        // failure.
        loadCommentSummary();
        mLoadingStateView.setOnErrorListener(new LoadingStateView.OnErrorListener() {
            @Override
            public void errorClick() {
                loadCommentSummary();
            }
        });
    }

    /**
     * 加载评论统计概要
     */
    private void loadCommentSummary() {
        // The detail button stays hidden until a summary arrives, so it only appears after a
        // successful load.
        mDetailBtn.setVisibility(View.GONE);
        mLoadingStateView.setLoading();

        Map<String, String> params = new HashMap<>();
        // customerId is the only parameter and may be null when the fragment had no arguments.
        params.put("customerId", customerId);

        ApiServiceImpl apiService = new ApiServiceImpl();
        apiService.fetchCommentPreview(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
                mLoadingStateView.dismiss();
                mDetailBtn.setVisibility(View.VISIBLE);
                CommentPreviewBean commentPreviewBean =
                        BeanParser.parseCommentPreview(res.toString());
                // When all three counts are zero, a fixed placeholder text replaces the
                // percentage. Otherwise rateOfPraise gets a percent sign, so 85 shows as "85%".
                if (commentPreviewBean.highlyCnt == 0
                        && commentPreviewBean.middleCnt == 0
                        && commentPreviewBean.lowlyCnt == 0) {
                    mCommentGoodRatio.setText("暂无评价");
                } else {
                    mCommentGoodRatio.setText(commentPreviewBean.rateOfPraise + "%");
                }
                // Appending "" turns the count into a String, because TextView.setText(int) would
                // read the number as a resource id.
                mCommentGoodNum.setText(commentPreviewBean.highlyCnt + "");
                mCommentMiddleNum.setText(commentPreviewBean.middleCnt + "");
                mCommentNegativeNum.setText(commentPreviewBean.lowlyCnt + "");
            }

            @Override
            public void onFailure(String code, String msg) {
                // The detail button stays hidden, and tapping the error view calls
                // loadCommentSummary again.
                mLoadingStateView.setNetError();
            }
        });
    }

    @Override
    @OnClick({R.id.titlebar_imgBtn_back, R.id.comment_btn_detail})
    public void onClick(View v) {
        FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Opened with the "CommentsActivity" marker, back finishes the host activity;
                // otherwise it pops this fragment off the fragment back stack.
                if ("CommentsActivity".equals(sourceActivity)) {
                    getActivity().finish();
                } else {
                    fragmentManager.popBackStack();
                }
                break;
            case R.id.comment_btn_detail:
                Bundle bundle = new Bundle();
                // The detail screen receives the same customerId used for the summary.
                bundle.putString("customerId", customerId);
                ActivityNavigator.startActivityWithBundle(getActivity(), CommentDetailActivity.class, bundle);
                break;
        }
    }
}
