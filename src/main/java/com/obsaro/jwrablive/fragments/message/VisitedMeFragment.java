package com.obsaro.jwrablive.fragments.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.VisitorAdapter;
import com.obsaro.jwrablive.activities.discover.MyAccessListActivity;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a paged visitor list from getVisitors, 20 per page. It supports pull-to-refresh, loads
 * more through onLoadMoreRequested, and uses an EmptyLayout for empty and error states.
 */
public class VisitedMeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.springView_call_log)
    SwipeRefreshLayout mSplvCallLog;
    @BindView(R.id.plv_call_log)
    RecyclerView mPlvCallLog;
    @BindView(R.id.home_near_by_empty_layout)
    EmptyLayout mEmptyLayout;

    private CityListApi mPresenter;
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private int mLastPage = 0;
    private List<PostingBean> mPostings;
    private VisitorAdapter mAdapter;
    private boolean mHasNewItems = false;

    private boolean mUnusedFlag;
    private String mSelectedCustomerId;
    private List<String> mUnusedNames;
    private boolean mIsLoggedIn;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's top-level layout_ attributes are not applied, so the
        // fragment container decides the view's size.
        return inflater.inflate(R.layout.fragment_visited_me, null);
    }

    @Override
    protected void initData() {
        // mPlvCallLog is used below, so the views must already be bound when initData runs.
        mPresenter = new CityListApi();
        if (FolkApplication.ub != null) {
            mIsLoggedIn = true;
        }
        mPostings = new ArrayList<>();
        mAdapter = new VisitorAdapter(getActivity(), mPostings, R.layout.layout_home_near_by_item);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setPreLoadNumber(10);
        mPlvCallLog.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mPlvCallLog);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPlvCallLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPlvCallLog.addItemDecoration(new HSpacesItemDecoration(3));
        mSplvCallLog.setOnRefreshListener(this);
        mSplvCallLog.setColorSchemeColors(Color.rgb(250, 130, 158));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mAdapter.setOnItemClickListener(this);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // mLastPage stays 0 until refreshData gets past its login check. While FolkApplication.ub
        // is null, every resume retries. After the first real refresh, resuming no longer reloads.
        if (mLastPage == 0) {
            refreshData();
        }
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    // Loads the next page after a short delay when the list reaches its end
    @Override
    public void onLoadMoreRequested() {
        // Example with page size 20: after refreshData, index and last are both 1. On the first
        // call, 1 is not above 1, so index becomes 2 and page 2 loads. A full page 2 raises index
        // to 3 on success. The next call sees 3 above 1, records last as 3 and loads page 3
        // without another increment. A failed or empty page lowers index by one, so the next call
        // requests that page again.
        mPlvCallLog.postDelayed(() -> {
            if (mPageIndex > mLastPage) {
                mLastPage = mPageIndex;
            } else {
                mPageIndex++;
            }
            loadPage();
        }, 800L);
    }

    /**
     * Builds the same request as refreshData but keeps the current mPageIndex and appends to
     * mPostings instead of replacing it.
     */
    private void loadPage() {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", FolkApplication.tokenCustomerId);
        map.put("pageIndex", mPageIndex + "");
        map.put("pageItemCount", mPageSize + "");
        try {
            mPresenter.getVisitors(map, this, new ApiCallback<BaseUrlBean<List<PostingBean>>>() {
                @Override
                public void onSuccess(BaseUrlBean<List<PostingBean>> result) {
                    if (result.code == 0 && result.data != null && result.data.size() > 0) {

                        List<PostingBean> datas = result.data;
                        // Only a full page advances the index here. After a short page, the next
                        // onLoadMoreRequested call does the increment instead.
                        if (datas.size() == mPageSize) {
                            mPageIndex++;
                        }

                        List<PostingBean> nearbyDatas = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            // List.contains judges duplicates by PostingBean.equals and scans the
                            // whole list for each incoming item.
                            if (!mPostings.contains(datas.get(i))) {
                                mHasNewItems = true;
                                nearbyDatas.add(datas.get(i));
                                mPostings.add(datas.get(i));
                            }
                        }

                        // loadMoreComplete() is called only when the page was full and brought at least one new
                        // entry. Any other page goes to loadMoreEnd(), after the list is notified of any new
                        // entries.
                        if (mHasNewItems && result.data.size() >= mPageSize) {
                            mHasNewItems = false;

                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            if (mSplvCallLog != null) {
                                mSplvCallLog.setRefreshing(false);
                            }
                            mAdapter.loadMoreComplete();
                        } else {
                            if (mHasNewItems) {
                                mHasNewItems = false;
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        // Undoes the page advance, so the next onLoadMoreRequested call asks for this same page
                        // again.
                        mPageIndex--;
                        if (isAdded())
                            mAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void onFailure(String errCode, String error) {
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title: refreshData
     * @Description: Data update
     */
    public void refreshData() {
        // Does nothing, not even the spinner, when FolkApplication.ub is null or the views are
        // unbound.
        if (FolkApplication.ub != null && mSplvCallLog != null) {
            // Start again from the first page
            mPageIndex = 1;
            // Both are set to 1, so the next onLoadMoreRequested call moves on to page 2.
            mLastPage = mPageIndex;

            Map<String, String> map = new HashMap<>();
            map.put("customerId", FolkApplication.tokenCustomerId);
            map.put("pageIndex", mPageIndex + "");
            map.put("pageItemCount", mPageSize + "");

            mSplvCallLog.setRefreshing(true);
            try {
                mPresenter.getVisitors(map, this, new ApiCallback<BaseUrlBean<List<PostingBean>>>() {
                    @Override
                    public void onSuccess(BaseUrlBean<List<PostingBean>> result) {
                        // The response can arrive after the view is gone, so every view access in
                        // both callbacks checks for null.
                        if (mSplvCallLog != null) {
                            mSplvCallLog.setRefreshing(false);
                        }

                        // Refresh data source
                        if (result != null && result.code == 0 && result.data != null && result.data.size() > 0) {
                            // Replaces rather than appends, so a refresh drops every page loaded
                            // earlier.
                            mPostings.clear();
                            mPostings.addAll(result.data);

                            mAdapter.setNewData(mPostings);
                            if (mEmptyLayout != null) {
                                mEmptyLayout.dismiss();
                            }

                            if (result.data.size() < mPageSize) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else if (result != null && result.code == 0 && (result.data == null || result.data.size() == 0)) {
                            if (mEmptyLayout != null) {
                                mEmptyLayout.setErrorImag(R.drawable.ic_no_feed);
                                mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                mEmptyLayout.setShowInfo();
                                mEmptyLayout.setNotifyInfo("没人看过哦");
                            }
                        } else {
                            if (mEmptyLayout != null) {
                                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String error) {
                        if (mSplvCallLog != null) {
                            mSplvCallLog.setRefreshing(false);
                        }
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the entry by position in mPostings, so adapter rows must stay in the same order
        // as mPostings. Entries with isHide "1" only show a toast.
        if ("1".equals(mPostings.get(position).isHide)) {
            ToastUtil.show(mContext, "该用户已隐藏足迹");
        } else {
            Bundle bundle = new Bundle();
            mSelectedCustomerId = mPostings.get(position).customerId;
            bundle.putString("customerId", mSelectedCustomerId);
            ActivityNavigator.start(getActivity(), HomeUserPagerActivity.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Started through the host activity with request code 20, so the result goes to the
        // activity's onActivityResult. The method below sees it only if the activity passes it on.
        Intent intent = new Intent(getActivity(), MyAccessListActivity.class);
        getActivity().startActivityForResult(intent, 20);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here, and every RESULT_OK reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
        LogUtil.debug("===========onActivityResult===REQUEST_EDIT_VISITED=========");
    }
}
