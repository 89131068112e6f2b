/*
 * Shows one paged list of recreation venues loaded from RecreationRepository, with pull-to-refresh
 * and pull-to-load-more through SpringView. initData creates the backing list, dialog and
 * repository, and initViews builds the adapter over that same list. loadData, onRefresh and the
 * empty-layout click all run loadFirstPage, which resets paging and replaces the list. onLoadmore
 * moves pageIndex, and loadMoreData appends only entries not already held. Both request paths
 * share pageIndex, maxPageIndex, the coordinates and the list, so a first-page load must run
 * before any load-more.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.RecreationListAdapter;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.RecreationBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link RecreationTypeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecreationTypeFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;

    /**
     * Public and sent unchanged with every fetch; nothing in this class assigns it, so it keeps
     * its default 0 unless it is set from outside.
     */
    public int recreationType;

    /**
     * Category filter sent with every fetch; this class only reads it, and it starts at the fixed
     * default string.
     */
    public String categoryName = "全部";
    /**
     * Search keyword sent with every fetch; onCreate overwrites it with the second factory
     * argument whenever arguments exist, which can make it null.
     */
    public String keyword = "";
    /**
     * Coordinates as text, set only in loadFirstPage; an empty string is sent when the matching
     * AppConfig value is exactly 0.
     */
    private String latitude;
    private String longitude;
    // 分页参数
    private int pageIndex = 1;
    /**
     * Page size for every request; comparing a list or response length against it is how the code
     * decides whether to advance pageIndex.
     */
    private int pageSize = 20;
    /**
     * Highest page onLoadmore has moved to; loadFirstPage resets it to 0 and a failed load-more
     * sets it back to pageIndex.
     */
    private int maxPageIndex;
    /**
     * Set in loadMoreData when at least one unseen item is appended, and reset to false at the end
     * of that same success callback.
     */
    private boolean hasNewData = false;

    @Bind(R.id.recycle_view_recreation)
    ListView recyclerViewRecreation;
    @Bind(R.id.spv_recreation_list)
    SpringView spvRecreation;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Single list instance shared with the adapter; it is cleared and refilled in place, never
     * replaced, so the adapter rows and the item-click lookup stay in step.
     */
    private List<RecreationBean> recreations;
    private RecreationListAdapter recreationAdapter;
    private LinearLayoutManager layoutManager;
    private Context activityContext;
    private LoadingDialogFragment loadingDialog;
    private RecreationRepository recreationApi;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     */
    public static RecreationTypeFragment newInstance(String param1, String param2) {
        // The second argument becomes keyword in onCreate.
        RecreationTypeFragment fragment = new RecreationTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the item-click navigation, which runs later from a listener.
        activityContext = getActivity();
        if (this.getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
            keyword = param2Value;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recreation_type, container, false);
    }

    @Override
    protected void initData() {
        super.initData();

        // Created once and reused by every refresh; loadFirstPage shows it only when it is not already
        // added.
        loadingDialog = LoadingDialogFragment.newInstance("正在请求数据...");
        // Must exist before initViews runs, because that method hands this same list to the
        // adapter.
        recreations = new ArrayList<>();
        recreationApi = new RecreationRepository();
    }

    @Override
    protected void loadData() {
        super.loadData();

        loadFirstPage();
    }

    @Override
    protected void initView(View fragmentView) {
        super.initView(fragmentView);

        this.initViews();
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        spvRecreation.setType(SpringView.Type.FOLLOW);
        spvRecreation.setHeader(new DefaultHeader(getActivity()));
        spvRecreation.setFooter(new DefaultFooter(getActivity()));
        spvRecreation.setListener(this);

        // The adapter receives the list object itself, so later in-place changes to recreations
        // show once setData is called.
        recreationAdapter = new RecreationListAdapter(recyclerViewRecreation, recreations, R.layout.layout_item_recreation_list);
        recyclerViewRecreation.setAdapter(recreationAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        recyclerViewRecreation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                // position indexes recreations directly, which matches the rows because the
                // adapter was built over this list; the shop id is the only value passed to the
                // detail screen.
                mBundle.putString("ShopId", recreations.get(position).shopId);
                ActivityNavigator.startActivityWithBundle(activityContext, RecreationDetailActivity.class, mBundle);
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求数据
                loadFirstPage();
            }
        });

        recyclerViewRecreation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the parent's tips; the cast expects this fragment to sit
                // inside a RecreationFragment.
                RecreationFragment parentFragment= (RecreationFragment)getParentFragment();
                if (parentFragment != null) {
                    parentFragment.dismissTips();
                }
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // reach the ListView.
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // 刷新列表数据
        loadFirstPage();
    }

    @Override
    public void onLoadmore() {
        // Example: after a first load of 20 rows, pageIndex is 1 and maxPageIndex is 0. The size
        // 20 equals 20*1, so pageIndex becomes 2, and since 2 > 0, maxPageIndex becomes 2 and page
        // 2 is requested. If the first load returned only 5 rows, pageIndex stays 1, maxPageIndex
        // becomes 1 and page 1 is requested again. Its rows are all skipped as duplicates, and the
        // no-more-data toast appears.
        if (recreations.size() == pageSize * pageIndex) {
            pageIndex = pageIndex + 1;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        }else {
            pageIndex = pageIndex + 1;
        }
        // 加载更多数据
        loadMoreData();
    }

    /**
     * 请求数据
     */
    public void loadFirstPage() {
        // Shown only when not already added, so a refresh during a running request does not add
        // the dialog a second time.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(), "");
        }

        loadingDialog.setCancelable(false);

        // Resets paging so that the next onLoadmore counts from page 1 again.
        pageIndex = 1;
        maxPageIndex = 0;
        // String concatenation turns the numeric coordinate into text; a value of exactly 0 is
        // treated as no location and replaced by an empty string below.
        longitude = AppConfig.longitude + "";
        latitude = AppConfig.latitude + "";
        if (AppConfig.longitude == 0) {
            longitude = "";
        }

        if (AppConfig.latitude == 0) {
            latitude = "";
        }
        recreationApi.fetchRecreations(categoryName, keyword, longitude, latitude, recreationType, pageIndex, pageSize, this, new ResultCallback<List<RecreationBean>>() {
            @Override
            public void onSuccess(List<RecreationBean> postPagingArray) {
                // Each view is null-checked because the response can arrive after unbind has
                // cleared the bound fields.
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                if (spvRecreation != null) {
                    spvRecreation.onFinishFreshAndLoad();
                }

                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }

                // 返回数据
                recreations.clear();
                // Clearing and then adding in place swaps every row for the first page while
                // keeping the list instance the adapter holds.
                recreations.addAll(postPagingArray);
                recreationAdapter.setData(recreations);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                if (spvRecreation != null) {
                    spvRecreation.onFinishFreshAndLoad();
                }
                // Error code "10002" shows the no-data state; its image and text then depend on
                // whether AppConfig.longitude is 0, which gets the location-permission message.
                if (errorCode.equals("10002")) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        if (AppConfig.longitude == 0) {
                            emptyLayout.setInfoImg(R.drawable.ic_no_location_permission);
                            emptyLayout.setNotifyInfo("获取附近列表失败，请检查是否开启位置权限");
                        }else {
                            emptyLayout.setInfoImg(R.drawable.ic_no_recreation);
                            emptyLayout.setNotifyInfo("加载的数据为空");
                        }
                    }
                }else {
                    // Any other error code shows the network-error state, and clicking that layout
                    // runs loadFirstPage again.
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Reuses the longitude and latitude set by the last loadFirstPage, so a refresh must have run
        // first.
        recreationApi.fetchRecreations(categoryName, keyword, longitude, latitude, recreationType, pageIndex, pageSize, this, new ResultCallback<List<RecreationBean>>() {
            @Override
            public void onSuccess(List<RecreationBean> postPagingArray) {
                if (spvRecreation != null) {
                    spvRecreation.onFinishFreshAndLoad();
                }

                // A full page advances pageIndex again on top of the increment in onLoadmore.
                // Example: page 2 returning 20 items moves pageIndex to 3. The next onLoadmore
                // then sees 40 rows, not 60, so it leaves pageIndex at 3, raises maxPageIndex to 3
                // and requests page 3.
                if (postPagingArray.size() == pageSize) {
                    pageIndex = pageIndex + 1;
                }
                for (int i=0; i< postPagingArray.size();i++){
                    // Items already present, by RecreationBean equality, are skipped, so asking
                    // for a page again never duplicates rows.
                    if (!recreations.contains(postPagingArray.get(i))){
                        hasNewData = true;
                        recreations.add(postPagingArray.get(i));
                    }
                }

                // The toast appears only when no new item was appended in this response.
                if (!hasNewData) {
                    ToastUtil.showToast(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                }
                hasNewData = false;
                // 返回数据
                recreationAdapter.setData(recreations);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Rolls pageIndex back and pins maxPageIndex to it. The next onLoadmore then
                // raises pageIndex by exactly one, through either the size check or the else
                // branch, so the failed page is requested again.
                pageIndex = pageIndex - 1;
                maxPageIndex = pageIndex;
                if (spvRecreation != null) {
                    spvRecreation.onFinishFreshAndLoad();
                }

                if (errorCode.equals("10002")) {
                    // Toasts are skipped once the fragment is no longer added, because they need
                    // the fragment's context and resources.
                    if (RecreationTypeFragment.this.isAdded()) {
                        ToastUtil.showToast(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                }else {
                    if (RecreationTypeFragment.this.isAdded()) {
                        ToastUtil.showToast(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }
}
