/*
 * Shows a paged grid of posts below a header that holds a banner carousel, a search box and a
 * dismissible newcomer notice, with SpringView pull-down refresh and pull-up load-more. Every post
 * request is built by buildRequestParams from fixed type keys, AppConfig location globals and the
 * first cached filter of type "5". loadPostings replaces postList with page one; loadMorePostings
 * appends unseen posts, and both share pageIndex and maxPageIndex with onLoadmore. loadBanners
 * reads filterDao, so initData must run before initView builds the header. A broadcast with
 * ACTION_BROADCAST reloads posts, and may first change the city.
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
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.FeedPostAdapter;
import com.obsaro.jwrablive.activities.common.SearchActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.content.RequestCallback;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.CityHolder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.notification.FeedFilterCache;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.headergridview.HeaderGridView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广场(Feed 分类页面)
 */
public class HomeNewNotCertifyFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener {

    /**
     * Bundle keys for the two string arguments that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * 广播action
     */
    public static final String ACTION_BROADCAST = "com.obsaro.select1.new.SENDBROADCAST";
    @Bind(R.id.hgv_hot_feed)
    HeaderGridView mGvFeed;
    @Bind(R.id.springView_hot_feed)
    SpringView mSpvHotFeed;
    @Bind(R.id.empty_layout_feed_type)
    EmptyLayout mEmptyLayout;
    /**
     * Registered on the hosting activity in initData; onDestroyView unregisters this same
     * instance.
     */
    private MyReceiver receiver;



    /**
     * 标识type
     */
    private String mParam1 = "";

    private static final String ARG_PARAM2 = "param2";
    private String mParam2;

    /**
     * 1-based page number for load-more; loadPostings resets it to 1, and onLoadmore and the
     * load-more callbacks move it up or down.
     */
    private int pageIndex = 1;
    /**
     * Items per request; receiving a full page of 16 is how the code decides that another page may
     * exist.
     */
    private int pageSize = 16;
    /**
     * Last filter found by buildRequestParams; a later lookup that finds nothing does not clear
     * it, so the previous filter stays in effect.
     */
    private FeedFilterBean filterBean;
    private FeedFilterCache filterDao;
    private String job;

    /**
     * Backing list for the grid: reloads clear and refill it, load-more appends to it, and
     * onItemClick indexes into it.
     */
    private List<PostingBean> postList;

    private FeedPostAdapter adapter;

    private ContentApi postingApi;

    /**
     * Sent as the location parameter only while no cached filter exists; a cached filter or a city
     * broadcast overwrites it.
     */
    private String location = AppConfig.DEFAULT_LOCATION;
    private String constellation;

    /**
     * 是否加载到新数据
     */
    private boolean hasNewItems = false;

    private View headerView;
    private ImageView headerImage;
    private List<String> bannerUrls;
    private AutoScrollViewPager bannerPager;
    private LinearLayout bannerDotLayout;
    private List<BannerPicBean> bannerList;


    /**
     * 广告栏
     */
    private FrameLayout bannerFrame;

    /**
     * 搜索框
     */
    private RelativeLayout searchLayout;

    /**
     * 新人专享提示
     */
    private RelativeLayout notifyLayout;


    /**
     * 关闭新人提示的icon
     */
    private ImageView notifyCloseIcon;

    /**
     * Highest page requested in the current load-more sequence; loadPostings resets it, and a
     * failed load-more pulls it down to pageIndex.
     */
    private int maxPageIndex = 1;

