/*
 * Shows one customer's ratings as a list filtered by rating level, with tab counts,
 * pull-to-refresh, load-more paging and an empty or error placeholder. Setup reads the customer id
 * and list type from the fragment arguments, then selects the "all" tab and fetches page 1. A
 * refresh, an empty-view tap or a ReplyMsgEvent from EventBus rebuilds the adapter and fetches
 * page 1 again. A tab click fetches page 1 for that level and stores the level in judgeLevel,
 * which later load-more pages reuse. Load-more tracks pageIndex and maxPageIndex and appends each
 * new page to judgeLists, the list the adapter shows.
 */
package com.obsaro.jwrablive.fragments.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.CommentListAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.EventMessage.ReplyMsgEvent;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评价列表页面
 */
public class RequestCommentFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.comments_detail_empty_layout)
    EmptyLayout emptyLayout;
    private CommentListAdapter adapter;
    private String customerId;
    /**
     * Read from the "CommentType" argument in initData; -1 stays only until that runs.
     */
    private int commentType = -1;
    /**
     * Holds the list of rating groups shared with the adapter; a refresh clears and refills it,
     * and load-more appends to it.
     */
    private List<List<JudgeBean>> judgeLists = null;
    private ApiServiceImpl commentApi;
    @Bind(R.id.comment_rgp)
    RadioGroup mCommentRgp;

    @Bind(R.id.view_divider_comment_detail)
    View viewDivider;

    @Bind(R.id.plv_comments_detail)
    PullableListView mPlvCommentDetail;

    @Bind(R.id.comment_title_all)
    RadioButton mRbtnAll;

    @Bind(R.id.comment_title_good)
    RadioButton mRbtnGood;

    @Bind(R.id.comment_title_middle)
    RadioButton mRbtnMiddle;

    @Bind(R.id.comment_title_negtive)
    RadioButton mRbtnNegative;

    @Bind(R.id.prl_comments_detail)
    PullToRefreshLayout mPullToRefreshLayout;

    private PullToRefreshLayout refreshLayout;
    /**
     * Highest page requested so far; onLoadMore compares it with pageIndex to decide how to
     * advance.
     */
    private int maxPageIndex;
    private int pageIndex = 1;
    /**
     * Page size sent to the server, and also the count onLoadMore uses to tell whether the loaded
     * pages are full.
     */
    private int pageItemCount = 8;
    private int customerType = 0;
    /**
     * Level of the selected tab: "0" all, "1" good, "2" middle, "3" negative, following the cases
     * in setClickListener.
     */
    private String judgeLevel = "0";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so reply events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_push_order_comment, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() must be set before this runs; without arguments this line throws.
        customerId = this.getArguments().getString("customerId");
        commentApi = new ApiServiceImpl();
        commentType = this.getArguments().getInt("CommentType");
        // 101: 自己的评价，102: 他人的评价
        if (FolkApplication.ub != null) {
            // If customerId is absent from the arguments it is null, and equals returns false,
            // giving 102.
            if (FolkApplication.ub.customerId.equals(customerId)) {
                customerType = 101;
            } else {
                customerType = 102;
            }
        } else {
            customerType = 102;
        }
        initList();
    }

    private void initList() {
        // The adapter keeps this same list instance, so later code clears and refills it instead
        // of replacing it.
        judgeLists = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mPullToRefreshLayout.setOnRefreshListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshComments(null);
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Checking the "all" tab here only sets its look; the fetch comes from the next line,
        // using the current judgeLevel, which starts at "0".
        mRbtnAll.setChecked(true);
        refreshComments(null);
    }

    @Subscribe
    public void onReplyMsgEvent(ReplyMsgEvent event) {
        refreshComments(null);
    }

    private void refreshComments(PullToRefreshLayout pullToRefreshLayout) {
        // The adapter is rebuilt on every refresh, so the one-page callbacks below always write
        // into the current adapter.
        adapter = new CommentListAdapter(mPlvCommentDetail, judgeLists, R.layout.item_comment_detail_layout, customerType, 2);
        mPlvCommentDetail.setAdapter(adapter);
        requestComments("4", judgeLevel, pullToRefreshLayout);
    }

    private void requestComments(String judgeType, String judgeLevel, PullToRefreshLayout pullToRefreshLayout) {
        // Stored in a field so the async callbacks know which pull gesture to close; null means
        // the reload did not come from a pull, and the callbacks skip that step.
        refreshLayout = pullToRefreshLayout;
        // Resets paging, so a later load-more continues from page 1.
        pageIndex = 1;
        maxPageIndex = pageIndex;
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("judgeType", judgeType);
        params.put("judgeLevel", judgeLevel);
        params.put("pageIndex", "1");
        params.put("pageItemCount", pageItemCount + "");
        commentApi.findJudgeDetails(params, this, new ResultCallback<JudgeAllBean>() {
            @Override
            public void onSuccess(JudgeAllBean judgeBeans) {
                // The tab labels are rebuilt from the totals the server returns, for example
                // "全部(12)".
                mRbtnAll.setText("全部" + "(" + judgeBeans.amount + ")");
                mRbtnGood.setText("好评" + "(" + judgeBeans.high + ")");
                mRbtnMiddle.setText("中评" + "(" + judgeBeans.middle + ")");
                mRbtnNegative.setText("差评" + "(" + judgeBeans.low + ")");
                adapter.setData(judgeBeans.JudgementList);
                judgeLists.clear();
                judgeLists.addAll(judgeBeans.JudgementList);

                // An empty result switches the placeholder to "no data" instead of showing a blank
                // list.
                if (judgeLists.size() == 0) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                        emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                    }
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.dismiss();
                    }
                }

                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onFailure(String errorNum, String msg) {
                // The server code "10002" is treated as "no data", and the pull is closed as
                // NO_MORE instead of FAIL.
                if (errorNum.equals("10002")) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                        emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                    }

                } else {

                    // The full-screen error replaces the list only when nothing is on screen; if
                    // old items are showing they stay, and a toast is shown instead.
                    if (judgeLists == null || judgeLists.size() == 0) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                    }

                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                }
            }
        });
    }

    private void hideCommentTabs() {
        mCommentRgp.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }

    @OnClick({R.id.comment_title_all, R.id.comment_title_good, R.id.comment_title_middle, R.id.comment_title_negtive})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.comment_title_all:
                // The level is passed directly for this request, then saved to judgeLevel so that
                // later refreshes and load-more pages use the same filter.
                requestCommentsByLevel("0");
                judgeLevel = "0";
                break;
            case R.id.comment_title_good:
                requestCommentsByLevel("1");
                judgeLevel = "1";
                break;
            case R.id.comment_title_middle:
                requestCommentsByLevel("2");
                judgeLevel = "2";
                break;
            case R.id.comment_title_negtive:
                requestCommentsByLevel("3");
                judgeLevel = "3";
                break;
        }
    }

    private void requestCommentsByLevel(String judgeLevel) {
        // The request passes no refresh layout, so a tab switch never closes a pull gesture.
        requestComments("4", judgeLevel, null);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refreshComments(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        int size = 0;
        // Each list entry is itself a list, so the item count is the sum of the inner sizes.
        for (int i = 0; i < judgeLists.size(); i++) {
            size += judgeLists.get(i).size();
        }
        // Example: with 8 items per page and 8 items on page 1, size is 8 = 8 × 1, so pageIndex
        // becomes 2; it is then above maxPageIndex 1, so max becomes 2 and page 2 is requested.
        if (size == pageItemCount * pageIndex) {
            pageIndex += 1;
        }

        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
            loadMoreComments(pullToRefreshLayout);
        } else {
            // When the pages are not full, or this page was already requested, pageIndex still
            // moves forward by one before the request.
            pageIndex += 1;
            loadMoreComments(pullToRefreshLayout);
        }
    }

    private void loadMoreComments(final PullToRefreshLayout pullToRefreshLayout) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        // Load-more sends judgeType "3", while a page-1 fetch sends "4".
        params.put("judgeType", "3");
        params.put("judgeLevel", judgeLevel);
        params.put("pageIndex", pageIndex + "");
        params.put("pageItemCount", pageItemCount + "");
        commentApi.findJudgeDetails(params, this, new ResultCallback<JudgeAllBean>() {
            @Override
            public void onSuccess(JudgeAllBean judgeBeans) {

                //当返回的数据是一页的，才加
                if (judgeBeans.JudgementList.size() == pageItemCount) {
                    pageIndex += 1;
                }
                judgeLists.addAll(judgeBeans.JudgementList);
                // The whole list built so far goes to the adapter, not just the new page.
                adapter.setData(judgeLists);
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onFailure(String errorNum, String msg) {
                // A failed page moves pageIndex back one step and lowers maxPageIndex to match, so
                // the next load-more asks for that page again.
                pageIndex -= 1;
                maxPageIndex = pageIndex;
                if (errorNum.equals("10002")) {
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                        // This toast shows only when a pull gesture is present, because it sits
                        // inside the null check.
                        ToastUtil.showToastText("没有更多数据了", context);
                    }

                } else {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
