/*
 * Shows a paged, pull-to-refresh list of postings under a header with a search bar, and can switch
 * to a single filtered result set. loadData fetches the first page once, and onRefresh and
 * onLoadmore page through results only while mFilterApplied is false. Both paths build their
 * request map in fillRequestParams and replace or extend mPostings, the list the adapter renders
 * and onItemClick indexes. A broadcast receiver, registered in initData and unregistered in
 * onDestroyView, either returns to the unfiltered feed or runs loadFilteredPage, which asks for
 * one 50-item page built from the stored filter record. greetAll sends the ids of postings whose
 * opCustomerId is "0" and then marks every loaded posting with "1".
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.PostingManageAdapter;
import com.obsaro.jwrablive.activities.common.SearchActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.RequestCallback;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.notification.FeedFilterCache;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.constants.FilterConstants;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;
import com.obsaro.jwrablive.net.invite.BannerApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近
 * <p>
 * {@link #newInstance} factory method to
 * create an instance of this fragment.
 */

public class HomeGoddessFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    /**
     * Action the receiver is registered for; a sender must use exactly this string.
     */
    public static final String GODDESS_BROADCAST_ACTION = "com.obsaro.select.goddess.SENDBROADCAST";
    private String mParam1;
    private String mParam2;

    private View mRootView;
    @Bind(R.id.springView_near_by)
    SpringView mSpv; // 刷新body
    @Bind(R.id.lv_near_by)
    ListView mPlvHome; // 列表
    private FrameLayout mQueryFrame;
    private RelativeLayout mSearchBar;
    private List<String> mNames;
    private View mHeaderView;
    @Bind(R.id.home_near_by_empty_layout)
    EmptyLayout mEmptyLayout;
    private ContentApi mNearbyApi;
    /**
     * Shared backing list: each load mutates it in place and then hands it to the adapter, so the
     * adapter and onItemClick always see the same instance.
     */
    private List<PostingBean> mPostings;
    private PostingManageAdapter mAdapter;
    /**
     * One-based page number used by load-more, reset to 1 by loadFirstPage and stepped back by one
     * when loadNextPage fails.
     */
    private int mPageIndex = 1;
    /**
     * Sent as pageItemCount and compared with list and response sizes to tell whether a page came
     * back full.
     */
    private int mPageSize = 16;
    /**
     * Highest page index requested so far; onLoadmore compares mPageIndex against it to decide
     * whether to advance again.
     */
    private int mMaxPageIndex = 1;
    @Bind(R.id.rl_into_goddess)
    RelativeLayout mRlIntoGoddess;
    private MyReceiver mReceiver;
    private ContentRepository mGoddessApi;
    @Bind(R.id.unlog_container)
    LinearLayout mLLContainer;
    /**
     * Makes loadData fetch only on its first call for this instance.
     */
    private boolean mInitialLoaded = false;
    /**
     * Set after a filtered load succeeds or fails and cleared by the receiver; while it is true,
     * refresh and load-more only close the spinner.
     */
    private boolean mFilterApplied = false;
    private BannerApi mAuxiliaryApi;
    /**
     * Most recently read stored filter; it is never reset to null, so if the store later returns
     * nothing the previous filter stays in effect.
     */
    private FeedFilterBean mFilter;
    private FeedFilterCache mFilterStore;
    /**
     * These fields keep the last values sent by loadFilteredPage, with null or empty values turned
     * into empty strings.
     */
    private String mConstellation;
    private String mJob;
    private String mEducation;
    private String mCharacter;
    private String mLovePlace;
    private String mEmotionStatus;
    private String mSkillShow;
    private String mStarFace;
    private String mPlaceOfOrigin;
    private String mPlace;
    private String mIsDate;
    /**
     * Putting the strings in the arguments bundle lets them survive fragment re-creation; onCreate
     * restores them.
     */
    public static HomeGoddessFragment newInstance(String param1, String param2) {
        HomeGoddessFragment fragment = new HomeGoddessFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(PARAM1_KEY);
            mParam2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_near_by, container, false);
        return mRootView;
    }


    @Override
    protected void initData() {
        super.initData();
        // Creates the filter store, both APIs and the two lists before any load can run, since
        // loadFirstPage and the receiver depend on all of them.
        mFilterStore = new FeedFilterCache(getActivity());
        mGoddessApi = new ContentRepository();
        mNames = new ArrayList<>();
        mPostings = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GODDESS_BROADCAST_ACTION);
        mReceiver = new MyReceiver();
        // The receiver is registered on the host activity, so the matching unregisterReceiver in
        // onDestroyView is required to release it.
        getActivity().registerReceiver(mReceiver, intentFilter);
        mNearbyApi = new PostingApiImpl();
        // mRlIntoGoddess starts hidden; only a filtered result that contains a posting with
        // opCustomerId "0" makes it visible.
        if (mRlIntoGoddess != null) {
            mRlIntoGoddess.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mSpv.setHeader(new DefaultHeader(getActivity()));
        mSpv.setFooter(new DefaultFooter(getActivity()));
        initHeader();
    }

    private void initHeader() {
        // The header is inflated only once per instance and reused when the view is rebuilt;
        // addHeaderView runs before setAdapter so the header becomes part of the list.
        if (mHeaderView == null) {
            mHeaderView = View.inflate(context, R.layout.lv_header_banner, null);
            mQueryFrame = (FrameLayout) mHeaderView.findViewById(R.id.query_frame);
            mSearchBar = (RelativeLayout) mHeaderView.findViewById(R.id.rl_home_search);
        }
        mPlvHome.addHeaderView(mHeaderView);
        // The adapter wraps the shared mPostings list and starts in fan mode; the receiver
        // switches it to follow mode when it returns to the unfiltered feed.
        mAdapter = new PostingManageAdapter(mPlvHome, mPostings, R.layout.layout_home_near_by_item);
        mAdapter.setMode(PostingManageAdapter.TYPE_FANS);
        mPlvHome.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mPlvHome.setOnItemClickListener(this);
        mSpv.setListener(this);
        // A tap on the empty layout retries whichever query matches the current mode, then shows
        // the loading state until a callback replaces it.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mFilterApplied) {
                    loadFirstPage();
                } else {
                    loadFilteredPage();
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                }

            }
        });
        if (mSearchBar != null) {
            mSearchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes a fixed searchType value to SearchActivity.
                    bundle.putString("searchType", "2");
                    ActivityNavigator.startActivity(context, SearchActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so the container tracks changes to FolkApplication.ub made
        // while another screen was in front: shown when it is null, hidden otherwise.
        if (FolkApplication.ub == null) {
            mLLContainer.setVisibility(View.VISIBLE);
        } else {
            mLLContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (!mInitialLoaded) {
            loadFirstPage();
            mInitialLoaded = true;
        }

    }

    @Override
    public void onRefresh() {
        // The filtered mode has no refresh, so the spinner is simply closed.
        if (!mFilterApplied) {
            loadFirstPage();
        } else {
            if (mSpv != null) {
                mSpv.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    public void onLoadmore() {
        if (!mFilterApplied) {
            // Worked example: with 16 postings and mPageIndex 1, 16 == 16 * 1 raises the index to
            // 2, which exceeds mMaxPageIndex 1, so the max becomes 2 and page 2 is requested; if
            // the index does not exceed the max, it is advanced again instead.
            if (mPostings.size() == mPageSize * mPageIndex) {
                mPageIndex++;
            }
            if (mPageIndex > mMaxPageIndex) {
                mMaxPageIndex = mPageIndex;
            } else {
                ++mPageIndex;
            }
            loadNextPage();
        } else {
            if (mSpv != null) {
                mSpv.onFinishFreshAndLoad();
            }
        }

    }

    private void loadFirstPage() {
        // Resets both paging counters, so a later load-more starts again from page 1.
        mPageIndex = 1;
        mMaxPageIndex = mPageIndex;
        HashMap<String, String> params = new HashMap<>();
        fillRequestParams(params, 0);
        mNearbyApi.searchPostings(params, this, new RequestCallback<BaseUrlBean<List<PostingBean>>>() {

            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                // mPostings is replaced even if the fragment is no longer added; only the view
                // updates below are skipped in that case.
                if (mPostings != null) {
                    mPostings.clear();
                    mPostings.addAll(response.data);
                }
                if (!isAdded()) {
                    return;
                } else {
                    // The view calls are posted through runOnUiThread, so they run on the main
                    // thread whichever thread delivers the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null) {
                                mAdapter.setData(mPostings);
                            }
                            if (mSpv != null) {
                                mSpv.onFinishFreshAndLoad();
                            }
                            if (mEmptyLayout != null) {
                                mEmptyLayout.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, String errorMess) {
                if (mSpv != null) {
                    mSpv.onFinishFreshAndLoad();
                }
                // Code "10002" switches the empty layout to its no-data message and image. Any
                // other code shows the network-error state and also toasts when postings are
                // already on screen.
                if (errorCode.equals("10002")) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }

                } else {
                    if (mPostings != null && mPostings.size() != 0) {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                        }
                    } else {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    }
                }
            }
        });
    }

    // mode 0 requests the first page, mode 1 the current page index
    private void fillRequestParams(Map<String, String> params, int mode) {
        // Takes the first stored record of type "3" for the current customer; when there is none,
        // the earlier mFilter is kept.
        List<FeedFilterBean> storedFilters = mFilterStore.findByCustomerAndType(FolkApplication.tokenCustomerId, "3");
        if (storedFilters != null && storedFilters.size() > 0) {
            mFilter = storedFilters.get(0);
        }

        // Fixed type and postType values; the price range is always 20 to 500 here, with or
        // without a filter.
        params.put("type", "13");
        params.put("postType", "1");
        // Only modes 0 and 1 set pageIndex; any other value leaves the key out of the map.
        if (mode == 0)
            params.put("pageIndex", "1");
        else if (mode == 1)
            params.put("pageIndex", mPageIndex + "");
        params.put("pageItemCount", mPageSize + "");
        params.put("customerPlace", AppConfig.customerPlace);
        params.put("customerId", FolkApplication.tokenCustomerId);
        if (mFilter == null) {
            params.put("constellation", "");
            params.put("startPrice", "20");
            params.put("endPrice", "500");
            params.put("job", "");
            params.put("sAge", "12");
            params.put("eAge", "100");
        } else {
            params.put("constellation", mFilter.getConstellation());
            params.put("startPrice", "20");
            params.put("endPrice", "500");
            // job comes from the static FilterConstants.job, not from the stored filter record.
            params.put("job", FilterConstants.job);
            try {
                // Ages are parsed as decimals and truncated, for example "25.9" sends 25. A null
                // or non-numeric value on either side falls back to 12 and 100 for both bounds.
                int start = (int) Double.parseDouble(mFilter.getsAge());
                int end = (int) Double.parseDouble(mFilter.geteAge());
                params.put("sAge", start + "");
                params.put("eAge", end + "");
            } catch (Exception e) {
                params.put("sAge", "12");
                params.put("eAge", "100");
            }
        }
    }

    /**
     * Requests the mPageIndex that onLoadmore has already advanced and appends the results to the
     * current list.
     */
    private void loadNextPage() {
        HashMap<String, String> params = new HashMap<>();
        fillRequestParams(params, 1);
        mNearbyApi.searchPostings(params, this, new RequestCallback<BaseUrlBean<List<PostingBean>>>() {

            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                // A full page moves the index one further, for example page 2 returning 16 items
                // leaves mPageIndex at 3.
                if (response.data.size() == mPageSize) {
                    mPageIndex++;
                }
                mPostings.addAll(response.data);
                mAdapter.setData(mPostings);
                if (mSpv != null) {
                    mSpv.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onError(String errorCode, String errorMess) {
                if (mSpv != null) {
                    mSpv.onFinishFreshAndLoad();
                }
                // On failure the index steps back and the max is pinned to it: if page 2 fails,
                // both become 1, so the next load-more with 16 items requests page 2 again.
                --mPageIndex;
                mMaxPageIndex = mPageIndex;
                // "10002" shows the refresh_null text; any other code shows the network-error
                // text.
                if (errorCode.equals("10002")) {
                    if (isAdded()) {
                        ToastUtil.showText(StringUtils2.getString(getActivity(), R.string.refresh_null), context);
                    }
                } else {
                    if (isAdded()) {
                        ToastUtil.showText(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }

    @OnClick({R.id.txt_one_add, R.id.btn_login})
    public void setClickListener(View v) {
        // Both ids bound through ButterKnife land here and are told apart by view id.
        switch (v.getId()) {
            case R.id.txt_one_add:// 全部广打招呼
                greetAll();
                break;
            case R.id.btn_login:
                ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                break;

        }
    }

    private void greetAll() {
        // When FolkApplication.ub is null this opens LoginActivity and sends nothing.
        if (FolkApplication.ub == null) {
            ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
        } else {
            String onCustomerIds = "";
            if (mPostings == null || mPostings.size() == 0)
                return;
            // Collects the customerIds of postings whose opCustomerId is "0", each followed by a
            // comma: ids 7 ("0"), 8 ("1"), 9 ("0") give "7,9," and the substring below trims this
            // to "7,9".
            for (int i = 0; i < mPostings.size(); i++) {
                onCustomerIds = "0".equals(mPostings.get(i).opCustomerId) ? onCustomerIds + mPostings.get(i).customerId + ","
                        : onCustomerIds;

            }
            // If no posting matched, the string stays empty and the request is still sent with an
            // empty onCustomerIds[].
            if (onCustomerIds != null && onCustomerIds.length() > 0) {
                onCustomerIds = onCustomerIds.substring(0, onCustomerIds.length() - 1);
            }
            if (FolkApplication.ub == null) {
                ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("type", "1");
                params.put("customerId", FolkApplication.tokenCustomerId);
                params.put("onCustomerIds[]", onCustomerIds);
                mGoddessApi.pushScreeningData(params, this, new ResultCallback<List<PostingBean>>() {
                    @Override
                    public void onSuccess(List<PostingBean> result) {
                        // On success mRlIntoGoddess is hidden, and every loaded posting, including
                        // those that were not in the request, is marked "1" before the adapter
                        // refreshes.
                        if (mRlIntoGoddess != null) {
                            mRlIntoGoddess.setVisibility(View.GONE);
                        }
                        if (mPostings != null) {
                            for (int i = 0; i < mPostings.size(); i++) {
                                mPostings.get(i).opCustomerId = "1";// 已经广播
                            }
                            mAdapter.setData(mPostings);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), getActivity().getString(R.string.toast_net_error_txt));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.log("nearby position" + position);
        // Header rows report a negative id and are skipped; for other rows the id is used as an
        // index into mPostings, so the adapter's ids must match list positions.
        if (id < 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("customerId", mPostings.get((int) id).customerId);
        ActivityNavigator.startActivity(getActivity(), PersonalHomePagerActivity.class, bundle);
    }

    /**
     * 筛选现有的
     */
    private void loadFilteredPage() {
        // Reads the same stored filter as fillRequestParams, then asks for a single 50-item first
        // page; no paging follows a filtered load.
        List<FeedFilterBean> storedFilters = mFilterStore.findByCustomerAndType(FolkApplication.tokenCustomerId, "3");
        if (storedFilters != null && storedFilters.size() > 0) {
            mFilter = storedFilters.get(0);
        }
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("searchKeywords", "");
        params.put("searchOther", "");
        params.put("type", "13");
        params.put("postType", "1");
        params.put("pageIndex", "1");
        params.put("pageItemCount", "50");
        params.put("customerPlace", AppConfig.customerPlace);
        params.put("orderId", "");
        // sex, orderId and relation are fixed in every filtered request.
        params.put("sex", "0");
        params.put("relation", "");
        // With no stored filter, every criterion is sent empty except the 12 to 100 age range.
        if (mFilter == null) {
            params.put("sAge", "12");
            params.put("eAge", "100");
            params.put("constellation", "");
            params.put("job", "");
            params.put("startPrice", "");
            params.put("endPrice", "");
            params.put("education", "");
            params.put("feature", "");
            params.put("appearPlace", "");
            params.put("affectiveStatus", "");
            params.put("talentShow", "");
            params.put("startHeight", "");
            params.put("endHeight", "");
            params.put("startWeight", "");
            params.put("endWeight ", "");
            params.put("startBust", "");
            params.put("endBust", "");
            params.put("startWaist", "");
            params.put("endWaist", "");
            params.put("startHips", "");
            params.put("endHips", "");
            params.put("starFace", "");
            params.put("nativePlace", "");
            params.put("location", "");
            params.put("isDate", "");
        } else {
            // An empty age falls back to 12 or 100; a non-empty one is parsed and truncated, for
            // example "18.0" sends 18.
            if (TextUtils.isEmpty(mFilter.getsAge())) {
                params.put("sAge", "12");
            } else {
                int start = (int) Double.parseDouble(mFilter.getsAge());
                params.put("sAge", start + "");
            }
            if (TextUtils.isEmpty(mFilter.geteAge())) {
                params.put("eAge", "100");
            } else {
                int start = (int) Double.parseDouble(mFilter.geteAge());
                params.put("eAge", start + "");
            }
            mConstellation = mFilter.getConstellation();
            if (TextUtils.isEmpty(mConstellation)) {
                mConstellation = "";
            }
            params.put("constellation", mConstellation);
            mJob = mFilter.getJob();
            if (TextUtils.isEmpty(mJob)) {
                mJob = "";
            }
            params.put("job", mJob);
            // Price bounds are always sent empty in filtered requests.
            String stPrice = "";
            String edPrice = "";

            params.put("startPrice", stPrice);
            params.put("endPrice", edPrice);

            mEducation = mFilter.getEducation();
            if (TextUtils.isEmpty(mEducation)) {
                mEducation = "";
            }
            params.put("education", mEducation);

            mCharacter = mFilter.getCharacter();
            if (TextUtils.isEmpty(mCharacter)) {
                mCharacter = "";
            }
            params.put("feature", mCharacter);

            mLovePlace = mFilter.getLovePlace();
            if (TextUtils.isEmpty(mLovePlace)) {
                mLovePlace = "";
            }
            params.put("appearPlace", mLovePlace);

            mEmotionStatus = mFilter.getEmotionStatus();
            if (TextUtils.isEmpty(mEmotionStatus)) {
                mEmotionStatus = "";
            }
            params.put("affectiveStatus", mEmotionStatus);

            mSkillShow = mFilter.getSkillShow();
            if (TextUtils.isEmpty(mSkillShow)) {
                mSkillShow = "";
            }
            params.put("talentShow", mSkillShow);

            // Each start and end pair is parsed together, so if either side is null or not numeric
            // both are sent empty: sHeight "160" with eHeight null gives "" and "".
            try {
                int stStartHeight = (int) Double.parseDouble(mFilter.getsHeight());
                int edStartHeight = (int) Double.parseDouble(mFilter.geteHeight());
                params.put("startHeight", stStartHeight + "");
                params.put("endHeight", edStartHeight + "");
            } catch (Exception e) {
                params.put("startHeight", "");
                params.put("endHeight", "");
            }
            try {
                int stStartWeight = (int) Double.parseDouble(mFilter.getsWeight());
                int edStartWeight = (int) Double.parseDouble(mFilter.geteWeight());
                params.put("startWeight", stStartWeight + "");
                params.put("endWeight", edStartWeight + "");
            } catch (Exception e) {
                params.put("startWeight", "");
                params.put("endWeight ", "");
            }

            try {
                int stStartBust = (int) Double.parseDouble(mFilter.getsBust());
                int edStartBust = (int) Double.parseDouble(mFilter.geteBust());
                params.put("startBust", stStartBust + "");
                params.put("endBust", edStartBust + "");
            } catch (Exception e) {
                params.put("startBust", "");
                params.put("endBust", "");
            }

            try {
                int stStartWaist = (int) Double.parseDouble(mFilter.getsWaist());
                int edStartWaist = (int) Double.parseDouble(mFilter.geteWaist());
                params.put("startWaist", stStartWaist + "");
                params.put("endWaist", edStartWaist + "");
            } catch (Exception e) {
                params.put("startWaist", "");
                params.put("endWaist", "");
            }

            try {
                int stStartHips = (int) Double.parseDouble(mFilter.getsHip());
                int edStartHips = (int) Double.parseDouble(mFilter.geteHip());
                params.put("startHips", stStartHips + "");
                params.put("endHips", edStartHips + "");
            } catch (Exception e) {
                params.put("startHips", "");
                params.put("endHips", "");
            }


            mStarFace = mFilter.getStarFace();
            if (TextUtils.isEmpty(mStarFace)) {
                mStarFace = "";
            }
            params.put("starFace", mStarFace);

            mPlaceOfOrigin = mFilter.getPlaceOfOrigin();
            if (TextUtils.isEmpty(mPlaceOfOrigin)) {
                mPlaceOfOrigin = "";
            }
            params.put("nativePlace", mPlaceOfOrigin);


            mPlace = mFilter.getPlace();
            if (TextUtils.isEmpty(mPlace)) {
                mPlace = "";
            }
            params.put("location", mPlace);

            mIsDate = mFilter.getIsDate();
            if (TextUtils.isEmpty(mIsDate)) {
                mIsDate = "";
            }
            params.put("isDate", mIsDate);

        }
        // On success this enters filtered mode, sets the adapter to fan mode and replaces the list
        // with the results.
        mGoddessApi.pushScreeningDataToTable(params, this, new ResultCallback<List<PostingBean>>() {
            @Override
            public void onSuccess(List<PostingBean> result) {
                if (mAdapter != null)
                    mAdapter.setMode(PostingManageAdapter.TYPE_FANS);
                mFilterApplied = true;
                if (mPostings != null) {
                    mPostings.clear();
                    mPostings.addAll(result);
                }
                if (mAdapter != null) {
                    mAdapter.setData(mPostings);
                }
                if (mSpv != null) {
                    mSpv.onFinishFreshAndLoad();
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.dismiss();
                }
                // The loop stops at the first result with opCustomerId "0" and shows
                // mRlIntoGoddess; if there is none, its visibility is left as it was.
                for (int i = 0; i < result.size(); i++) {
                    //是否有监听goddess
                    if ("0".equals(result.get(i).opCustomerId)) {
                        if (mRlIntoGoddess != null) {
                            mRlIntoGoddess.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure also sets filtered mode, so refresh and load-more stay inactive until
                // the receiver returns to the unfiltered feed.
                mFilterApplied = true;
                if (code.equals("10002")) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }
                    if (mSpv != null) {
                        mSpv.onFinishFreshAndLoad();
                    }
                } else {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                    }
                }
            }
        });
    }

    /**
     * Acts only on GODDESS_BROADCAST_ACTION and its IsMoreThanFive extra: "0" reloads the
     * unfiltered feed, clears filtered mode and switches the adapter to follow mode, "1" runs the
     * filtered query, and a missing or other value is ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag", "收到附近广播消息-----" + intent.getAction());
            if (intent.getAction().equals(GODDESS_BROADCAST_ACTION)) {
                if (intent.getStringExtra("IsMoreThanFive") != null && intent.getStringExtra("IsMoreThanFive").equals("0")) {
                    loadFirstPage();
                    // Clearing the flag is what lets onRefresh and onLoadmore page the unfiltered
                    // feed again.
                    mFilterApplied = false;
                    mAdapter.setMode(PostingManageAdapter.TYPE_FOLLOW);
                } else if (intent.getStringExtra("IsMoreThanFive") != null && intent.getStringExtra("IsMoreThanFive").equals("1")) {
                    loadFilteredPage();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made on the host activity in initData before the view is torn
        // down.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }
}
