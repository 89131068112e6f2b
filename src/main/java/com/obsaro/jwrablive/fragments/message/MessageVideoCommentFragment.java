/*
 * Shows the current customer's received evaluations in a pull-to-refresh list, filtered by four
 * radio tabs whose labels carry per-level counts. Every full reload (first load, pull or tab
 * click) goes through loadJudges(), which resets paging to page 1, refills the list and updates
 * the counts. Reaching the end of the list goes through onLoadMoreRequested() and
 * loadMoreJudges(), which append only evaluations not already shown. mJudgeList is handed to the
 * adapter, so both paths change it in place and then notify the adapter. initView() and
 * initListeners() rely on the tip formats and the adapter that initData() creates.
 */
package com.obsaro.jwrablive.fragments.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.JudgeEvaluateAdapter;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.request.BillRequest;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息-消息列表-评论
 */
public class MessageVideoCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    private String mParam1;
    private String mParam2;
    private String mCustomerId;
    private BillRequest mRequest;
    /**
     * Level sent with every request: "0" for all, "1" good, "2" middle, "3" negative. It is set by
     * setClickListener() and kept for refreshes and load-more.
     */
    private String mJudgeLevel = "0";
    /**
     * mPageIndex is the page the next load-more asks for. mLastRequestedPage lets
     * onLoadMoreRequested() see whether a success already advanced it. mPageSize is both the
     * request size and the full-page threshold.
     */
    private int mPageIndex, mPageSize = 20, mLastRequestedPage;
    private boolean mHasNewItems = false;
    /**
     * Given to the adapter in initAdapter() and setNewData(). It is refilled by loadJudges() and
     * appended to by loadMoreJudges().
     */
    private List<JudgeBean> mJudgeList;
    private JudgeEvaluateAdapter mAdapter;
    /**
     * Each format takes one count. They are loaded once in initData(), filled with 0 in
     * initView(), and filled with server counts after each full reload.
     */
    private String mAllTipsFormat, mGoodTipsFormat, mMiddleTipsFormat, mNegativeTipsFormat;
    private boolean mInitialized = false;

    @BindView(R.id.spv_user_video_evaluate)
    SwipeRefreshLayout spvUserVideoEvaluate;
    @BindView(R.id.rv_user_video_evaluate)
    RecyclerView rvUserVideoEvaluate;
    @BindView(R.id.comment_rgp)
    RadioGroup mCommentRgp;
    @BindView(R.id.comment_title_all)
    RadioButton mRbtnAll;
    @BindView(R.id.comment_title_good)
    RadioButton mRbtnGood;
    @BindView(R.id.comment_title_middle)
    RadioButton mRbtnMiddle;
    @BindView(R.id.comment_title_negtive)
    RadioButton mRbtnNegative;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.view_login)
    RelativeLayout rlLogin;


    /**
     * Both strings go into the argument bundle, so they reach onCreate() even when the system
     * recreates the fragment.
     */
    public static MessageVideoCommentFragment newInstance(String param1, String param2) {
        MessageVideoCommentFragment fragment = new MessageVideoCommentFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(PARAM1_KEY);
            mParam2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_video_comment, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The customer id is read once here, and every request made by this fragment sends this
        // captured value.
        mCustomerId = FolkApplication.tokenCustomerId;
        mRequest = new BillRequest();
        mAllTipsFormat = getString(R.string.comments_detail_child_tips1);
        mGoodTipsFormat = getString(R.string.comments_detail_child_tips2);
        mMiddleTipsFormat = getString(R.string.comments_detail_child_tips3);
        mNegativeTipsFormat = getString(R.string.comments_detail_child_tips4);
        initAdapter();
    }

    private void initAdapter() {
        mJudgeList = new ArrayList<>();
        spvUserVideoEvaluate.setOnRefreshListener(this);
        spvUserVideoEvaluate.setColorSchemeColors(Color.rgb(250, 130, 158));
        rvUserVideoEvaluate.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new JudgeEvaluateAdapter(getActivity(), mJudgeList, R.layout.layout_user_evaluate_item);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested() when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rvUserVideoEvaluate);
        rvUserVideoEvaluate.setAdapter(mAdapter);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Starts on the "all" tab with zero counts until the first response replaces them.
        mRbtnAll.setChecked(true);
        mRbtnAll.setText(String.format(mAllTipsFormat, 0));
        mRbtnGood.setText(String.format(mGoodTipsFormat, 0));
        mRbtnMiddle.setText(String.format(mMiddleTipsFormat, 0));
        mRbtnNegative.setText(String.format(mNegativeTipsFormat, 0));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Opens the evaluator's user page. position indexes mJudgeList directly, which works
        // because that is the list the adapter shows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("customerId", mJudgeList.get(position).judgerId);
            ActivityNavigator.startActivity(getActivity(), HomeUserPagerActivity.class, bundle);
        });
    }

    @OnClick({R.id.comment_title_all, R.id.comment_title_good, R.id.comment_title_middle, R.id.comment_title_negtive})
    public void setClickListener(View v) {
        // An id outside this switch leaves mJudgeLevel unchanged. Every tab click restarts from
        // page 1 at the chosen level.
        switch (v.getId()) {
            case R.id.comment_title_all:
                mJudgeLevel = "0";
                break;
            case R.id.comment_title_good:
                mJudgeLevel = "1";
                break;
            case R.id.comment_title_middle:
                mJudgeLevel = "2";
                break;
            case R.id.comment_title_negtive:
                mJudgeLevel = "3";
                break;
        }
        loadJudges("0", mJudgeLevel);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadJudges("0", mJudgeLevel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Full reload of page 1. It does nothing while FolkApplication.ub is null or the views are
     * unbound. Otherwise it resets both page counters to 1, so the next load-more asks for page 2,
     * and shows the refresh spinner until a callback turns it off.
     */
    private void loadJudges(String judgeType, String judgeLevel) {
        if (FolkApplication.ub == null) return;
        if (rvUserVideoEvaluate == null) return;
        mPageIndex = 1;
        mLastRequestedPage = mPageIndex;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", mCustomerId);
        map.put("judgeType", judgeType);
        map.put("judgeLevel", judgeLevel);
        map.put("pageIndex", "1");
        map.put("pageItemCount", "" + mPageSize);
        map.put("versionFlag", "1");
        spvUserVideoEvaluate.setRefreshing(true);
        mRequest.getJudgeList(map, this, new ApiCallback<BaseUrlBean<JudgeAllBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<JudgeAllBean> response) {

                // The response can arrive after unbind() has nulled the views. mRbtnAll is checked
                // as the signal for all of them.
                if (mRbtnAll == null) return;

                mRbtnAll.setText(String.format(mAllTipsFormat, response.data.amount));
                mRbtnGood.setText(String.format(mGoodTipsFormat, response.data.high));
                mRbtnMiddle.setText(String.format(mMiddleTipsFormat, response.data.middle));
                mRbtnNegative.setText(String.format(mNegativeTipsFormat, response.data.low));
                // Cleared and refilled in place instead of being replaced, so mJudgeList stays the
                // same list that load-more appends to.
                mJudgeList.clear();
                mJudgeList.addAll(flatten(response.data.JudgementList));
                mAdapter.setNewData(mJudgeList);
                // A first page shorter than mPageSize (for example 12 of 20) means there is
                // nothing more, so load-more is ended. A full page of 20 switches it back on after
                // an earlier end.
                if (mJudgeList.size() < mPageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.setEnableLoadMore(true);
                }
                if (mJudgeList.size() == 0) {
                    if (null != emptyLayout) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                        emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                    }
                } else {
                    if (null != emptyLayout)
                        emptyLayout.dismiss();
                }
                if (null != spvUserVideoEvaluate)
                    spvUserVideoEvaluate.setRefreshing(false);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                try {
                    if (mRbtnAll == null) return;

                    // Code "10002" is shown with the no-data state and no toast, and the list
                    // keeps its current contents.
                    if (errorCode.equals("10002")) {
                        if (null != emptyLayout) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                            emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                        }
                        if (null != spvUserVideoEvaluate)
                            spvUserVideoEvaluate.setRefreshing(false);
                    } else {
                        // Any other code shows a toast and puts the empty layout into its
                        // network-error state.
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                        if (null != spvUserVideoEvaluate)
                            spvUserVideoEvaluate.setRefreshing(false);
                        if (null != emptyLayout)
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                } catch (NullPointerException e) {
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadJudges("0", mJudgeLevel);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Waits 500 ms, then chooses the page. With 20 per page: after loadJudges() both counters
        // are 1, so the index is bumped to 2 and page 2 is requested. A full page moves the index
        // to 3, which the next call uses as is (3 > 1) and records. After a failure steps the
        // index back, it equals or trails the recorded page, so it is bumped and the same page is
        // requested again.
        rvUserVideoEvaluate.postDelayed(() -> {
            if (mPageIndex > mLastRequestedPage) {
                mLastRequestedPage = mPageIndex;
            } else {
                mPageIndex++;
            }
            loadMoreJudges();
        }, 500);
    }

    /**
     * The page's evaluations, its groups one after another.
     */
    private static List<JudgeBean> flatten(List<List<JudgeBean>> groups) {
        List<JudgeBean> judges = new ArrayList<>();
        for (List<JudgeBean> group : groups) {
            judges.addAll(group);
        }
        return judges;
    }

    /**
     * Requests page mPageIndex at the current level with judgeType fixed to "0". Only evaluations
     * that List.contains() does not find in mJudgeList are appended.
     */
    private void loadMoreJudges() {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", mCustomerId);
        map.put("judgeType", "0");
        map.put("judgeLevel", mJudgeLevel);
        map.put("pageIndex", "" + mPageIndex);
        map.put("pageItemCount", "" + mPageSize);
        map.put("versionFlag", "1");
        mRequest.getJudgeList(map, this, new ApiCallback<BaseUrlBean<JudgeAllBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<JudgeAllBean> response) {
                List<JudgeBean> judges = flatten(response.data.JudgementList);
                // A full page moves the index on for the next request. A short page leaves it
                // unchanged, and it is stepped back below.
                if (judges.size() == mPageSize) {
                    mPageIndex++;
                }
                List<JudgeBean> list = new ArrayList<>();
                for (int i = 0; i < judges.size(); i++) {
                    // Skipping evaluations already present keeps any entry from being shown twice
                    // when a page is fetched again.
                    if (!mJudgeList.contains(judges.get(i))) {
                        mHasNewItems = true;
                        list.add(judges.get(i));
                        mJudgeList.add(judges.get(i));
                    }
                }
                // mHasNewItems stays set across calls until a full page with new items arrives. A
                // short page, or one with nothing new, steps the index back and calls loadMoreEnd().
                if (mHasNewItems) {
                    if (judges.size() >= mPageSize) {
                        mHasNewItems = false;
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    } else {
                        mPageIndex--;
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mPageIndex--;
                    mAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Steps the index back so that the next onLoadMoreRequested() retries the same
                // page. For "10002" loading is ended instead of being marked as failed.
                mPageIndex--;
                if (null != spvUserVideoEvaluate)
                    spvUserVideoEvaluate.setRefreshing(false);
                if (errorCode.equals("10002")) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }
}