    /**
     * Either argument may be null; "1".equals in initHeaderBanner tolerates a null mParam1.
     */
    public static HomeNewNotCertifyFragment newInstance(String param1, String param2) {
        HomeNewNotCertifyFragment fragment = new HomeNewNotCertifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeNewNotCertifyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 keeps its empty default, so the newcomer notice is not forced
        // visible.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // filterDao and postingApi must exist before loadData or onRefresh reach buildRequestParams
        // and the post requests.
        filterDao = new FeedFilterCache(getActivity());
        bannerUrls = new ArrayList<>();
        postingApi = new PostingApiImpl();
        //添加下拉刷新监听
        mSpvHotFeed.setListener(this);
        mSpvHotFeed.setType(SpringView.Type.FOLLOW);
        //添加广播接收者监听筛选条件改变
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_BROADCAST);
        receiver = new MyReceiver();
        // getActivity() must be non-null here; the receiver is tied to the activity, not to the
        // fragment's view.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void loadData() {
        // Only page one of the posts is fetched here; banners are requested from initHeaderBanner
        // instead.
        loadPostings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new_not_certify, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //设置刷新的头部和脚部样式
        mSpvHotFeed.setHeader(new DefaultHeader(getActivity()));
        mSpvHotFeed.setFooter(new DefaultFooter(getActivity()));
        //寻找控件设置条目点击监听
        mGvFeed.setOnItemClickListener(this);
        //初始化 listview 数据
        initListData();
    }

    private void initListData() {
        postList = new ArrayList<>();
        // postList is created first because initHeaderBanner passes it to the adapter constructor.
        initHeaderBanner();
    }

    private void initHeaderBanner() {
        // context is inherited from BaseFragment; the header is inflated without a parent and
        // attached by addHeaderView below.
        headerView = View.inflate(context, R.layout.lv_header_banner, null);

        bannerFrame = (FrameLayout) headerView.findViewById(R.id.query_frame);
        searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_search);
        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_not_certify_notify);
        notifyCloseIcon = (ImageView) headerView.findViewById(R.id.img_notify_close);

        // The notice appears only when the fragment was created with param1 "1"; the saved flag
        // below still hides it, so a dismissed notice stays hidden on later launches.
        if ("1".equals(mParam1)) {
            notifyLayout.setVisibility(View.VISIBLE);
        }

        if (PrefsUtil.getBoolean(getActivity(), "NOT_CERTIFY_TIPS_FLAG", false)) {
            notifyLayout.setVisibility(View.GONE);
        }

        // Closing the notice saves the flag checked above and then notifies the adapter of the
        // change.
        notifyCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyLayout.setVisibility(View.GONE);
                PrefsUtil.putBoolean(getActivity(), "NOT_CERTIFY_TIPS_FLAG", true);
                adapter.notifyDataSetChanged();
            }
        });


        // The header is added before setAdapter, and the adapter is created here, so the close
        // handler and the load callbacks can reach it.
        mGvFeed.addHeaderView(headerView);
        //设置适配器
        adapter = new FeedPostAdapter(mGvFeed, postList, R.layout.layout_item_gv_feed);
        mGvFeed.setAdapter(adapter);
        // Banners are requested only when the saved language key is not "en"; with "en" nothing is
        // fetched and the banner frame stays as laid out.
        if ("en".equals(PrefsUtil.getString(getActivity(), "key_switch_language", ""))) {//英文本地语言 sp存了一个标识
        } else {
            loadBanners();//加载广告条目
        }
    }

    /**
     * 加载广告
     */
    private void loadBanners() {
        BannerApi bannerApi = new BannerApi();
        FeedFilterBean feedFilterBean = null;
        // Banners use the first cached filter of type "0", while post requests use type "5"; that
        // filter's ePrice becomes customerPlace, or an empty string when no filter or value
        // exists.
        List<FeedFilterBean> filterList = filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "0");
        if (filterList != null && filterList.size() > 0) {
            feedFilterBean = filterList.get(0);
        }
        String customerPlace = "";
        if(feedFilterBean != null){
            if(feedFilterBean != null && !TextUtils.isEmpty(feedFilterBean.getePrice())){
                customerPlace = feedFilterBean.getePrice();
            }
        }

        try {
            // The fragment is passed as the request owner; on success the banner views are set up,
            // and on failure the frame is hidden.
            bannerApi.requestBanners(HomeNewNotCertifyFragment.this, new ResultCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(final List<BannerPicBean> entity) {
                    try {
                        // bannerList is replaced first because the click handler below reads it by
                        // position; a null or empty result changes neither the frame nor the
                        // pager.
                        bannerList = entity;
                        if (null != bannerList && bannerList.size() != 0) {

                            if (bannerUrls != null) {
                                bannerUrls.clear();
                            }

                            // URLs are rebuilt in bannerList order, so pager position n maps to
                            // bannerList.get(n) in the click handler.
                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerUrls.add(bannerList.get(i).picturePath);
                            }
                            bannerFrame.setVisibility(View.VISIBLE);
                            bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.myviewpager);
                            bannerDotLayout = (LinearLayout) headerView.findViewById(R.id.ll_dot);
                            bannerPager.setLooping(true);
                            bannerPager.startScroll();
                            bannerPager.setImgUrl(bannerUrls);
                            bannerPager.init(bannerUrls.size(), bannerDotLayout);
                            bannerPager.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
                                @Override
                                public void onItemClick(int whichPosition) {
                                    BannerPicBean bannerPicBean = bannerList.get(whichPosition);
                                    Intent intent = new Intent(getActivity(), WebActivity.class);
                                    intent.putExtra(HttpUrls.urlKey, bannerPicBean.jumpUrl);
                                    startActivity(intent);
                                }
                            });
                            // The frame is sized to the full screen width and a third of it in
                            // height; for example, a width of 1080 px gives a 360 px tall banner.
                            // The cast assumes the frame sits in a RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerFrame.getLayoutParams();
                            params.width = ScreenUtil.getScreenWidth(getActivity());//给FrameLayout设置宽高
                            params.height = ScreenUtil.getScreenWidth(getActivity()) / 3;//高度为宽度的 1/3
                            bannerFrame.setLayoutParams(params);
                        }

                    } catch (Exception e) {
                        // A failure while wiring the banner is only logged; the frame keeps
                        // whatever visibility it already had.
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    // On failure the whole banner area is hidden.
                    bannerFrame.setVisibility(View.GONE);
                }
            }, "4", customerPlace, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            // Tapping the view with id head_iv_close removes the entire header from the grid,
            // including the banner, the search box and the notice.
            case R.id.head_iv_close:
                mGvFeed.removeHeaderView(headerView);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // bannerPager stays null until a banner request has succeeded; the pager is refreshed
        // before banners and page one are requested again.
        if(bannerPager != null){
            bannerPager.refresh();
        }
        loadBanners();
        loadPostings();
    }

    @Override
    public void onLoadmore() {
        // Example: after page one, pageIndex 1 and maxPageIndex 1 with 16 posts; 16 == 16*1 raises
        // pageIndex to 2, which is above maxPageIndex, so maxPageIndex becomes 2 and page 2 is
        // requested. With 20 posts instead, the check fails, pageIndex stays 1, and the else
        // branch below still raises it to 2.
        if (postList.size() == pageSize * pageIndex) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        loadMorePostings();
    }

    private void loadMorePostings() {
        // State 1 makes buildRequestParams send the current pageIndex instead of page 1.
        Map<String, String> params = buildRequestParams(1);

        postingApi.searchPostings(params, this, new RequestCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result) {
                try {
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                    // A full page advances pageIndex here as well, on top of the advance
                    // onLoadmore made before the request.
                    if (result.data.size() == pageSize) {
                        pageIndex++;
                    }
                    for (int i = 0; i < result.data.size(); i++) {
                        // contains relies on PostingBean equality to skip posts already listed;
                        // hasNewItems records whether any were appended and is reset after the
                        // toast check, so the next load starts false.
                        if (!postList.contains(result.data.get(i))) {
                            hasNewItems = true;
                            postList.add(result.data.get(i));
                        }
                    }
                    if (!hasNewItems) {
                        ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                    hasNewItems = false;
                    if (adapter != null) {
                        // setData receives the whole list, not only the newly appended posts.
                        adapter.setData(postList);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                // A failed page is rolled back. Example: pageIndex 3 and maxPageIndex 3 both
                // become 2, and a later onLoadmore with 32 posts raises pageIndex to 3, which is
                // above 2, so page 3 is requested again.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (mSpvHotFeed != null) {
                    mSpvHotFeed.onFinishFreshAndLoad();
                }
                // Error code "10002" is reported as no more data, and any other code as a network
                // error; isAdded stops the toast once the fragment is detached.
                if (errorCode.equals("10002")) {
                    if (isAdded()) {
                        ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                } else {
                    if (isAdded()) {
                        ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }

    /**
     * 加载动态列表数据
     */
    private void loadPostings() {
        // Both counters are reset so that the next onLoadmore starts again from page one.
        pageIndex = 1;
        maxPageIndex = pageIndex;
        // State 0 always sends pageIndex "1", whatever the field holds.
        Map<String, String> params = buildRequestParams(0);
        postingApi.searchPostings(params, this, new RequestCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> info) {
                try {
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                    if (postList != null) {
                        // The list is refilled in place so postList keeps its identity; setData
                        // then hands it to the adapter.
                        postList.clear();
                        postList.addAll(info.data);
                    }
                    if (adapter != null) {
                        adapter.setData(postList);
                    }
                    if (mEmptyLayout != null) {
                        // A successful reload hides the empty or error overlay, even when the
                        // returned page has no items.
                        mEmptyLayout.dismiss();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Error code "10002" switches the overlay to its no-data state with a
                // feed-specific message and image.
                if (errorCode.equals("10002")) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }

                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                } else {
                    // Any other error sets the network-error overlay whether or not posts are
                    // already shown; the toast is added only when earlier posts exist.
                    if (postList == null || postList.size() == 0) {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    } else {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                        }
                    }
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                }
            }
        });
    }

    /**
     * 封装请求参数
     */
    @NonNull
    private Map<String, String> buildRequestParams(int state) {
        Map<String, String> params = new HashMap<>();
        // Only the first cached filter of type "5" for the current customer is used.
        List<FeedFilterBean> filterList = filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "5");
        if (filterList != null && filterList.size() > 0) {
            filterBean = filterList.get(0);
        }

        params.put("type", "12");
        params.put("type_second", "0");
        params.put("postType", "1");

        // A state other than 0 or 1 leaves out both pageIndex and pageItemCount.
        if (state == 1) {
            params.put("pageIndex", "" + pageIndex);
            params.put("pageItemCount", "" + pageSize);
        } else if (state == 0) {
            params.put("pageIndex", "1");
            params.put("pageItemCount", "" + pageSize);
        }
        // customerPlace and the coordinates are AppConfig globals, read each time a request is
        // built.
        params.put("customerPlace", AppConfig.customerPlace);
        params.put("longitude", "" + AppConfig.longitude);
        params.put("latitude", "" + AppConfig.latitude);
        // With a filter, each text value falls back to an empty string; ePrice is sent as location
        // and sPrice as chatTheme, and the location field is overwritten as well.
        if (filterBean != null) {

            location = filterBean.getePrice();
            if (TextUtils.isEmpty(location)) {
                location = ("");
            }
            params.put("location", location);

            constellation = filterBean.getConstellation();
            if (TextUtils.isEmpty(constellation)) {
                constellation = ("");
            }
            params.put("constellation", constellation);
            job = filterBean.getJob();
            if (TextUtils.isEmpty(job)) {
                job = ("");
            }
            params.put("job", job);
            String chatTheme = filterBean.getsPrice();
            if (TextUtils.isEmpty(chatTheme)) {
                chatTheme = ("");
            }
            params.put("chatTheme", chatTheme);
            try {
                // Ages may be stored as decimal text, so parsing as a double and truncating turns
                // "25.0" into 25; a missing or unparsable value falls back to 0 for sAge and 100
                // for eAge.
                params.put("sAge", "" + (int) Double.parseDouble(filterBean.getsAge()));
            } catch (Exception ex) {
                params.put("sAge", "0");
            }

            try {
                params.put("eAge", "" + (int) Double.parseDouble(filterBean.geteAge()));
            } catch (Exception ex) {
                params.put("eAge", "100");
            }

        } else {
            // Without any cached filter, location comes from the field (its default or the last
            // broadcast city), and the rest use open defaults: empty strings and ages 0 to 100.
            params.put("location", TextUtils.isEmpty(location) ? "" : location);
            params.put("constellation", "");
            params.put("job", "");
            params.put("sAge", "0");
            params.put("eAge", "100");
            params.put("chatTheme", "");
        }
        return params;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty layout shows its loading state, then reloads posts and banners
        // together.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadPostings();
                if(bannerPager != null){
                    bannerPager.refresh();
                }
                loadBanners();
            }
        });

        // searchLayout comes from the header built in initView, so it is null if initListeners
        // runs first.
        if (null != searchLayout) {
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchType", "2");
                    ActivityNavigator.startActivity(context, SearchActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PersonalHomePagerActivity.class);
        // The row id, not the position, indexes postList, so the adapter's ids must match postList
        // indices.
        intent.putExtra("customerId", postList.get((int) id).customerId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // getActivity() must still be non-null here to unregister the receiver added in initData.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * 广播接收者
     */
    public class MyReceiver extends BroadcastReceiver {
        /**
         * Last value received for the IsMoreThanFive extra.
         */
        private String moreThanFiveFlag;


        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag", "收到新人广播消息---------" + intent.getAction());

            // Only "0" and "2" are acted on: "0" reloads posts, and "2" also sets the city, then
            // reloads posts and refreshes the banners. Any other value, or a missing extra, does
            // nothing.
            if (intent.getAction().equals(ACTION_BROADCAST)) {
                moreThanFiveFlag = intent.getStringExtra("IsMoreThanFive");
                if (null != moreThanFiveFlag) {
                    if (moreThanFiveFlag.equals("0")) {
                        loadPostings();
                    } else if (moreThanFiveFlag.equals("2")) {//2表示进行筛选
                        Log.e("tag", "收到新人筛选广播消息-----" + intent.getAction());
                        // The localized all-country label maps to an empty location, and the
                        // result is also stored in CityHolder.currentCity. It reaches requests
                        // only while no cached filter exists, because buildRequestParams otherwise
                        // overwrites location from the filter.
                        location = intent.getStringExtra("City");
                        if (getString(R.string.txt_all_country).equals(location)) {
                            location = "";
                        }
                        CityHolder.currentCity = location;
                        loadPostings();
                        if(bannerPager != null){
                            bannerPager.refresh();
                        }
                        loadBanners();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner auto-scroll; bannerPager is set only after a banner load has succeeded.
        if(bannerPager != null){
            bannerPager.stopScroll();
        }
    }
}
