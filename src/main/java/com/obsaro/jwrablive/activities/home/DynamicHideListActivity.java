/*
 * Shows, in a pull-to-refresh paged list, the postings that getHideList returns for
 * FolkApplication.tokenCustomerId. initData creates the API client, the shared postingList and an
 * adapter built over that list. initWidget wires the views and fetches page one. Pull-to-refresh
 * and a tap on the empty layout both call loadFirstPage, which replaces the list. The adapter's
 * load-more callback advances pageIndex and calls loadNextPage, which appends only items not
 * already present. The empty layout shows failures and the empty-list message, and tapping a row
 * opens that row's customer page.
 */
package com.obsaro.jwrablive.activities.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.adapter.HideListAdapter;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DynamicHideListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;//返回按钮
    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;//标题
    @BindView(R.id.spv_dynamic_hide_list)
    SwipeRefreshLayout spvHideList;//屏蔽列表刷新器
    @BindView(R.id.rv_dynamic_hide_list)
    RecyclerView rvDynamicHideList;//屏蔽列表
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Built in initData over postingList itself, so every load changes that one list and then
     * tells the adapter.
     */
    private HideListAdapter adapter;
    private List<PostingBean> postingList;
    private int lastRequestedPage;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dynamic_hide_list);
    }


    /*********************************************************数据参数*******************************************************/
    private CityListApi hideListApi = null;//投稿相关网络请求
    /**
     * Page sent with each request, starting at 1. Load-more increments it before the request, and
     * a failed next-page request decrements it again.
     */
    private int pageIndex = 1;//数据页数，从刷新，加载更多开始到真实的下标
    private int pageSize = 20;
    /**
     * Set when loadNextPage appends at least one unseen item. It is cleared only when paging
     * continues, so after a page that ends paging it stays set.
     */
    private boolean hasNewItems = false;//是否有新数据

    /*********************************************************初始化数据*******************************************************/
    @Override
    protected void initData() {
        super.initData();
        hideListApi = new CityListApi();
        postingList = new ArrayList<>();
        // The adapter receives the same list instance that the callbacks later clear, fill and
        // pass back through setNewData.
        adapter = new HideListAdapter(aty, postingList);
    }

    @Override
    protected void initWidget() {
        // The widgets set up here depend on adapter and hideListApi, so initData must already have
        // run.
        super.initWidget();
        imgBtnBack.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.txt_hide_account_label);
        spvHideList.setOnRefreshListener(this);
        spvHideList.setColorSchemeColors(Color.rgb(250, 130, 158));

        rvDynamicHideList.setLayoutManager(new LinearLayoutManager(aty));
        rvDynamicHideList.addItemDecoration(new HSpacesItemDecoration(2));
        adapter.setOnLoadMoreListener(this, rvDynamicHideList);
        rvDynamicHideList.setAdapter(adapter);

        // Sets the refresh spinner and requests page one as soon as the list is wired up.
        loadFirstPage();
    }

    /*********************************************************绑定事件*******************************************************/
    @Override
    protected void bindEvent() {
        super.bindEvent();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error or empty layout switches it to the loading state and retries
                // from page one.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadFirstPage();
            }
        });
        // The position indexes straight into postingList, and that row's customerId is passed
        // under the key "customerId".
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseAdapter, view, position) -> {
            Bundle b = new Bundle();
            b.putString("customerId", postingList.get(position).customerId);
            ActivityNavigator.startActivity(aty, HomeUserPagerActivity.class, b);
        });
        adapter.setOnDataChangeListener(new HideListAdapter.OnDataChangeListener() {
            @Override
            public void onDataChanged() {
                // When the adapter reports zero rows after a change, the layout shows the same
                // no-hidden-items message that a "10002" status gives on first load.
                if (adapter.getItemCount() == 0 && emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    emptyLayout.setNotifyInfo(getString(R.string.txt_no_hide_list_big));
                    emptyLayout.setBitNotifyInfo(getString(R.string.txt_no_hide_list));
                }
            }
        });
    }

    /*********************************************************控件点击事件*******************************************************/
    @OnClick(R.id.titlebar_imgBtn_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances first, so loadNextPage asks for the next page. For example, pageIndex 1 becomes
        // 2 and page 2 is requested.
        pageIndex++;
        loadNextPage();
    }


    /*********************************************************数据处理方法*******************************************************/
    //加载投稿信息
    private void loadFirstPage() {
        // Resets paging to the first page before the request, so a refresh always starts over,
        // whatever load-more had reached.
        pageIndex = 1;
        lastRequestedPage = pageIndex;
        spvHideList.setRefreshing(true);
        hideListApi.getHideList(FolkApplication.tokenCustomerId, pageIndex, pageSize, this, new ApiCallback<List<PostingBean>>() {
            @Override
            public void onSuccess(List<PostingBean> list) {
                //当返回数据时，关闭刷新
                if (spvHideList != null) {
                    spvHideList.setRefreshing(false);
                }
                if (postingList != null) {
                    // Clears and refills the list in place, dropping every item appended by
                    // earlier load-more calls.
                    postingList.clear();
                    postingList.addAll(list);
                }
                // A short first page ends paging. For example, 12 items with pageSize 20 calls
                // loadMoreEnd, while exactly 20 keeps load-more enabled.
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEnableLoadMore(true);
                }
                //刷新数据
                if (adapter != null) {
                    adapter.setNewData(postingList);
                }
                adapter.loadMoreComplete();
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                if (emptyLayout != null) {
                    if (spvHideList != null) {
                        spvHideList.setRefreshing(false);
                    }
                    // A "10002" status is shown as the empty-list message. Any other status shows
                    // only the generic network error.
                    if ("10002".equals(status)) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setNotifyInfo(getString(R.string.txt_no_hide_list_big));
                        emptyLayout.setBitNotifyInfo(getString(R.string.txt_no_hide_list));
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        hideListApi.getHideList(FolkApplication.tokenCustomerId, pageIndex, pageSize, this, new ApiCallback<List<PostingBean>>() {
            @Override
            public void onSuccess(List<PostingBean> list) {
                // Items are appended only if List.contains, which uses PostingBean.equals, finds
                // no match, so a page that repeats earlier rows adds nothing.
                for (int i = 0; i < list.size(); i++) {
                    if (!postingList.contains(list.get(i))) {
                        hasNewItems = true;
                        postingList.add(list.get(i));
                    }
                }
                //当有新数据到来时，刷新，否则加载到全部条目
                if (hasNewItems) {
                    adapter.notifyDataSetChanged();
                }
                // Paging continues only when something new arrived and the page was full. For
                // example, 20 items with some new continue, while 20 duplicates or 7 items end
                // paging.
                if (hasNewItems && list.size() >= pageSize) {
                    hasNewItems = false;
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                // "10002" ends paging. Any other failure steps pageIndex back, for example from 3
                // to 2, so the next load-more request asks for page 3 again.
                if (status.equals("10002")) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
