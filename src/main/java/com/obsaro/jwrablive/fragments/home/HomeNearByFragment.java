/*
 * Shows the home "nearby" feed: a pull-to-refresh list of postings under a header that holds
 * banners, a search bar and a certify notice. initData creates the APIs and registers a broadcast
 * receiver. initView and initHeader build the header and adapter, initListeners hooks the list,
 * the spring view and the empty layout, and the first loadData calls refreshFeed once. refreshFeed
 * replaces the list with page 1, while onLoadmore and loadFeed append later pages and skip
 * duplicates. Both build their query through buildParams from the saved feed filter and AppConfig
 * location. Broadcasts on NEAR_BY_ACTION trigger refreshes from outside.
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.PostingManageAdapter;
import com.obsaro.jwrablive.activities.common.SearchActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.notification.FeedFilterCache;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页- 附近界面
 */
public class HomeNearByFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, SpringView.OnFreshListener {

    /**
     * Senders must use this action, because it is the only action in the receiver's filter. Their
     * "IsMoreThanFive" extra picks what MyReceiver does.
     */
    public static final String NEAR_BY_ACTION = "com.obsaro.select.SENDBROADCAST";
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    /**
     * These four fields are filled by the view binder. They are null before binding and after
     * unbind.
     */
    @Bind(R.id.springView_near_by)
    SpringView mSpvNearBy;
    @Bind(R.id.lv_near_by)
    ListView mPlvHomeNearBy;
    @Bind(R.id.home_near_by_empty_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.rl_into_goddess)
    RelativeLayout mRlIntoGoddess;
    private AutoScrollViewPager bannerPager;
    private MyReceiver receiver;
    private String param1;
    private String param2;
    /**
     * Set after the first refreshFeed, so later loadData calls don't reload the feed for this
     * fragment instance.
     */
    private boolean loaded = false;
    private View headerView;
    private View nearByRootView;
    private RelativeLayout searchLayout;
    private RelativeLayout certifyLayout;
    private ImageView certifyCloseButton;
    private TextView nearByTipView;
    private FrameLayout bannerFrame;
    private LinearLayout dotLayout;
    private ContentApi feedApi;
    private List<String> bannerUrls;
    private FeedFilterCache filterDao;
    private FeedFilterBean filterBean;
    private String location = "";
    private String constellation;
    private String job;
    private String chatTheme;
    private String sex;
    /**
     * Shared by the adapter, refreshFeed, loadFeed and the goddess click. refreshFeed swaps in the
     * server's list object, so every change reaches the adapter through setData.
     */
    private List<PostingBean> postingList;
    private PostingManageAdapter adapter;
    /**
     * Paging state. pageIndex is the 1-based page that loadFeed requests, pageItemCount is the
     * page size sent to the server, and maxPageIndex tracks the highest page reached. refreshFeed
     * resets both indexes to 1.
     */
    private int pageIndex = 1;
    private int pageItemCount = 16;
    private int maxPageIndex = 1;
    List<BannerPicBean> bannerList;
    private ContentRepository goddessApi;
    /**
     * Set in loadFeed when a response holds any posting not yet in postingList. It is reset after
     * every response.
     */
    private boolean hasNewData = false;



    /**
     * Both strings land in the arguments bundle and are read back in onCreate. A param1 of "1"
     * shows the certify notice and switches the adapter to view mode 1.
     */
    public static HomeNearByFragment newInstance(String param1, String param2) {
        HomeNearByFragment fragment = new HomeNearByFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeNearByFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(PARAM1_KEY);
            param2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        nearByRootView = inflater.inflate(R.layout.fragment_near_by, container,
                false);
        return nearByRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        filterDao = new FeedFilterCache(getActivity());
        goddessApi = new ContentRepository();
        bannerUrls = new ArrayList<>();
        postingList = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NEAR_BY_ACTION);
        receiver = new MyReceiver();
        // This registration is paired with unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(receiver, intentFilter);
        feedApi = new PostingApiImpl();
        // The goddess entry starts hidden, and the null check covers the view not yet being bound
        // here.
        if (mRlIntoGoddess !=null ) {
            mRlIntoGoddess.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSpvNearBy.setHeader(new DefaultHeader(getActivity()));
        mSpvNearBy.setFooter(new DefaultFooter(getActivity()));

        // 添加头视图
        initHeader();
    }

