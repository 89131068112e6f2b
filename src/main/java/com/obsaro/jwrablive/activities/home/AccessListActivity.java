/*
 * Shows a paged list of PostingBean entries fetched for the customerId passed in the intent, with
 * pull-to-refresh and load-more driven by a SpringView. initData reads the intent extras, builds
 * the adapter and requests page 1. onRefresh reloads page 1, and onLoadmore steps pageIndex and
 * calls loadNextPage, which merges new entries into postings. Both loaders call
 * ContentRepository.getWhoViewedMeList with customerId, pageIndex and pageItemCount, and each
 * callback ends the SpringView animation. The EmptyLayout shows the no-data, error or loading
 * state of the first page, and tapping it retries.
 */
package com.obsaro.jwrablive.activities.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.PostingManageAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityLauncher;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 谁看过他/她
 *
 */
public class AccessListActivity extends BaseActivity implements SpringView.OnFreshListener{


    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.lv_access_list)
    ListView mLvAccessList;
    @Bind(R.id.springView_access_list)
    SpringView springView;
    @Bind(R.id.empty_access)
    EmptyLayout emptyLayout;

    private ContentRepository postingApi;
    /**
     * The list backing the adapter; loadFirstPage replaces it with the response list, loadNextPage
     * appends to it, and item clicks index into it by row position.
     */
    List<PostingBean> postings;

    private String customerId;
    private String sex;

    PostingManageAdapter adapter;

    /**
     * pageIndex is 1-based and is sent as the page number. loadFirstPage resets it to 1.
     * pageItemCount (16) is the page size sent with every request.
     */
    private int pageIndex = 1;
    private int pageItemCount = 16;

    /**
     * Highest page onLoadmore has stepped to since the last first-page load; a failed next-page
     * request lowers it together with pageIndex, so the next load-more asks for the same page
     * again.
     */
    private int maxPageIndex = 1;
    /**
     * Set during a merge when at least one entry was not already in postings, and reset after each
     * merge.
     */
    private boolean hasNewData = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_access_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // customerId is sent with every request and is also handed to the adapter as its token.
        customerId = getIntent().getStringExtra("customerId");
        sex = getIntent().getStringExtra("sex");
        postingApi = new ContentRepository();
        // This must run before loadFirstPage, because the request callback calls adapter.setData and
        // needs the adapter to exist.
        setupAdapter();
        loadFirstPage();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        springView.setListener(this);
        // Tapping the empty or error view shows the loading state and requests page 1 again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadFirstPage();
            }
        });

        // position indexes postings directly, which relies on the adapter rows being in postings
        // order.
        mLvAccessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("customerId",postings.get(position).customerId);
                ActivityLauncher.startActivityWithBundle(activity, PersonalHomePagerActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Only sex "0" picks the first title; any other value, null included, picks the second.
        if ("0".equals(sex)){
            mTxtTitle.setText("谁看过她");
        }else {
            mTxtTitle.setText("谁看过他");
        }
        mImgBack.setVisibility(View.VISIBLE);

        // SpringView needs a header and a footer to show the refresh and load-more indicators.
        springView.setHeader(new DefaultHeader(activity));
        springView.setFooter(new DefaultFooter(activity));
    }

    /**
     * Starts with an empty postings list so the ListView has an adapter before the first response
     * arrives; the adapter uses TYPE_MINE mode and view mode 10.
     */
    private void setupAdapter() {
        postings = new ArrayList<>();
        adapter = new PostingManageAdapter(mLvAccessList, postings, R.layout.layout_home_near_by_item);
        adapter.setToken(customerId);
        adapter.setMode(PostingManageAdapter.TYPE_MINE);
        adapter.setViewMode(10);
        mLvAccessList.setAdapter(adapter);
    }

    private void loadFirstPage() {
        pageIndex = 1;
        // maxPageIndex drops back to 1 as well, so onLoadmore counts pages again from the fresh
        // first page.
        maxPageIndex = pageIndex;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageItemCount", pageItemCount + "");

        postingApi.getWhoViewedMeList(map, this, new ApiCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                // unbind sets springView to null, so each callback checks it before ending the
                // animation.
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                // A code of 0 with a non-empty list replaces the data; a code of 0 with a null or
                // empty list shows the no-data state; a null response or any other code shows the
                // network error.
                if (response != null && response.code == 0 && response.data != null && response.data.size() > 0) {
                    //更新成功
                    postings = response.data;
                    // postings now refers to the response list itself, so later appends in
                    // loadNextPage go into that list.
                    adapter.setData(postings);
                    if (emptyLayout != null) {
                        emptyLayout.dismiss();
                    }
                } else if (response != null && response.code == 0 && (response.data == null || response.data.size() == 0)) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorImag(R.drawable.ic_no_feed);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setShowInfo();
                        emptyLayout.setNotifyInfo("没人看过哦");
                    }
                } else {
                    // Only the first page drives the EmptyLayout; next-page failures report
                    // through toasts instead.
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }

            // A failed first-page request clears the refresh animation and shows the error view,
            // which the layout click listener can retry.
            @Override
            public void onFailure(String errorCode, String message) {
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                if (emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    @OnClick(R.id.titlebar_imgBtn_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Example: after a full first page of 16, 16 equals 16 × 1, so pageIndex becomes 2; 2 is above
     * maxPageIndex 1, so maxPageIndex becomes 2 and page 2 is requested. After a short first page
     * of 10, pageIndex stays 1, the else branch raises it to 2, and page 2 is requested.
     */
    @Override
    public void onLoadmore() {
        // postings holding exactly pageItemCount × pageIndex entries means every page so far came
        // back full, so the step moves past the current page.
        if (postings.size()==(pageItemCount*pageIndex)){
            pageIndex=pageIndex+1;
        }
        // If the first step did not move beyond maxPageIndex, the else branch steps once more so a
        // page is never requested twice in a row.
        if(pageIndex>maxPageIndex) {
            maxPageIndex = pageIndex;
        }else {
            pageIndex+=1;
        }
        loadNextPage();
    }

    /**
     * Requests the page at pageIndex and appends the entries not already held; it relies on
     * onLoadmore having stepped pageIndex first.
     */
    private void loadNextPage() {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageItemCount", pageItemCount + "");
        postingApi.getWhoViewedMeList(map, this, new ApiCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                // An error code or a missing list undoes the page step, as onFailure does.
                if (response == null || response.code != 0 || response.data == null) {
                    --pageIndex;
                    // With pageIndex rolled back from 2 to 1, maxPageIndex becomes min(2, 1) = 1,
                    // so the next onLoadmore steps back to page 2.
                    maxPageIndex = Math.min(maxPageIndex, pageIndex);
                    return;
                }
                // A full page moves pageIndex one further. Example: page 2 returns 16, so
                // pageIndex becomes 3 with 32 entries held; next time 32 is not 16 × 3, but 3 is
                // above maxPageIndex 2, so page 3 is requested.
                if (response.data.size() == pageItemCount) {
                    ++pageIndex;
                }
                for (int i = 0; i < response.data.size(); i++) {
                    // contains relies on PostingBean equality, so an entry already held, for
                    // example one shifted between pages, is skipped rather than shown twice.
                    if (!postings.contains(response.data.get(i))) {
                        hasNewData = true;
                        postings.add(response.data.get(i));
                    }
                }
                // A page that brought only known entries, or none, is reported as having no more
                // data.
                if (!hasNewData) {
                    ToastUtil.showToast(ResourceUtils.getString(activity, R.string.txt_no_more_data), activity);
                }
                // Cleared so the next merge starts fresh.
                hasNewData = false;
                adapter.setData(postings);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Rolls the page step back so a retry requests the same page.
                --pageIndex;
                maxPageIndex = Math.min(maxPageIndex, pageIndex);
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                // errorCode "10002" is shown as the no-more-data message; any other code shows the
                // generic network error.
                if (errorCode.equals("10002")) {
                    ToastUtil.showToast(ResourceUtils.getString(activity, R.string.txt_no_more_data), activity);
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.toast_net_error_txt), activity);
                }
            }
        });
    }
}
