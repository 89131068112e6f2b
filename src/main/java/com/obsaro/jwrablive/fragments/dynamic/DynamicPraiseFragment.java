/*
 * Shows a paged list of praise entries, held as DynamicGiftBean, in a RecyclerView fetched through
 * CityListApi.fetchList with param2 and "0" as the second argument. loadData calls refreshData,
 * which resets paging and replaces the list. When the adapter asks for more, onLoadMoreRequested
 * waits, picks the next page and calls loadPage, which appends only entries not already present.
 * Callers outside can also change the shared praises list through addPraise and removeOwnPraise,
 * and each change ends with notifyDataSetChanged. The adapter created in setupRecyclerView must
 * exist before initListeners runs.
 */
package com.obsaro.jwrablive.fragments.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapters.DynamicAdapter;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.bean.DynamicGiftBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link DynamicPraiseFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 * 动态——点赞列表
 */
public class DynamicPraiseFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;
    @BindView(R.id.rv_dynamic_praise) RecyclerView rvDynamicPraise;

    private View emptyView;
    private View errorView;


    private CityListApi requester;
    /**
     * Shared with the adapter and the click listener, so after setup it is changed in place and
     * never reassigned.
     */
    private List<DynamicGiftBean> praises;
    private DynamicAdapter adapter;
    /**
     * page and lastPage start at 1 and are reset by refreshData. onLoadMoreRequested compares them to decide
     * whether to advance page.
     */
    private int page = 1;
    private int pageSize = 20;
    private int lastPage = 1;
    private boolean hasNewData = false;

    /**
     * Arguments sit in a Bundle so they survive the framework recreating the fragment; onCreate
     * reads them back into param1 and param2.
     */
    public static DynamicPraiseFragment newInstance(String param1, String param2) {
        DynamicPraiseFragment fragment = new DynamicPraiseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_praise, container, false);
    }

    @Override protected void initView(View view) {
        super.initView(view);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        requester = new CityListApi();
        praises = new ArrayList<>();
        rvDynamicPraise.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDynamicPraise.addItemDecoration(new HSpacesItemDecoration(4));
        adapter = new DynamicAdapter(getActivity(), praises);
        // Type 0 here goes with the "0" passed as the second argument to every fetchList call in
        // this class.
        adapter.setType(0);
        adapter.setOnLoadMoreListener(this, rvDynamicPraise);
        rvDynamicPraise.setAdapter(adapter);
        rvDynamicPraise.setHasFixedSize(true);
        setupEmptyViews();
    }

    private void setupEmptyViews() {
        // The empty and error views are inflated against the RecyclerView's parent for layout
        // params only, then handed to the adapter later through setEmptyView.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) rvDynamicPraise.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.txt_empty_notify)).setText("还没有人点赞");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                refreshData();
            }
        });
        errorView = LayoutInflater.from(activity).inflate(R.layout.error_view, (ViewGroup) rvDynamicPraise.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                refreshData();
            }
        });
    }


    @Override protected void loadData() {
        super.loadData();
        refreshData();
    }

    /**
     * Traced from a refresh: page and lastPage are 1, so the first call steps page to 2. If page 2
     * comes back full, page is already 3, and the next call only raises lastPage to 3 before
     * fetching. The delayed work runs on the UI thread through the view's postDelayed.
     */
    @Override public void onLoadMoreRequested() {
        rvDynamicPraise.postDelayed(() -> {
            LogUtil.debug("onLoadMoreRequested");
            // a full page already advanced the page counter
            if (page > lastPage) {
                lastPage = page;
            } else {
                page += 1;
            }
            loadPage();
        }, AppConfig.LOAD_MORE_DELAY);
    }

    private void loadPage() {
        requester.fetchList(param2, "0", "" + page, "" + pageSize, this, new ApiCallback<List<DynamicGiftBean>>() {
            @Override public void onSuccess(List<DynamicGiftBean> data) {
                // Only an exactly full page advances page. A shorter or empty response leaves it
                // and calls adapter.loadMoreEnd().
                if (data.size() == pageSize) {
                    page += 1;
                } else {
                    adapter.loadMoreEnd();
                }
                // Duplicates are found with List.contains, which uses the bean's equals.
                for (int i = 0; i < data.size(); i++) {
                    if (!praises.contains(data.get(i))) {
                        hasNewData = true;
                        praises.add(data.get(i));
                    }
                }
                // With nothing new adapter.loadMoreEnd() runs, possibly twice in one response after the
                // short-page branch.
                if (!hasNewData) {
                    adapter.loadMoreEnd();
                } else {
                    hasNewData = false;
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
            }

            @Override public void onFailure(String code, String message) {
                // Undoes onLoadMoreRequested's step so the next call retries the page that failed.
                page -= 1;
                // Code "10002" stops further loading; other codes let the adapter offer a retry.
                // Traced: a failed page 2 sets page back to 1 while lastPage stays 1, so the next
                // load-more requests page 2 again.
                if (code.equals("10002")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override protected void initListeners() {
        super.initListeners();
        // position maps straight into praises because the adapter shows this same list; the
        // entry's customerId goes to HomeUserPagerActivity under "customerId".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("customerId", praises.get(position).customerId);
                ActivityNavigator.open(activity, HomeUserPagerActivity.class, bundle);
            }
        });
    }

    /**
     * Resetting both counters to 1 makes the next load-more request page 2, whatever page was
     * reached before.
     */
    private void refreshData() {
        page = 1;
        lastPage = page;
        requester.fetchList(param2, "0", "" + page, "" + pageSize, this, new ApiCallback<List<DynamicGiftBean>>() {
            @Override public void onSuccess(List<DynamicGiftBean> data) {
                // The whole list is replaced, so entries from later pages or from addPraise do not
                // survive a refresh.
                praises.clear();
                praises.addAll(data);
                adapter.notifyDataSetChanged();
                // A first page under pageSize gets the same adapter.loadMoreEnd() call loadPage makes for a
                // short page.
                if(data.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override public void onFailure(String code, String message) {
                // Code "10002" shows the empty view with the no-praise text, and other codes show
                // the error view; both call refreshData when tapped.
                if (code.equals("10002")) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.setEmptyView(errorView);
                }
            }
        });
    }

    /**
     * Inserts at index 0 with no contains check and no change to the paging counters.
     */
    public void addPraise(DynamicGiftBean praise) {
        praises.add(0, praise);
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans from the top and removes only the first entry whose customerId equals
     * FolkApplication.tokenCustomerId, then notifies the adapter even if nothing matched. With
     * that id at indexes 0 and 5, only index 0 is removed.
     */
    public void removeOwnPraise() {
        for (int i = 0; i < praises.size(); i++) {
            if (FolkApplication.tokenCustomerId.equals(praises.get(i).customerId)) {
                praises.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onDetach() {
        super.onDetach();
    }
}
