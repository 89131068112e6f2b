/*
 * Shows one rank type as a pull-to-refresh list with a dismissible tip header and an empty/error
 * layout. initData must run before initListeners and loadData, because both use the service and
 * adapter it creates. refreshData fetches page 1 and replaces rankList. onLoadMoreRequested
 * adjusts page after a delay, and loadMoreData then appends only items not already listed. The
 * fields page, maxPage and hasNewData are shared by both paths, and a refresh resets the first
 * two. Tapping a row opens a user page with that row's customerId.
 */
package com.obsaro.jwrablive.fragments.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.RichRankAdapter;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.bean.HomeRichRankBean;
import com.obsaro.jwrablive.request.live.impl.LiveStatusServiceImpl;
import com.obsaro.jwrablive.request.live.LiveStatusService;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-富豪榜-布局
 *
 */
public class HomeRichRankTypeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The generated binding sets these views and later sets them to null on unbind, so the network
     * callbacks check them for null before use.
     */
    @BindView(R.id.spv_home_rich_rank)
    SwipeRefreshLayout spvRichRank;
    @BindView(R.id.rv_home_rich_rank)
    RecyclerView rvRichRank;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private LiveStatusService rankRepository;
    private List<HomeRichRankBean> rankList;
    private LinearLayoutManager layoutManager;
    private RichRankAdapter adapter;
    /**
     * Set when a load-more response added at least one unseen item; it is cleared only when that
     * response was also a full page.
     */
    private boolean hasNewData = false;
    /**
     * A 1-based page number, sent as a string with each request. It is reset to 1 by refreshData
     * and moved by both load-more paths.
     */
    private int page=1;
    /**
     * A response with fewer than 16 items is treated as the last page by both refresh and
     * load-more.
     */
    private int pageSize =16;
    /**
     * Reset to 1 on refresh; onLoadMoreRequested raises it to page only when page has already
     * moved past it.
     */
    private int maxPage=1;
    private View headerView;//HeaderView
    private RelativeLayout notifyLayout;//提示信息

    /**
     * The first argument becomes tipType, which is sent as the rank type with each request and
     * also chooses the header tip text.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String tipType;
    private String extraParam;

    public HomeRichRankTypeFragment() {
    }

    /**
     * Storing both strings in the argument Bundle lets onCreate read them back, including when the
     * framework recreates the fragment.
     */
    public static HomeRichRankTypeFragment newInstance(String param1, String param2) {
        HomeRichRankTypeFragment fragment = new HomeRichRankTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tipType stays null, so the header shows the third tip and requests
        // carry a null type.
        if (getArguments() != null) {
            tipType = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_rich_rank_type, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // A fresh rankList is created here, and both the adapter and the duplicate check in
        // loadMoreData rely on it.
        rankRepository = new LiveStatusServiceImpl();
        rankList = new ArrayList<>();
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRichRank.setLayoutManager(layoutManager);
        rvRichRank.addItemDecoration(new HSpacesItemDecoration(4));
        spvRichRank.setOnRefreshListener(this);
        spvRichRank.setColorSchemeColors(Color.rgb(0xfa, 0x82, 0x9e));
        adapter = new RichRankAdapter(getActivity(),rankList, R.layout.layout_rich_rank_item);
        // Ties load-more to this RecyclerView, so reaching the list end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvRichRank);
        rvRichRank.setAdapter(adapter);
        //headerView
        initHeaderView();
    }

    /**
     * HeaderView
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.lv_header_banner, null);
        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_not_certify_notify);
        TextView notifyText = (TextView) headerView.findViewById(R.id.txt_notify);
        // "0" picks the first tip and "1" the second; any other value, null included, falls to the
        // third.
        if ("0".equals(tipType)){
            notifyText.setText(R.string.txt_rich_rank_tips);
        }else if ("1".equals(tipType)){
            notifyText.setText(R.string.txt_rich_rank_tips1);
        }else {
            notifyText.setText(R.string.txt_rich_rank_tips2);
        }

        ImageView closeButton = (ImageView)headerView.findViewById(R.id.img_notify_close);
        // The default of true shows the tip until it is closed once. When the preference is false,
        // nothing here changes the visibility, so the layout's own setting applies.
        if (PrefsUtil.getBoolean(context, PrefsUtil.KEY_RANK_NOTIFY, true)) {
            notifyLayout.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyLayout.setVisibility(View.GONE);
                // Saving false under the shared key keeps the tip hidden in every later header
                // built by this fragment.
                PrefsUtil.putBoolean(context, PrefsUtil.KEY_RANK_NOTIFY, false);
            }
        });
        // Must come after the adapter is created in initRecyclerView.
        adapter.addHeaderView(headerView);
    }



    @Override
    protected void loadData() {
        // Every load restarts from page 1 instead of appending.
        super.loadData();
        refreshData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error layout shows the loading state and retries the first
                // page.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshData();
            }
        });
        //列表项点击事件
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            Bundle bundle=new Bundle();
            // position is used directly as an index into rankList.
            bundle.putString("customerId", rankList.get(position).customerId);
            ActivityNavigator.startActivity(getActivity(), HomeUserPagerActivity.class, bundle);
        });
    }

    /**
     * 下拉刷新事件
     */
    @Override
    public void onRefresh() {
        refreshData();
    }


    @Override
    public void onLoadMoreRequested() {
        // The page change happens when the delay ends. Trace: after a refresh, page=1 and
        // maxPage=1, so the first call sees 1 is not greater than 1 and requests page 2. A full
        // page 2 moves page to 3 in onSuccess, so the next call sets maxPage=3 and requests page 3
        // unchanged. If page 3 fails, page drops to 2, and the following call steps it back to 3
        // to retry.
        rvRichRank.postDelayed(() -> {
            if (page>maxPage){
                maxPage=page;
            }else {
                page++;
            }
            loadMoreData();
        }, AppConfig.LOAD_MORE_DELAY);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        rankRepository.getRichRankList(tipType, page + "", pageSize+"", this, new ApiCallback<List<HomeRichRankBean>>() {
            @Override
            public void onSuccess(List<HomeRichRankBean> list) {
                if (spvRichRank != null) {
                    spvRichRank.setRefreshing(false);
                }
                // Only a full page advances page ahead of the next request; a short page leaves
                // the number as it is.
                if (list.size() == pageSize) {
                    page++;
                }
                List<HomeRichRankBean> newDataList = new ArrayList<>();
                for (int i=0; i<list.size(); i++) {
                    // Uses HomeRichRankBean's equals, so items already in rankList, for example
                    // ones that shifted across a page boundary, are skipped.
                    if (!rankList.contains(list.get(i))) {
                        hasNewData = true;
                        rankList.add(list.get(i));
                        newDataList.add(list.get(i));
                    }
                }
                // Load-more stays active only for a full page that brought something new. A short
                // page, or one made only of duplicates, ends load-more.
                if (hasNewData && list.size() >= pageSize) {
                    hasNewData = false;
                    adapter.setNewData(rankList);
                    adapter.loadMoreComplete();
                } else {
                    adapter.setNewData(rankList);
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                // Undoes the step taken before this request so the next attempt asks for the same
                // page again.
                page--;
                if (spvRichRank != null) {
                    spvRichRank.setRefreshing(false);
                }
                // Code "10002" ends load-more for good; any other failure shows the adapter's
                // retry state. The isAdded checks skip adapter calls once the fragment is
                // detached.
                if (code.equals("10002")) {
                    if (isAdded()) {
                        adapter.loadMoreEnd();
                    }
                } else {
                    if (isAdded()) {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resetting page and maxPage together restarts the load-more trace from its initial state.
        page=1;
        maxPage=page;
        // The spinner is shown even for the first load, not only on a pull.
        spvRichRank.setRefreshing(true);
        rankRepository.getRichRankList(tipType, page + "", pageSize+"", this, new ApiCallback<List<HomeRichRankBean>>() {
            @Override
            public void onSuccess(List<HomeRichRankBean> list) {
                // rankList is refilled so the click lookup and the duplicate check match the first
                // page.
                rankList.clear();
                rankList.addAll(list);
                adapter.setNewData(list);
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
                // A short first page ends load-more at once. A full page re-enables it, since an
                // earlier loadMoreEnd may have switched it off.
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEnableLoadMore(true);
                }
                if (spvRichRank != null) {
                    spvRichRank.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                if (spvRichRank != null) {
                    spvRichRank.setRefreshing(false);
                }
                if (emptyLayout != null) {
                    // On refresh, "10002" shows a no-data state. Any other code shows a network
                    // error, which the click handler from initListeners can retry.
                    if (code.equals("10002")) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setNotifyInfo("暂无数据");
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }
}
