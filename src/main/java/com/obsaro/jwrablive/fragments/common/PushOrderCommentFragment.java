/*
 * Shows a paged, pull-to-refresh list of comments for the customer named in the arguments,
 * filtered by rating level through four radio buttons. A full reload (initial view, pull-down, tap
 * on the placeholder, reply event or rating click) goes through requestJudges. That method always
 * asks for page 1 with type "3", replaces the shared judgements list and updates the counts shown
 * on the buttons. Pull-up goes through onLoadMore and loadPage, which append further pages using
 * the pageIndex, lastPageLoaded and judgeLevel fields that reloads reset and clicks set. The
 * fragment registers with EventBus when its view is created and unregisters when that view is
 * destroyed.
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
 * 浏览他人评论 judgeType 3
 */
public class PushOrderCommentFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.prl_comments_detail)
    PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.plv_comments_detail)
    PullableListView mPlvCommentDetail;
    @Bind(R.id.comments_detail_empty_layout)
    EmptyLayout emptyLayout;

    @Bind(R.id.comment_rgp)
    RadioGroup mCommentRgp;
    @Bind(R.id.comment_title_all)
    RadioButton mRbtnAll;
    @Bind(R.id.comment_title_good)
    RadioButton mRbtnGood;
    @Bind(R.id.comment_title_middle)
    RadioButton mRbtnMiddle;
    @Bind(R.id.comment_title_negtive)
    RadioButton mRbtnNegative;
    @Bind(R.id.view_divider_comment_detail)
    View viewDivider;

    private CommentListAdapter commentAdapter;//评论列表
    private ApiServiceImpl judgeApi;//评论api

    private String customerId;
    /**
     * Read from the CommentType argument. Only the values 0 and 3 let a rating click start a
     * request.
     */
    private int commentType = -1;//评论类型
    /**
     * Each element is one inner list of JudgeBean taken from a response's JudgementList.
     * onLoadMore counts loaded comments by summing the inner list sizes, and this same list object
     * is handed to every new adapter.
     */
    private List<List<JudgeBean>> judgements = null;//当前评论的分页的数据

    /**
     * One-based, and reset to 1 by every full reload.
     */
    private int pageIndex = 1;//当前页
    private int pageItemCount = 8;//一页包含的评论个数


    private int viewerType = 0;//当前登陆用户的身份

    /**
     * The layout that the requestJudges callback finishes. It is set by each requestJudges call
     * and is null when the reload did not come from a pull gesture.
     */
    private PullToRefreshLayout refreshLayout;
    /**
     * Sent with every request: "0" for all, "1" good, "2" middle and "3" negative, following the
     * button-to-level mapping in setClickListener.
     */
    private String judgeLevel = "0";//默认全部评论

    /**
     * The highest page index that onLoadMore has requested. onLoadMore compares it with pageIndex
     * to choose a branch, and a failed load lowers it again.
     */
    private int lastPageLoaded = 0;//当前加载最后一页;


    /**
     * This registration is paired with unregister in onDestroyView. EventBus throws when an
     * already-registered subscriber registers again, so each created view must be destroyed before
     * the next one is created.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注册订阅者
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_request, container, false);
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        // getArguments must be non-null. A missing CommentType reads as 0, which filterByLevel
        // still handles.
        customerId = bundle.getString("customerId");


        judgeApi = new ApiServiceImpl();

        //初始化评论类型
        commentType = bundle.getInt("CommentType");
        // viewerType becomes 101 only when a user is logged in and that user's customerId equals
        // the viewed one; in every other case it is 102. The value is handed to every adapter
        // built in refreshComments.
        if (FolkApplication.ub != null) {
            if (FolkApplication.ub.customerId.equals(customerId)) {
                // view my self
                viewerType = 101;
            } else {
                // view others
                viewerType = 102;
            }
        } else {
            //view others
            viewerType = 102;
        }


        initJudgeList();
    }

    private void initJudgeList() {
        // Must exist before refreshComments runs, because the adapter receives this list and the
        // callbacks clear and append to it.
        judgements = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mPullToRefreshLayout.setOnRefreshListener(this);
        // Tapping the empty or error placeholder shows the loading state and reloads page 1
        // without a pull layout, so no refresh animation is finished afterwards.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshComments(null);
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //默认显示全部评论
        mRbtnAll.setChecked(true);
        refreshComments(null);
    }

    /**
     * With no thread mode given, EventBus delivers the event on the posting thread. Every reply
     * event triggers a full reload at the current judgeLevel.
     */
    @Subscribe
    public void onReplyMsgEvent(ReplyMsgEvent event) {
        //收到回复消息后刷新页面
        refreshComments(null);


    }

    private void refreshComments(PullToRefreshLayout refreshLayout) {
        // A fresh adapter is built on each full reload, replacing the previous one. It receives
        // the current judgements list, the viewerType and the type 3.
        commentAdapter = new CommentListAdapter(mPlvCommentDetail, judgements, R.layout.item_comment_detail_layout, viewerType, 3);
        mPlvCommentDetail.setAdapter(commentAdapter);
        // 3 浏览他人

        requestJudges("3", judgeLevel, refreshLayout);

    }

    private void requestJudges(String judgeType, String judgeLevel, final PullToRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Resetting both counters makes onLoadMore count from page 1 again. The request itself
        // always asks for page 1, whatever pageIndex holds.
        pageIndex = 1;
        lastPageLoaded = pageIndex;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("judgeType", judgeType);
        map.put("judgeLevel", judgeLevel);
        map.put("pageIndex", "1");
        map.put("pageItemCount", "" + pageItemCount);
        judgeApi.findJudgeDetails(map, this, new ResultCallback<JudgeAllBean>() {
            @Override
            public void onSuccess(JudgeAllBean judgeAllBean) {

                // The counts come from the totals in the response, not from the size of the
                // returned page.
                mRbtnAll.setText("全部" + "(" + judgeAllBean.amount + ")");
                mRbtnGood.setText("好评" + "(" + judgeAllBean.high + ")");
                mRbtnMiddle.setText("中评" + "(" + judgeAllBean.middle + ")");
                mRbtnNegative.setText("差评" + "(" + judgeAllBean.low + ")");
                // The adapter receives the response list, and judgements is then refilled with the
                // same elements. Later appends in loadPage therefore build on page 1 of this
                // level.
                commentAdapter.setData(judgeAllBean.JudgementList);
                judgements.clear();
                judgements.addAll(judgeAllBean.JudgementList);
                // An empty first page shows the no-data placeholder; otherwise the placeholder is
                // hidden. The null checks cover the case where the view fields have already been
                // cleared.
                if (judgements.size() == 0) {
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


                // The field is read when the response arrives. If another reload has started in
                // the meantime, this finishes the layout (or none) that the newer call stored.
                if (PushOrderCommentFragment.this.refreshLayout != null) {
                    PushOrderCommentFragment.this.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }


            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Any NullPointerException raised inside, for instance from a null errorCode or
                // from view fields that have been cleared, is caught and ignored.
                try {
                    mRbtnAll.setText("全部" + "(0)");
                    mRbtnGood.setText("好评" + "(0)");
                    mRbtnMiddle.setText("中评" + "(0)");
                    mRbtnNegative.setText("差评" + "(0)");
                    // Error code 10002 shows the no-data placeholder and finishes with NO_MORE.
                    // Other codes show the network-error placeholder when nothing is loaded, or a
                    // toast over the existing list, and then finish with FAIL.
                    if (errorCode.equals("10002")) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                            emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                        }

                        if (PushOrderCommentFragment.this.refreshLayout != null) {
                            PushOrderCommentFragment.this.refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                        }
                    } else {//网络异常，或者其他异常
                        if (judgements == null || judgements.size() == 0) {
                            if (emptyLayout != null) {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        } else {//网络异常
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                        }
                        if (PushOrderCommentFragment.this.refreshLayout != null) {
                            PushOrderCommentFragment.this.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        }
                    }

                } catch (NullPointerException e) {

                }


            }
        });
    }


    /**
     * Each button reloads page 1 at its level. filterByLevel receives the level directly, and
     * judgeLevel is stored for later loadPage calls, so the order of the two lines does not change
     * the current request.
     */
    @OnClick({R.id.comment_title_all, R.id.comment_title_good, R.id.comment_title_middle, R.id.comment_title_negtive})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.comment_title_all:
                filterByLevel("0");
                judgeLevel = "0";

                break;
            case R.id.comment_title_good:
                filterByLevel("1");
                judgeLevel = "1";
                break;
            case R.id.comment_title_middle:
                filterByLevel("2");
                judgeLevel = "2";

                break;
            case R.id.comment_title_negtive:
                filterByLevel("3");
                judgeLevel = "3";

                break;
        }


    }

    private void filterByLevel(String judgeLevel) {
        // Only commentType 0 or 3 issues a request, in both cases with type "3" and no pull
        // layout. Any other value leaves the list unchanged, while setClickListener still updates
        // judgeLevel.
        switch (commentType) {
            case 0:
                requestJudges("3", judgeLevel, null);
                break;
            case 3:
                requestJudges("3", judgeLevel, null);
                break;
        }

    }


    @Override
    public void onRefresh(PullToRefreshLayout refreshLayout) {
        // Pull-down passes its layout so that the reload's callback can end the animation.
        refreshComments(refreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        // 累加当前个数，计算当前页
        int total = 0;
        // Example: after page 1 returned 8 comments, total 8 equals 8 × 1, so pageIndex becomes 2.
        // That exceeds lastPageLoaded 1, so lastPageLoaded is set to 2 and page 2 is requested.
        for (int i = 0; i < judgements.size(); i++) {
            total += judgements.get(i).size();
        }

        if (total == pageItemCount * pageIndex) {
            pageIndex++;
        }

        // If the total is not a full multiple, for example 5 comments after page 1, pageIndex
        // stays at 1. The else branch then raises it to 2 and page 2 is still requested, without
        // updating lastPageLoaded.
        if (pageIndex > lastPageLoaded) {
            lastPageLoaded = pageIndex;
            loadPage(refreshLayout);
        } else {
            pageIndex++;
            loadPage(refreshLayout);
        }


    }

    /**
     * Requests the page at the current pageIndex and judgeLevel with type "3" and appends the
     * result to judgements. The changes made to pageIndex here and in onLoadMore together decide
     * which page comes next.
     */
    private void loadPage(final PullToRefreshLayout refreshLayout) {

        final Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("judgeType", "3");
        map.put("judgeLevel", judgeLevel);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageItemCount", "" + pageItemCount);
        judgeApi.findJudgeDetails(map, this, new ResultCallback<JudgeAllBean>() {
            @Override
            public void onSuccess(JudgeAllBean judgeAllBean) {
                // A full page advances pageIndex once more here, on top of any increment
                // onLoadMore made before the call.
                if (judgeAllBean.JudgementList.size() == pageItemCount) {
                    pageIndex++;
                }

                judgements.addAll(judgeAllBean.JudgementList);
                // setData receives the whole accumulated list, not just the new page.
                commentAdapter.setData(judgements);
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Example: a failed load of page 2 with lastPageLoaded 2 leaves pageIndex 1 and
                // lastPageLoaded 1, so the next pull-up aims at page 2 again.
                pageIndex--;
                lastPageLoaded = Math.min(lastPageLoaded, pageIndex);
                // Code 10002 finishes with NO_MORE, and the text toast appears only when a layout
                // was passed. Other codes always show the network toast.
                if (errorCode.equals("10002")) {

                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                        ToastUtil.showText("没有更多数据了", context);
                    }
                } else {//网络异常，回退当前页
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }

                }


            }
        });
    }


    /**
     * Unregisters before the parent tears down the view, matching the registration in createView.
     * After this, reply events no longer reach onReplyMsgEvent.
     */
    @Override
    public void onDestroyView() {
        // 反注册
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
