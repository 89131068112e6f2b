/*
 * Loads the current user's profile from the server and, once it arrives, puts one of three editing
 * fragments into the content container. initWidget reads the male flag and the push flag, then
 * starts loadUserInfo. Its success callback parses the user and calls showStepFragment, while a
 * failure shows an error state in the empty layout, which can be tapped to retry. When the
 * activity was started from a push and the step 2 fragment is visible, the back key finishes the
 * activity.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.PostPersonInfo;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.fragments.mine.EditSelfStep1Fragment;
import com.obsaro.jwrablive.fragments.mine.EditSelfStep2Fragment;
import com.obsaro.jwrablive.fragments.mine.EditSelfStepUploadHeadFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.util.HashMap;
import java.util.Map;

public class EditSelfInfoActivity extends BaseActivity {

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mTitleBack;
    @Bind(R.id.title_bar)
    View mTitleBar;
    @Bind(R.id.txt_titlebar_title)
    TextView mTvTitle;
    @Bind(R.id.emptyLayout_income)
    EmptyLayout mEmptyLayout;

    /**
     * True when the logged-in user's sex is "1"; showStepFragment uses it to choose the fragment.
     */
    private boolean male;
    public UserBean userInfo;
    public PostPersonInfo postInfo;
    /**
     * Set when the parsed isCertified is "0" or when the request fails with code "-3";
     * showStepFragment reads it.
     */
    private boolean isReviewing = false;//是否在审核中
    private FragmentManager fragmentManager;
    private boolean fromPush;//从推送跳过来的

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_self_info_activty);
    }


    @Override
    protected void initWidget() {
        mTvTitle.setText(R.string.txt_edit_info);
        male = "1".equals(FolkApplication.ub.sex);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            fromPush = intent.getExtras().getBoolean("isFromPush", false);
        }
        fragmentManager = getSupportFragmentManager();
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout repeats the request and puts the layout into error type
                // 2 while it runs.
                loadUserInfo();
                mEmptyLayout.setErrorType(2);
            }
        });
        postInfo = new PostPersonInfo();
        mTitleBack.setOnClickListener(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        ApiServiceImpl apiService = new ApiServiceImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        ResultCallback<String> resultCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A null mEmptyLayout means the views are no longer bound, so the response is
                // ignored and no fragment is added.
                if (mEmptyLayout != null) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.dismiss();
                    }
                    Gson gson = new Gson();
                    userInfo = BeanParser.parseString(gson, response, UserBean.class);
                    // Only "0" switches isReviewing on; any other value leaves it unchanged.
                    if ("0".equals(userInfo.isCertified))
                        isReviewing = true;
                    showStepFragment();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mEmptyLayout != null) {
                    mEmptyLayout.setErrorType(1);
                    // Code "-3" is treated as under review: the title bar is shown along with an
                    // info state carrying the server message. Other codes keep error type 1. Every
                    // failure also sets the error message and shows a toast.
                    if ("-3".equals(code)) {
                        isReviewing = true;
                        mTitleBar.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(3);
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        mEmptyLayout.setNotifyInfo(errorMsg);
                    }
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.setErrorMessage(errorMsg);
                }
                ToastUtil.showToast(activity, errorMsg);
            }
        };

        apiService.getUserInfo(params, this, resultCallback);
    }


    /**
     * 根据情况分发EditSelfFragment
     */
    private void showStepFragment() {
        // Returns early when a fragment already sits in the container, so a repeated success after
        // a retry does not add a second one.
        if (fragmentManager.findFragmentById(R.id.content_container) != null) {
            return;
        }
        Fragment fg;
        // Decision order: a push start gives step 2 on the back stack. Otherwise, reviewing and
        // not male gives step 1 with isAuting true; isCertified "1" or male gives the upload-head
        // fragment; anything else gives step 1 with isAuting false. For example, a female user
        // with "0" gets step 1 with true, and a reviewing male gets the upload-head fragment.
        if (fromPush) {//从推送分发
            fg = new EditSelfStep2Fragment();
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // which can happen when the response arrives late.
            fragmentManager.beginTransaction().add(R.id.content_container, fg, "EditSelfStep2Fragment")
                    .addToBackStack("tag")
                    .commitAllowingStateLoss();
        } else {
            if (isReviewing && !male) {
                fg = new EditSelfStep1Fragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAuting", isReviewing);
                fg.setArguments(bundle);
                fragmentManager.beginTransaction().add(R.id.content_container, fg, "SelfTimerReviewFragment")
                        .commitAllowingStateLoss();
            } else if ("1".equals(userInfo.isCertified) || male) {
                fg = EditSelfStepUploadHeadFragment.newInstance(false);
                fragmentManager.beginTransaction().add(R.id.content_container, fg).commitAllowingStateLoss();
            } else {
                fg = new EditSelfStep1Fragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAuting", isReviewing);
                fg.setArguments(bundle);
                fragmentManager.beginTransaction().add(R.id.content_container, fg, "SelfTimerReviewFragment")
                        .commitAllowingStateLoss();
            }
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    /**
     * When started from a push and the step 2 fragment is showing, back finishes the activity
     * instead of popping that fragment. That fragment is the only one added to the back stack, so
     * popping it would leave the container empty.
     */
    @Override
    public void onBackPressed() {
        boolean handled = false;
        if (fromPush) {//从推送跳过来的
            Fragment frag = fragmentManager.findFragmentByTag("EditSelfStep2Fragment");
            handled = frag != null && !frag.isHidden();
            if (handled) {
                finish();
                return;
            }
        }
        super.onBackPressed();
    }
}
