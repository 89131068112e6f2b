/*
 * Lists a customer's posts, fetched one page at a time, with pull-to-refresh and an empty or error
 * placeholder. newInstance stores the target customer id in the arguments, which initData reads,
 * and a pull or a tap on the placeholder runs loadPostings for page 1. Only posts with a status
 * from "2" to "5" are kept in postingList; the placeholder shows "no data" when none pass, and a
 * network error when a request fails. The first load starts through refreshOnce, which triggers an
 * automatic pull one time only. Load-more ends the gesture at once without fetching anything.
 */
package com.obsaro.jwrablive.fragments.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.notification.EndTopicCache;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户需求帖子列表
 */
public class TheRequireFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{

    @Bind(R.id.the_request_empty_layout)
    EmptyLayout emptyLayout;
    private String targetCustomerId;
    private PullToRefreshLayout refreshLayout;

    @Bind(R.id.plv_the_request)
    PullableListView mPlvTheRequest;

    @Bind(R.id.prl_the_request)
    PullToRefreshLayout mPrlTheRequest;

    /**
     * Guards refreshOnce, so the automatic pull happens once per fragment instance.
     */
    private boolean isFirstLoad = true;

    private List<PostingBean> postingList = null;
    private ContentApi postingApi = null;

    private int pageIndex = 1;
    /**
     * Each request asks for at most 5 posts.
     */
    private int pageItemCount = 5;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_the_require, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        postingApi = new PostingApiImpl();
        targetCustomerId = getArguments().getString("targetCustomerId");
        LogUtil.log("TheRequestFragment------",targetCustomerId);
        postingList = new ArrayList<>();
        // A tap on the placeholder shows the loading state and runs a fresh page-1 fetch without a
        // pull gesture.
        emptyLayout.setOnLayoutListener(new EmptyLayout.OnLayoutClickListener() {
            @Override
            public void onLayoutClick() {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadPostings(null);
            }
        });
    }

    /**
     * The bundle key here must match the one initData reads back.
     */
    public static TheRequireFragment newInstance(String customerId){
        TheRequireFragment fragment = new TheRequireFragment();
        Bundle bundle = new Bundle();
        bundle.putString("targetCustomerId",customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadPostings(PullToRefreshLayout pullToRefreshLayout) {
        // A null value means the fetch did not start from a pull, so the callbacks skip closing a
        // gesture.
        refreshLayout = pullToRefreshLayout;
        pageIndex = 1;
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("postType", "2");
        params.put("pageIndex", "1");
        // When the customer id is empty the filter is left out of the request entirely.
        if (!TextUtils.isEmpty(targetCustomerId)) {
            params.put("customerId", targetCustomerId);
        }
        params.put("pageItemCount", pageItemCount + "");
        // The orderId comes from the tradeId that the EndTopicCache entry for the logged-in
        // customer returns.
        params.put("orderId", (new EndTopicCache(context).getEndTopic(FolkApplication.tokenCustomerId)).tradeId);
        postingApi.findByCustomerId(params, this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                // The list is cleared before filtering, so a refresh replaces the old posts
                // instead of adding to them.
                postingList.clear();
                for(PostingBean p:response.data){
                    // Only statuses "2" to "5" are kept; for example, a reply holding 5 posts, all
                    // of status "1", leaves the list empty and shows the "no data" view.
                    if(p.status.equals("2")||p.status.equals("3")||p.status.equals("4")||p.status.equals("5")){
                        postingList.add(p);
                    }
                }
                if (postingList.size() == 0) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setNotifyInfo(getString(R.string.toast_no_feed_data_txt));
                    }
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    if (emptyLayout != null) {
                        emptyLayout.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Code "10002" counts as an empty result: the list is cleared and the pull closes
                // as NO_MORE.
                if (errorCode.equals("10002")) {
                    postingList.clear();
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setNotifyInfo("没有帖子哦");
                    }
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                    }

                } else {
                    // The error placeholder covers the screen only when nothing is listed;
                    // otherwise a toast is shown.
                    if (postingList == null || postingList.size() == 0) {
                        if (emptyLayout != null) {
                            LogUtil.log("NETWORK_ERROR-----------");
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_net_error_txt));
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                    }

                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                    if (emptyLayout != null) {
                        LogUtil.log("NETWORK_ERROR-----------");
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_net_error_txt));
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Meant to be called from outside, such as when this page becomes visible; autoRefresh fires a
     * pull gesture that reaches onRefresh, which loads page 1.
     */
    public void refreshOnce(){
        if (isFirstLoad) {
            // If the view is not bound yet, no refresh is started, but the flag is still cleared
            // below, so a later call will not retry.
            if (mPrlTheRequest != null) {
                mPrlTheRequest.autoRefresh();
            }
            isFirstLoad = false;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mPrlTheRequest.setOnRefreshListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener only switches the placeholder to loading and starts no request.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadPostings(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Paging is not used here: load-more closes the gesture as SUCCEED right away.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }
}