    private void initHeader() {
        // The null check makes this run only once, so a repeated initView neither adds a second
        // header nor replaces the adapter.
        if (headerView == null) {
            headerView = View.inflate(context, R.layout.lv_header_banner, null);
            bannerFrame = (FrameLayout) headerView.findViewById(R.id.query_frame);
            searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_search);
            certifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_not_certify_notify);
            certifyCloseButton = (ImageView) headerView.findViewById(R.id.img_notify_close);

            if ("1".equals(param1)) {
                certifyLayout.setVisibility(View.VISIBLE);
            }
            // 只显示一次
            if (PrefsUtil.getBoolean(getActivity(), "NOT_CERTIFY_TIPS_FLAG", false)) {
                certifyLayout.setVisibility(View.GONE);
            }

            certifyCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    certifyLayout.setVisibility(View.GONE);
                    // Stores the dismissal in preferences; the same key is read above.
                    PrefsUtil.putBoolean(getActivity(), "NOT_CERTIFY_TIPS_FLAG", true);
                    adapter.notifyDataSetChanged();
                }
            });
            // The header is added before setAdapter, which older ListView versions require. Once
            // the header is present, list positions are one higher than posting indexes, which
            // onItemClick has to handle.
            mPlvHomeNearBy.addHeaderView(headerView);
            adapter = new PostingManageAdapter(mPlvHomeNearBy, postingList, R.layout.layout_home_near_by_item);

            if ("1".equals(param1)) {
                adapter.setViewMode(1);
            }
            adapter.setMode(PostingManageAdapter.TYPE_DEFAULT);
            mPlvHomeNearBy.setAdapter(adapter);
            // Banners are loaded unless the saved language preference is "en".
            if (!"en".equals(PrefsUtil.getString(getActivity(), "key_switch_language", ""))) {
                loadBanners();
            }
        }
    }

    /**
     * Looks up the first saved filter of type "0" and uses its getePrice value as the banner
     * location, or "" if there is none. On success it fills bannerUrls, starts the looping pager
     * and sizes the frame. On failure it hides the frame.
     */
    private void loadBanners() {
        BannerApi bannerApi = new BannerApi();
        if (bannerApi == null) {
            bannerApi = new BannerApi();
        }
        FeedFilterBean filterBean = null;
        List<FeedFilterBean> filterBeanList = filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "0");
        if (filterBeanList != null && filterBeanList.size() > 0) {
            filterBean = filterBeanList.get(0);
        }
        String location = "";
        if (filterBean != null && !TextUtils.isEmpty(filterBean.getePrice())) {
            location = filterBean.getePrice();
        }

        try {
            bannerApi.getPictureBanners(this, new ResultCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(List<BannerPicBean> banners) {
                    try {
                        bannerList = banners;
                        // An empty or null result returns early, leaving the frame and any
                        // existing pager as they were.
                        if (bannerList == null || bannerList.size() == 0) {
                            return;
                        }
                        // bannerUrls is cleared and refilled in bannerList order. A pager click
                        // position therefore indexes straight into bannerList to find the jumpUrl.
                        if (bannerUrls != null) {
                            bannerUrls.clear();
                        }

                        for (int i = 0; i < bannerList.size(); i++) {
                            bannerUrls.add(bannerList.get(i).picturePath);
                        }
                        bannerFrame.setVisibility(View.VISIBLE);
                        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.myviewpager);
                        dotLayout = (LinearLayout) headerView.findViewById(R.id.ll_dot);
                        bannerPager.setLooping(true);
                        bannerPager.setImgUrl(bannerUrls);
                        bannerPager.init(bannerUrls.size(), dotLayout);
                        bannerPager.startScroll();
                        bannerPager.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                BannerPicBean bean = bannerList.get(position);
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra(HttpUrls.urlKey, bean.jumpUrl);
                                startActivity(intent);
                            }
                        });
                        // The frame is made as wide as the screen and a third as tall; on a 1080
                        // px screen that gives 1080 × 360. The cast assumes a RelativeLayout
                        // parent, and any exception is caught below.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerFrame.getLayoutParams();
                        lp.width = ScreenUtil.getScreenWidth(getActivity());
                        lp.height = ScreenUtil.getScreenWidth(getActivity()) / 3;
                        bannerFrame.setLayoutParams(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    bannerFrame.setVisibility(View.GONE);
                }
            }, "4", location, "1");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mPlvHomeNearBy.setOnItemClickListener(this);
        mSpvNearBy.setListener(this);
        // Tapping the empty or error view retries both the feed and the banners, then shows the
        // loading state until refreshFeed's callback changes it.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshFeed();
                if (bannerPager != null) {
                    bannerPager.refresh();
                }
                loadBanners();
                if (mEmptyLayout != null) {
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                }
            }
        });

        // searchLayout is set only in initHeader, so the search tap is hooked only if the header
        // already exists. Search opens with searchType "2".
        if(searchLayout != null) {
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchType", "2");
                    ActivityNavigator.open(context, SearchActivity.class,
                            bundle);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (!loaded) {
            refreshFeed();
            loaded = true;
        }
    }

    @Override
    public void onRefresh() {
        if (bannerPager != null) {
            bannerPager.refresh();
        }
        loadBanners();
        refreshFeed();
    }

    @Override
    public void onLoadmore() {

        if (postingList.size() == pageIndex * pageItemCount) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }

        loadFeed();
    }

    /**
     * Requests the current pageIndex (listMode 1) and appends only postings that
     * postingList.contains does not already find. A toast says there is no more data when nothing
     * new arrived.
     */
    private void loadFeed() {
        Map<String, String> parms = buildParams(1);
        feedApi.searchPostings(parms, this,
                new com.obsaro.jwrablive.api.ResultCallback<BaseUrlBean<List<PostingBean>>>() {
                    @Override
                    public void onSuccess(BaseUrlBean<List<PostingBean>> results) {
                        // A full page moves pageIndex forward here, in addition to onLoadmore's
                        // own increments.
                        if (results.data.size() == pageItemCount) {
                            pageIndex++;
                        }
                        if (adapter != null) {
                            for (int i = 0; i < results.data.size(); i++) {
                                if (!postingList.contains(results.data.get(i))) {
                                    hasNewData = true;
                                    postingList.add(results.data.get(i));
                                }
                            }
                            if (!hasNewData) {
                                ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data),
                                        context);
                            }
                            hasNewData = false;
                            adapter.setData(postingList);
                        }
                        // Ends the spring view's loading animation on success, as onError does on
                        // failure.
                        if (null != mSpvNearBy) {
                            mSpvNearBy.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {

                        if (mSpvNearBy != null) {
                            mSpvNearBy.onFinishFreshAndLoad();
                        }
                        // Steps back one page and sets maxPageIndex to match, so the next
                        // onLoadmore works out the page again from there.
                        pageIndex--;
                        maxPageIndex = pageIndex;
                        // Code "10002" gets the empty-result text, and any other code gets the
                        // network-error toast. Both toasts are shown only while the fragment is
                        // attached.
                        if (code.equals("10002")) {
                            if (HomeNearByFragment.this.isAdded()) {
                                ToastUtil.show(StringUtils2.getString(getActivity(), R.string.refresh_null),
                                        context);
                            }
                        } else {
                            if (HomeNearByFragment.this.isAdded()) {
                                ToastUtil.show(
                                        getResources()
                                                .getString(R.string.toast_net_error_txt), context);
                            }
                        }
                    }
                });
    }

    @NonNull

    private Map<String,String> buildParams(int listMode) {
        List<FeedFilterBean> list = filterDao.findByCustomerAndType(
                FolkApplication.tokenCustomerId, "0");
        if (list != null && list.size() > 0) {
            filterBean = list.get(0);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "11");
        params.put("postType", "1");

        if (listMode == 1) {

            params.put("pageIndex", "" + pageIndex);
            params.put("pageItemCount", "" + pageItemCount);
        }else if (listMode == 0) {
            params.put("pageIndex", "1");
            params.put("pageItemCount", "" + pageItemCount);

        }
        params.put("customerPlace", AppConfig.customerPlace); // 当前自己的位置
        params.put("longitude", "" + AppConfig.longitude);
        params.put("latitude", "" + AppConfig.latitude);
        params.put("appVersion", KeyboardUtils.getAppVersion(getActivity()));
        params.put("phoneType", "1");
        if (filterBean == null) {
            params.put("location", "");
            params.put("constellation", "");
            params.put("job", "");
            params.put("sAge", "0");
            params.put("eAge", "100");
            params.put("sex", "2");
            params.put("chatTheme", "");
            params.put("customerId", FolkApplication.tokenCustomerId);
        } else {
            location = filterBean.getePrice();
            if (TextUtils.isEmpty(location)) {
                location = "";
            }
            params.put("location", location);
            constellation = filterBean.getConstellation();
            if (TextUtils.isEmpty(constellation)) {
                constellation = "";
            }
            params.put("constellation", constellation);
            job = filterBean.getJob();
            if (TextUtils.isEmpty(job)) {
                job = "";
            }
            params.put("job", job);
            chatTheme = filterBean.getsPrice();
            if (TextUtils.isEmpty(chatTheme)) {
                chatTheme = "";
            }
            params.put("chatTheme", chatTheme);
            try {
                // Ages may be stored as decimals: "18.0" parses to 18.0 and is cast to "18". A
                // null or unparsable value throws, and the fallbacks 0 and 100 are used.
                String sAge = "" + (int)Double.parseDouble(filterBean.getsAge());
                params.put("sAge", sAge);
            } catch (Exception e) {
                params.put("sAge", "0");
            }
            try {
                String eAge = "" + (int)Double.parseDouble(filterBean.geteAge());
                params.put("eAge", eAge);
            } catch (Exception e) {
                params.put("eAge", "100");
            }
            // An empty sex becomes "" here, unlike the "2" default used when no filter exists.
            sex = filterBean.getSex();
            if (TextUtils.isEmpty(sex)) {
                sex = "";
            }
            params.put("sex", sex);
            params.put("customerId", FolkApplication.tokenCustomerId);

        }
        return params;
    }

    @OnClick({R.id.rl_into_goddess})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_into_goddess:
                if (FolkApplication.ub == null) {
                    ActivityNavigator.open(getActivity(), LoginActivity.class, null);
                } else {

                    if (postingList == null || postingList.size() == 0) {
                        return;
                    } else {
                        //拿到所有的顾客ID
                        String onCustomerIds = "";
                        // Each id except the last gets a trailing comma.
                        for (int i = 0; i < postingList.size(); i++) {
                            if (i != (postingList.size() - 1)) {
                                onCustomerIds = onCustomerIds + postingList.get(i).customerId + ",";
                            } else {
                                onCustomerIds = onCustomerIds + postingList.get(i).customerId;
                            }
                        }
                        if (FolkApplication.ub == null) {
                            ActivityNavigator.open(getActivity(), LoginActivity.class, null);
                        } else {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("type", "1");
                            params.put("customerId", FolkApplication.tokenCustomerId);
                            params.put("onCustomerIds[]", onCustomerIds);
                            goddessApi.pushScreeningDataToTable(params, this, new ResultCallback<List<PostingBean>>() {
                                @Override
                                public void onSuccess(List<PostingBean> postingBeanList) {

                                    // On success the entry is hidden, the local list is emptied
                                    // and the empty layout shows the no-feed text and image.
                                    if (mRlIntoGoddess != null) {
                                        mRlIntoGoddess.setVisibility(View.GONE);
                                    }
                                    if (postingList != null) {
                                        postingList.clear();
                                    }
                                    if (mEmptyLayout != null) {
                                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                                    }
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    // The toast needs an attached fragment, because getActivity
                                    // would be null after detach.
                                    if (HomeNearByFragment.this.isAdded()) {
                                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.toast_net_error_txt));
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }
    }


    /**
     * Resets paging to page 1 and replaces the whole list with the server's first page. Errors are
     * shown through the empty layout or a toast.
     */
    private void refreshFeed() {
        //下拉刷新要重置页数
        pageIndex = 1;
        maxPageIndex = pageIndex;
        Map<String, String> map = buildParams(0);
        feedApi.searchPostings(map, this,
                new com.obsaro.jwrablive.api.ResultCallback<BaseUrlBean<List<PostingBean>>>() {
                    @Override
                    public void onSuccess(BaseUrlBean<List<PostingBean>> listBaseUrlBean) {
                        // The response may arrive after the fragment detached. Views and resources
                        // are touched only while it is added.
                        if (HomeNearByFragment.this.isAdded()) {
                            if (mSpvNearBy != null) {
                                mSpvNearBy.onFinishFreshAndLoad();
                            }
                            if (adapter != null) {
                                // The old list is emptied before the server's list object takes
                                // its place. setData hands the new reference to the adapter, which
                                // still holds the old one.
                                postingList.clear();
                                postingList = listBaseUrlBean.data;
                                adapter.setData(postingList);
                            }
                            if (mEmptyLayout != null) {
                                mEmptyLayout.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (mSpvNearBy != null) {
                            mSpvNearBy.onFinishFreshAndLoad();
                        }
                        //code 10002 暂无数据
                        if (code.equals("10002")) {
                            if (mEmptyLayout != null && HomeNearByFragment.this.isAdded()) {
                                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                                mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                            }
                        } else if (postingList != null && postingList.size() != 0) {
                            if (mEmptyLayout != null) {
                                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                            if (HomeNearByFragment.this.isAdded()) {
                                ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                            }
                        } else if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.log("nearby position" + position);
        // Header rows report a negative id and are ignored. The code uses id, not position, to
        // index postingList because position also counts the header row: the first posting is
        // position 1 but index 0.
        if (id < 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("customerId", postingList.get((int) id).customerId);
        ActivityNavigator.open(getActivity(), PersonalHomePagerActivity.class,
                bundle);
    }

    /**
     * Reacts to NEAR_BY_ACTION broadcasts by the "IsMoreThanFive" extra. "0" refreshes the feed,
     * "1" does nothing, "2" refreshes the feed and banners, and "3" shows the tip bubble. The
     * bubble needs a logged-in user, the "NEAR_BY_TIPS" preference still true and a non-null tip
     * view. A missing extra is ignored.
     */
    public class MyReceiver extends BroadcastReceiver {

        private String flag;

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag", "收到附近广播消息-----" + intent.getAction());
            if (intent.getAction().equals(NEAR_BY_ACTION)) {
                flag = intent.getStringExtra("IsMoreThanFive");
                if (flag != null) {
                    if (flag.equals("0")) {
                        refreshFeed();
                    } else if (flag.equals("1")) {

                    } else if (flag.equals("2")) {
                        Log.e("tag", "收到附近地区筛选广播消息-----" + intent.getAction());
                        refreshFeed();
                        if (bannerPager != null) {
                            bannerPager.refresh();
                        }
                        loadBanners();
                    } else if ("3".equals(flag)) {
                        // 展示引导气泡
                        if (FolkApplication.ub != null
                                && PrefsUtil.getBoolean(getActivity(),
                                "NEAR_BY_TIPS", true)
                                && nearByTipView != null) {
                            nearByTipView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in initData before the view is torn down.
        getActivity().unregisterReceiver(receiver);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner auto-scroll so it no longer runs after the fragment is destroyed.
        if (bannerPager != null) {
            bannerPager.stopScroll();
        }
    }
}
