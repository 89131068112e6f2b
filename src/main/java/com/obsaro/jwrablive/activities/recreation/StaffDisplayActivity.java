/*
 * Shows a paged list of a shop's staff, with pull-to-refresh and load-more on a SpringView, and
 * opens a person's home page when a row is tapped. loadStaffList always fetches page 1 and
 * replaces the list. loadMoreStaff fetches the page chosen by onLoadmore and appends only items
 * not already present. pageIndex and maxPageIndex are shared by onLoadmore and both callbacks, so
 * their updates must stay in step. Failures show either a no-staff or a network-error state in
 * emptyLayout, or a toast when loading more.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.adapter.item.NearByAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.widget.SpacesItemDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @use 员工展示
 */
public class StaffDisplayActivity extends BaseActivity implements SpringView.OnFreshListener {

    @Bind(R.id.recycle_view_staff_display)
    WrapRecyclerView mRvStaffDisplay;
    @Bind(R.id.spv_staff_display)
    SpringView mSpvStaffDisplay;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Set to this activity in initData so the callbacks below can pass it to toast and string
     * helpers.
     */
    private Context context;
    private NearByAdapter staffAdapter;
    /**
     * The same list object is handed to the adapter, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<PostingBean> staffList = null;
    private RecreationRepository staffRequest;

    /**
     * Stays empty when the launching intent carries no extras, and is sent as is with every
     * request.
     */
    private String shopId = "";
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * This is the highest page index onLoadmore has requested without failure since the last full
     * load. It starts at 0.
     */
    private int maxPageIndex;

    /**
     * Set by loadMoreStaff when a fetched page adds at least one unseen item, and reset after each
     * success so the next page starts fresh.
     */
    private boolean hasNewData = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_staff_display);
    }

    @Override
    protected void initData() {
        super.initData();
        context = this;
        // The shop to list comes from the "ShopId" extra of the launching intent.
        if (getIntent().getExtras() != null) {
            shopId = getIntent().getExtras().getString("ShopId");
        }
        staffRequest = new RecreationRepository();
        staffList = new ArrayList<>();
        // The refresh listener is this activity, so a pull down calls onRefresh and a pull up
        // calls onLoadmore.
        mSpvStaffDisplay.setType(SpringView.Type.FOLLOW);
        mSpvStaffDisplay.setHeader(new DefaultHeader(activity));
        mSpvStaffDisplay.setFooter(new DefaultFooter(activity));
        mSpvStaffDisplay.setListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(R.string.txt_staff_display);
        mImgBtnBack.setVisibility(View.VISIBLE);
        initRecyclerView();
        // The adapter must exist before the first load, because the load callback calls
        // notifyDataSetChanged on it.
        loadStaffList();
    }

    private void initRecyclerView() {
        mRvStaffDisplay.setLayoutManager(new LinearLayoutManager(activity));
        mRvStaffDisplay.addItemDecoration(new SpacesItemDecoration(0));
        // The adapter is built around staffList, so loads only need to change that list.
        staffAdapter = new NearByAdapter(activity, staffList, R.layout.layout_home_near_by_item);
        staffAdapter.setHideDistance(1);
        staffAdapter.setFilterMode(3);
        mRvStaffDisplay.setAdapter(staffAdapter);
    }

    @Override
    public void onRefresh() {
        loadStaffList();
    }

    @Override
    public void onLoadmore() {
        // A full list means all pages so far were full, so the next page is requested. Example
        // after a first load of 20 items: pageIndex 1 becomes 2, then 2 is above maxPageIndex 0,
        // so maxPageIndex becomes 2 and page 2 is fetched.
        if (staffList.size() == (pageSize * pageIndex)) {
            pageIndex++;
        }

        // When the index has not moved past the highest page already asked for, it is advanced
        // anyway. Example: page 2 returned 5 items, so size 25 is not 40 and pageIndex stays 2,
        // equal to maxPageIndex 2, so page 3 is fetched.
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }

        loadMoreStaff();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Requires staffAdapter, which initRecyclerView creates; the position indexes straight
        // into staffList.
        staffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped staff member's customerId is passed under "customerId" to
                // PersonalHomePagerActivity.
                bundle.putString("customerId", staffList.get(position).customerId);
                ActivityNavigator.startActivity(activity, PersonalHomePagerActivity.class, bundle);
            }
        });
        // Tapping the empty or error state shows the loading state and restarts from page 1.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadStaffList();
            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back})
    public void setClickListener(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    /**
     * 获取员工列表
     */
    private void loadStaffList() {
        // A full reload resets paging, so the next onLoadmore starts from the size check against
        // page 1.
        pageIndex = 1;
        maxPageIndex = 0;
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageItemCount", pageSize + "");
        // The request parameters are shopId, the page number and the page size, all as strings.
        staffRequest.fetchCustomersForShop(map, this, new ResultCallback<List<PostingBean>>() {
            @Override
            public void onSuccess(List<PostingBean> staffBeanList) {
                // These views can be null once the views are unbound, so a late callback skips
                // them.
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
                if (mSpvStaffDisplay != null) {
                    mSpvStaffDisplay.onFinishFreshAndLoad();
                }
                // The first page replaces whatever was shown, including pages added by earlier
                // load-more calls.
                staffList.clear();
                staffList.addAll(staffBeanList);
                staffAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errCode, String msg) {
                if (mSpvStaffDisplay != null) {
                    mSpvStaffDisplay.onFinishFreshAndLoad();
                }
                // Code "10002" is shown as an empty shop with no staff; any other code is shown as
                // a network error.
                if ("10002".equals(errCode)) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setNotifyInfo("该商户尚未设置员工");
                    }
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    /**
     * 加载更多员工
     */
    private void loadMoreStaff() {
        Map<String, String> parames = new HashMap<>();
        parames.put("shopId", shopId);
        parames.put("pageIndex", pageIndex + "");
        parames.put("pageItemCount", pageSize + "");
        staffRequest.fetchCustomersForShop(parames, this, new ResultCallback<List<PostingBean>>() {
            @Override
            public void onSuccess(List<PostingBean> datas) {
                if (mSpvStaffDisplay != null) {
                    mSpvStaffDisplay.onFinishFreshAndLoad();
                }
                // A full page moves the index on so the next load-more asks for the page after it;
                // a short page leaves it.
                if (datas.size() == pageSize) {
                    pageIndex++;
                }
                // Items already in the list are skipped by List.contains, which compares with
                // equals, so refetching a page adds nothing twice.
                for (int index = 0; index < datas.size(); index++) {
                    if (!staffList.contains(datas.get(index))) {
                        hasNewData = true;
                        staffList.add(datas.get(index));
                    }
                }
                // When nothing new was added, the user is told there is no more data, and the list
                // is still redrawn.
                if (!hasNewData) {
                    ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                }
                hasNewData = false;
                staffAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // Steps the index back to the page before the failed one and caps maxPageIndex
                // there, so the next load-more is decided from that point.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (mSpvStaffDisplay != null) {
                    mSpvStaffDisplay.onFinishFreshAndLoad();
                }
                if (errCode.equals("10002")) {
                    ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                } else {
                    ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), context);
                }
            }
        });
    }
}
