/*
 * Shows a paged list of DynamicGiftBean entries in a RecyclerView, fetched through
 * CityListApi.fetchList with param2 from the fragment arguments and "1" as the second argument.
 * loadData calls refreshData, which resets paging and replaces the whole list. When the adapter
 * asks for more, onLoadMoreRequested picks the next page after a delay, and loadPage appends only
 * the entries not already held. The gifts list is shared by the adapter, the click listener and
 * addGift, and each change to it is followed by notifyDataSetChanged. initListeners relies on
 * setupRecyclerView having already built the adapter.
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
 * Use the {@link DynamicGiftFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 * 动态——送出的礼物
 */
public class DynamicGiftFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;
    @BindView(R.id.rv_dynamic_gift) RecyclerView rvDynamicGift;

    private View emptyView;
    private View errorView;


    private CityListApi requester;
    /**
     * Shared with the adapter, so after setup it is changed in place rather than reassigned.
     */
    private List<DynamicGiftBean> gifts;
    private DynamicAdapter adapter;
    /**
     * page and lastPage start at 1 and refreshData resets both. onLoadMoreRequested compares them to decide whether
     * to advance page before a request.
     */
    private int page = 1;
    private int pageSize = 20;
    private int lastPage = 1;
    private boolean hasNewData = false;

    /**
     * The strings go into the arguments Bundle so they survive the framework recreating the
     * fragment; onCreate copies them back into the fields.
     */
    public static DynamicGiftFragment newInstance(String param1, String param2) {
        DynamicGiftFragment fragment = new DynamicGiftFragment();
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
        return inflater.inflate(R.layout.fragment_dynamic_gift, container, false);
    }

    @Override protected void initView(View view) {
        super.initView(view);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        requester = new CityListApi();
        gifts = new ArrayList<>();
        rvDynamicGift.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDynamicGift.addItemDecoration(new HSpacesItemDecoration(4));
        adapter = new DynamicAdapter(getActivity(), gifts);
        adapter.setOnLoadMoreListener(this, rvDynamicGift);
        // The adapter gets type 1 here, and both fetch calls below pass "1" as their second
        // argument.
        adapter.setType(1);
        rvDynamicGift.setAdapter(adapter);
        rvDynamicGift.setHasFixedSize(true);
        setupEmptyViews();
    }

    private void setupEmptyViews() {
        // The RecyclerView's parent supplies only layout params; attachToRoot is false so the
        // adapter can place the view itself through setEmptyView.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) rvDynamicGift.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.txt_empty_notify)).setText(R.string.txt_no_one_send_gift);
        emptyView.setOnClickListener(view -> refreshData());
        errorView = LayoutInflater.from(activity).inflate(R.layout.error_view, (ViewGroup) rvDynamicGift.getParent(), false);
        errorView.setOnClickListener(view -> refreshData());
    }


    @Override protected void loadData() {
        super.loadData();
        refreshData();
    }

    /**
     * Traced: after refreshData, page = lastPage = 1, so the first call takes the else branch and
     * asks for page 2. A full page 2 moves page to 3, so the next call sees 3 > 1, sets lastPage
     * to 3 and asks for page 3 without stepping again. postDelayed on the view runs the work on
     * the UI thread.
     */
    @Override public void onLoadMoreRequested() {
        rvDynamicGift.postDelayed(() -> {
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
        requester.fetchList(param2, "1", "" + page, "" + pageSize, this, new ApiCallback<List<DynamicGiftBean>>() {
            @Override public void onSuccess(List<DynamicGiftBean> data) {
                // Only an exactly full page advances page. Any shorter response, including an
                // empty one, leaves page as is and calls adapter.loadMoreEnd().
                if (data.size() == pageSize) {
                    page += 1;
                } else {
                    adapter.loadMoreEnd();
                }
                // contains compares with the bean's equals, so an entry equal to one already held
                // is not added twice.
                for (int i = 0; i < data.size(); i++) {
                    if (!gifts.contains(data.get(i))) {
                        hasNewData = true;
                        gifts.add(data.get(i));
                    }
                }
                // With no new item adapter.loadMoreEnd() is called, possibly a second time after the
                // short-page branch above.
                if (!hasNewData) {
                    adapter.loadMoreEnd();
                } else {
                    hasNewData = false;
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
            }

            @Override public void onFailure(String code, String message) {
                // Undoes the step onLoadMoreRequested made, so the next call retries the same page.
                page -= 1;
                // Code "10002" ends loading more instead of offering a retry through loadMoreFail.
                // Traced: if page 2 fails, page drops back to 1 while lastPage is still 1, so the
                // next onLoadMoreRequested asks for page 2 again.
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
        // position indexes gifts directly because the adapter was built on this same list; the
        // entry's customerId goes to HomeUserPagerActivity under the key "customerId".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("customerId", gifts.get(position).customerId);
            ActivityNavigator.open(activity, HomeUserPagerActivity.class, bundle);
        });
    }

    /**
     * Both counters return to 1 before the request, so the next load-more starts at page 2
     * whatever page was reached before.
     */
    private void refreshData() {
        page = 1;
        lastPage = page;
        requester.fetchList(param2, "1", "" + page, "" + pageSize, this, new ApiCallback<List<DynamicGiftBean>>() {
            @Override public void onSuccess(List<DynamicGiftBean> data) {
                // The list is replaced, not merged, so entries from earlier pages or from addGift
                // are dropped.
                gifts.clear();
                gifts.addAll(data);
                adapter.notifyDataSetChanged();
                // A first page shorter than pageSize gets the same adapter.loadMoreEnd() call that loadPage
                // makes for a short page.
                if(data.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override public void onFailure(String code, String message) {
                // Code "10002" shows the empty view with the no-gift text; any other code shows
                // the error view. Tapping either one calls refreshData again.
                if (code.equals("10002")) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.setEmptyView(errorView);
                }
            }
        });
    }

    /**
     * Puts the gift at the top without the contains check that loadPage applies, and leaves page
     * and lastPage unchanged.
     */
    public void addGift(DynamicGiftBean gift) {
        gifts.add(0, gift);
        adapter.notifyDataSetChanged();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onDetach() {
        super.onDetach();
    }
}
