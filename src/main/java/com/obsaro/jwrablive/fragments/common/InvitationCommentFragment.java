/*
 * Shows one customer's comments in a pull-to-refresh list, filtered by rating level through four
 * radio buttons whose labels show the per-level counts from the server. First-page loads reset
 * paging, replace the shared judgements list and rebuild the counts. Load-more appends only items
 * not already in the list. Pages are fetched this way after the initial view load, a pull-down
 * refresh, a reply event, an empty-layout tap or a filter click. Callbacks share the paging
 * counters, the current level and the refresh layout to finish. Requests rely on customerId and
 * judgeRequest, which initData sets.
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
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvitationCommentFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {


    @Bind(R.id.prl_comments_detail)
    PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.plv_comments_detail)
    PullableListView mPlvCommentDetail;
    @Bind(R.id.comments_detail_empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.comment_rgp)
    RadioGroup mCommentRgp;
    @Bind(R.id.view_divider_comment_detail)
    View viewDivider;
    @Bind(R.id.comment_title_all)
    RadioButton mRbtnAll;
    @Bind(R.id.comment_title_good)
    RadioButton mRbtnGood;
    @Bind(R.id.comment_title_middle)
    RadioButton mRbtnMiddle;
    @Bind(R.id.comment_title_negtive)
    RadioButton mRbtnNegative;
    /**
     * Read from the arguments, but no request in this class sends it.
     */
    private int commentType = -1;

    private String customerId;

    private ApiServiceImpl judgeRequest;

    private CommentListAdapter adapter;

    private List<List<JudgeBean>> judgements = null;

    private int pageIndex = 1;
    /**
     * Items requested per page and the page-size test for a full page.
     */
    private int pageSize = 8;

    private int userType = 0;

    /**
     * Current level filter: "0" all, "1" good, "2" middle, "3" negative, as mapped in
     * setClickListener. Reloads and load-more reuse it.
     */
    private String judgeLevel = "0";
    /**
     * Layout to finish when a first-page request completes. It is null for initial loads, filter
     * clicks and reply events, so those responses finish no refresh gesture.
     */
    private PullToRefreshLayout refreshLayout;

    private int maxPageLoaded = 0;  //刚进入界面最大加载页数为0页就是从1页开始加载

    private boolean hasNewData = false;    //是否有新数据，用来判断点击了加载更多最后那次为空的情况

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so reply events only arrive while the
        // view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.comments_detail_child, container, false);
    }

    @Override
    protected void initData() {
        super.initData();

        customerId = getArguments().getString("customerId");
        judgeRequest = new ApiServiceImpl();
        commentType = getArguments().getInt("CommentType");
        // userType 101 means a signed-in user is viewing their own comments. Every other case,
        // including no signed-in user, gets 102. The adapter receives this value.
        if (FolkApplication.ub != null) {

            //当前登录用户查看的是自己的评论
            if (FolkApplication.tokenCustomerId.equals(customerId)) {
                userType = 101;
            } else {
                userType = 102;

            }
        } else {
            userType = 102;

        }

        initJudgements();
    }

    private void initJudgements() {
        judgements = new ArrayList<List<JudgeBean>>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mPullToRefreshLayout.setOnRefreshListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty layout switches to a loading state first, so a retry after an error
                // shows progress until the response replaces it.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                reloadComments(null);
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRbtnAll.setChecked(true);
        reloadComments(null);
    }


    @Subscribe
    public void onReplyMsgEvent(ReplyMsgEvent msg) {
        reloadComments(null);
    }


    private void reloadComments(final PullToRefreshLayout layout) {
        // Each reload builds a new adapter over the shared judgements list, so the list view
        // starts from page one again.
        adapter = new CommentListAdapter(mPlvCommentDetail, judgements
                , R.layout.item_comment_detail_layout, userType, 0);
        mPlvCommentDetail.setAdapter(adapter);
        requestComments("0", judgeLevel, layout);
        LogUtil.log("作为邀请者");
    }


    private void requestComments(String judgeType, final String judgeLevel, final PullToRefreshLayout layout) {
        // Stored in a field because the anonymous callback reads it later. A newer request
        // overwrites it.
        this.refreshLayout = layout;
        pageIndex = 1;
        // Resetting both counters to 1 makes the next load-more request page 2. For example, 8
        // items on page 1 raises pageIndex to 2 in onLoadMore, which is above maxPageLoaded 1.
        maxPageLoaded = pageIndex;
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("judgeType", judgeType);
        params.put("judgeLevel", judgeLevel);
        params.put("pageIndex", "1");
        params.put("pageItemCount", "" + pageSize);
        judgeRequest.findJudgeDetails(params, this, new ResultCallback<JudgeAllBean>() {

            @Override
            public void onSuccess(final JudgeAllBean judgeAll) {
                // Null once unbind has run, which skips a response that arrives after the view is
                // gone.
                if (mRbtnAll != null) {
                    // Each label becomes the localized level name plus the server's count, for
                    // example "All(12)".
                    mRbtnAll.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_all) + "(" + judgeAll.amount + ")");
                    mRbtnGood.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_good) + "(" + judgeAll.high + ")");
                    mRbtnMiddle.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_middle) + "(" + judgeAll.middle + ")");
                    mRbtnNegative.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_bad) + "(" + judgeAll.low + ")");
                    adapter.setData(judgeAll.JudgementList);
                    // Cleared and refilled in place rather than replaced, because the adapter was
                    // built over this same list object.
                    judgements.clear();
                    judgements.addAll(judgeAll.JudgementList);
                    // An empty result shows the no-comments image and text. Otherwise the empty
                    // layout is hidden so the list is visible.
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
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                try {
                    if (mRbtnAll != null) {
                        // On failure every count label falls back to "(0)".
                        mRbtnAll.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_all) + "(0)");
                        mRbtnGood.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_good) + "(0)");
                        mRbtnMiddle.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_middle) + "(0)");
                        mRbtnNegative.setText(StringUtils2.getString(getActivity(), R.string.txt_comment_bad) + "(0)");
                        // Code "10002" is handled as "no comments": the no-data state is shown,
                        // and a pull-down refresh ends with NO_MORE instead of FAIL.
                        if (code.equals("10002")) {

                            if (emptyLayout != null) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                                emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                            }
                        } else {
                            // Any other failure shows the full-screen network error only when
                            // nothing is listed. If items are already shown, only a toast appears
                            // and the list stays.
                            if (judgements == null || judgements.size() == 0) {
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
                } catch (NullPointerException e) {
                }
            }
        });
    }

    @OnClick({R.id.comment_title_all, R.id.comment_title_good, R.id.comment_title_middle, R.id.comment_title_negtive})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.comment_title_good:
                filterComments("1");   //好评
                judgeLevel = "1";
                break;
            case R.id.comment_title_middle:
                filterComments("2");   //中评
                judgeLevel = "2";
                break;
            case R.id.comment_title_negtive:
                filterComments("3");   //差评
                judgeLevel = "3";

                break;
            case R.id.comment_title_all:
                filterComments("0");        //全部评论
                judgeLevel = "0";
                break;
        }
    }

    private void filterComments(String judgeLevel) {
        requestComments("0", judgeLevel, null);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down refresh passes its layout through, so the response can end the gesture.
        reloadComments(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Sums the sizes of the elements of judgements, then compares the total with a full set of
        // loaded pages.
        int totalSize = 0;
        for (int i = 0; i < judgements.size(); i++) {
            totalSize += judgements.get(i).size();
        }
        // A full result advances the page. For example, 8 items with pageIndex 1 gives 8 == 8 * 1,
        // so pageIndex becomes 2. Because a successful full load-more already raised pageIndex, 16
        // items with pageIndex 3 does not match and pageIndex stays 3.
        if (totalSize == pageSize * pageIndex) {
            pageIndex++;
        }
        // A page above maxPageLoaded is new, so it is recorded and requested. Otherwise pageIndex
        // is bumped past what was loaded. For example, 5 items with pageIndex 1 requests page 2.
        if (pageIndex > maxPageLoaded) {
            maxPageLoaded = pageIndex;
            loadMoreComments(pullToRefreshLayout);
        } else {
            pageIndex++;
            loadMoreComments(pullToRefreshLayout);
        }
    }

    // 请求更多数据
    private void loadMoreComments(final PullToRefreshLayout refreshLayout) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        // Load-more sends judgeType "1", while first-page requests send "0".
        params.put("judgeType", "1");
        params.put("judgeLevel", judgeLevel);
        params.put("pageIndex", pageIndex + "");
        params.put("pageItemCount", pageSize + "");
        judgeRequest.findJudgeDetails(params, this, new ResultCallback<JudgeAllBean>() {
            @Override
            public void onSuccess(JudgeAllBean judgeAll) {
                // A full page raises pageIndex immediately, so the next onLoadMore asks for the
                // following page. A shorter page leaves pageIndex unchanged.
                if (judgeAll.JudgementList.size() == pageSize) {
                    pageIndex++;
                }
                for (int i = 0; i < judgeAll.JudgementList.size(); i++) {
                    // Items equal to ones already listed are skipped. Re-requesting a page
                    // therefore adds nothing and triggers the "no more data" message.
                    if (!judgements.contains(judgeAll.JudgementList.get(i))) {
                        hasNewData = true;
                        judgements.add(judgeAll.JudgementList.get(i));
                    }
                }
                if (!hasNewData) {
                    ToastUtil.showMessage(StringUtils2.getString(getActivity(), R.string.txt_no_more_data), getActivity());
                }
                // Reset after every response so the next load-more starts from no new data.
                hasNewData = false;
                adapter.setData(judgements);
                if (refreshLayout != null) {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Steps back to the page before the failed one, and pulls maxPageLoaded down with
                // it, so a later load-more requests that page again. For example, a failed page 2
                // leaves pageIndex and maxPageLoaded at 1, and 8 listed items then request page 2
                // again.
                pageIndex--;
                maxPageLoaded = pageIndex;
                if (code.equals("10002")) {
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                        // The "no more data" message is only shown when a refresh layout was
                        // passed in.
                        ToastUtil.showMessage(StringUtils2.getString(getActivity(), R.string.txt_no_more_data), context);
                    }
                } else {
                    // getResources needs the fragment attached to an activity, so the error toast
                    // and FAIL finish are skipped once it is detached.
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);

                        }
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Cancels any OkHttpUtils requests tagged with this fragment before the views are
        // released.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

}
