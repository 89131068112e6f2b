/*
 * Shows one feed type as a paged grid of postings under a header that holds an optional banner
 * carousel, a search entry and a dismissible tip. initView builds the header and the adapter.
 * initData creates the filter cache and the requester, wires the SpringView and registers a
 * broadcast receiver, which onDestroyView unregisters. loadFeed and loadMoreFeed both build their
 * query through buildParams, which reads the saved filter for this fragment's filter type, and
 * they share feedList, pageIndex and maxPageIndex with onLoadmore. Pull-to-refresh, the
 * empty-layout retry and the receiver's city change each reload both the feed and the banner.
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
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.common.SearchActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.adapter.FeedPostAdapter;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.CityHolder;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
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
 * Takes grid item clicks and the SpringView's refresh and load-more callbacks itself.
 */
public class HomeHotFeedTypeFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, SpringView.OnFreshListener {

    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData; the inner receiver keeps a reference to this
        // fragment, so it is released here along with the view.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * The receiver listens for this action and reads the IsMoreThanFive and FilterType extras to
     * decide what to do.
     */
    public static final String ACTION_SELECT_BROADCAST = "com.obsaro.select1.SENDBROADCAST";
    /**
     * param1 becomes feedType, which is sent as type_second and checked for "2" to show the tip.
     * param2 becomes filterType, the key for saved filters and for matching broadcasts.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.hgv_hot_feed)
    HeaderGridView mGvFeed;
    @Bind(R.id.springView_hot_feed)
    SpringView mSpvHotFeed;
    @Bind(R.id.empty_layout_feed_type)
    EmptyLayout mEmptyLayout;

    private FeedPostAdapter feedAdapter;
    private List<PostingBean> feedList;
    private ContentApi feedRequester;

    private AutoScrollViewPager bannerPager;
    private LinearLayout bannerDots;
    private RelativeLayout searchLayout;
    private RelativeLayout notifyLayout;
    private ImageView notifyCloseView;
    private TextView notifyText;
    private FeedFilterBean feedFilter;

    private FeedFilterCache filterDao;
    private MyReceiver receiver;

    /**
     * Scratch flag for a single load-more reply: set when any posting is added, then reset once
     * the reply is handled.
     */
    private boolean hasNewData = false;
    /**
     * Starts from the app's configured city; buildParams and the receiver overwrite it, but the
     * request's location is taken from the saved filter.
     */
    private String cityName = AppConfig.city;

    private String job;
    private String constellation;

    /**
     * pageIndex is the page the next load-more requests, and maxPageIndex is the highest page
     * onLoadmore has advanced to; every full reload sets both back to 1.
     */
    private int pageIndex = 1;
    private int maxPageIndex = 1;
    /**
     * Serves as pageItemCount and also as the measure of whether a reply, or the whole list,
     * filled complete pages.
     */
    private int pageSize = 16;
    private List<BannerPicBean> bannerList;

    private List<String> bannerUrls;
    private FrameLayout bannerFrame = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both types stay empty strings.
        if (getArguments() != null) {
            feedType = getArguments().getString(ARG_PARAM1);
            filterType = getArguments().getString(ARG_PARAM2);
        }
    }

    private String filterType = "";
    private String feedType = "";

    private View headerView;



    /**
     * Keeps the two types in the argument bundle, which is restored when the fragment is
     * recreated, and onCreate reads them back from there.
     */
    public static HomeHotFeedTypeFragment newInstance(String param1, String param2) {
        HomeHotFeedTypeFragment fragment = new HomeHotFeedTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_hot_feed_type, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // buildParams and loadBanner both query this cache, so neither may run before it is
        // assigned.
        filterDao = new FeedFilterCache(getActivity());
        feedRequester = new PostingApiImpl();

        bannerUrls = new ArrayList<String>();

        // Pull-down and pull-up on the SpringView call back into onRefresh and onLoadmore below.
        mSpvHotFeed.setListener(this);

        mSpvHotFeed.setType(SpringView.Type.FOLLOW);


        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SELECT_BROADCAST);
        receiver = new MyReceiver();
        // Registered on the activity, so broadcasts reach this fragment until onDestroyView
        // unregisters it.
        getActivity().registerReceiver(receiver, filter);
    }



    @Override
    protected void loadData() {
        // Loads the first page of postings only; initHeader starts the banner request separately.
        loadFeed();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSpvHotFeed.setHeader(new DefaultHeader(getActivity()));
        mSpvHotFeed.setFooter(new DefaultFooter(getActivity()));
        mGvFeed.setOnItemClickListener(this);
        initHeaderAndList();
    }

    private void initHeaderAndList() {
        // initHeader hands this list object to the adapter; after that it is only cleared and
        // refilled, never replaced.
        feedList = new ArrayList<PostingBean>();
        initHeader();
    }

    private void initHeader() {
        headerView = View.inflate(context, R.layout.lv_header_banner, null);
        bannerFrame = (FrameLayout) headerView.findViewById(R.id.query_frame);

        searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_search);

        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_not_certify_notify);
        notifyCloseView = (ImageView) headerView.findViewById(R.id.img_notify_close);
        notifyText = (TextView) headerView.findViewById(R.id.txt_notify);
        // The tip appears only for feed type "2", and even then a stored dismissal flag hides it
        // again.
        if ("2".equals(feedType)) {
            notifyText.setText(R.string.txt_credits_rank_tips);
            notifyLayout.setVisibility(View.VISIBLE);
        }
        if (PrefsUtil.getBoolean(getActivity(), "CREDITS_RANK_TIPS_FLAG", false)) {
            notifyLayout.setVisibility(View.GONE);
        }
        notifyCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyLayout.setVisibility(View.GONE);
                // Storing the flag keeps the tip hidden every time the header is built later.
                PrefsUtil.putBoolean(getActivity(), "CREDITS_RANK_TIPS_FLAG", true);
                feedAdapter.notifyDataSetChanged();
            }
        });

        mGvFeed.addHeaderView(headerView);
        // The adapter is given feedList, so initHeaderAndList must create that list before this
        // call.
        feedAdapter = new FeedPostAdapter(mGvFeed, feedList, R.layout.layout_item_gv_feed);
        mGvFeed.setAdapter(feedAdapter);

        // Banners are skipped when the stored language switch is "en"; refresh, retry and the city
        // broadcast still call loadBanner directly.
        if (!"en".equals(PrefsUtil.getString(getActivity(), "key_switch_language", ""))) {
            loadBanner();
        }
    }

    private void loadBanner() {
        BannerApi api = new BannerApi();
        // price ends up as the getePrice value of the first saved filter of type "0" when that
        // value is non-empty, and as an empty string otherwise.
        String price = "";
        List<FeedFilterBean> filters = filterDao.findByCustomerAndType(
                FolkApplication.tokenCustomerId, "0");
        if (filters != null && filters.size() > 0) {
            FeedFilterBean filter = filters.get(0);

            if (filter != null) {
                if (!TextUtils.isEmpty(filter.getePrice())) {
                    price = filter.getePrice();
                }
            }
        }

        try {
            // The callbacks use headerView and bannerFrame, both set in initHeader before its own
            // call to this method.
            api.getPictureBanners(this, new ApiCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(final List<BannerPicBean> banners) {
                    try {
                        bannerList = banners;
                        // A null or empty reply returns early and leaves the banner frame as it
                        // was.
                        if (bannerList == null || bannerList.size() == 0) {
                            return;
                        }
                        if (bannerUrls != null) {
                            bannerUrls.clear();
                        }
                        // bannerUrls is rebuilt in bannerList order, so one pager position indexes
                        // both lists.
                        for (int k = 0; k < bannerList.size(); k++) {
                            bannerUrls.add(bannerList.get(k).picturePath);
                        }
                        bannerFrame.setVisibility(View.VISIBLE);
                        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.myviewpager);
                        bannerDots = (LinearLayout) headerView.findViewById(R.id.ll_dot);

                        bannerPager.setLooping(true);
                        bannerPager.startScroll();
                        bannerPager.setImgUrl(bannerUrls);
                        bannerPager.init(bannerUrls.size(), bannerDots);
                        bannerPager.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes bannerList, which holds the latest reply
                                // because it is assigned at the top of onSuccess.
                                BannerPicBean bannerPichEntity = bannerList.get(position);
                                Intent bannerIntent = new Intent(
                                        getActivity(),
                                        WebActivity.class);
                                bannerIntent.putExtra(HttpUrls.urlKey, bannerPichEntity.jumpUrl);
                                startActivity(bannerIntent);
                            }
                        });

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerFrame
                                .getLayoutParams();
                        // Makes the frame as wide as the screen and a third as tall, for example
                        // 1080 by 360 pixels.
                        lp.width = ScreenUtil.getScreenWidth(getActivity());
                        lp.height = ScreenUtil.getScreenWidth(getActivity()) / 3;
                        bannerFrame.setLayoutParams(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, final String message) {
                    // A failed banner request hides the frame completely.
                    bannerFrame.setVisibility(View.GONE);

                }

            }, "4", price, "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.head_iv_close:
                // Removes the whole header from the grid, banner, search and tip included.
                mGvFeed.removeHeaderView(headerView);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes the existing pager before the banner is requested again.
        if (bannerPager != null) {
            bannerPager.refresh();
        }
        loadBanner();
        // A pull-down always reloads from page one.
        loadFeed();
    }

    @Override
    public void onLoadmore() {
        // Trace: after a full first page (16 items, pageIndex 1) this sets pageIndex to 2, which
        // is above maxPageIndex 1, so maxPageIndex becomes 2 and page 2 is requested. With 10
        // items the first test fails, 1 is not above 1, so the else branch sets pageIndex to 2
        // while maxPageIndex stays 1.
        if (feedList.size() == pageSize * pageIndex) {
            pageIndex += 1;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex += 1;
        }
        loadMoreFeed();
    }

    private void loadMoreFeed() {
        // Mode 1 sends the current pageIndex instead of page one.
        Map<String, String> params = buildParams(1);
        feedRequester.searchPostings(params, this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result) {
                try {
                    // The bound views are null after unbind, so these checks cover replies that
                    // arrive after the view is gone.
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }

                    // A full page advances pageIndex again, on top of the step onLoadmore made.
                    // For example, once page 2 returns 16 items pageIndex is 3; the 32-item list
                    // no longer equals 16*3, so the next onLoadmore just raises maxPageIndex to 3
                    // and requests page 3.
                    if (result.data.size() == pageSize) {
                        pageIndex += 1;
                    }
                    for (int i = 0; i < result.data.size(); i++) {
                        // Postings the list already contains, as judged by contains and so by
                        // PostingBean equality, are skipped, so an overlapping page adds only new
                        // ones.
                        if (!feedList.contains(result.data.get(i))) {
                            hasNewData = true;
                            feedList.add(result.data.get(i));
                        }
                    }
                    // A reply that added nothing, an empty page included, shows the no-more-data
                    // toast.
                    if (!hasNewData) {
                        ToastUtil.show(
                                StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                    hasNewData = false;
                    // setData gets the same list object each time, after the new postings have
                    // been appended.
                    feedAdapter.setData(feedList);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String code, final String message) {
                // A failed page steps pageIndex back by one and lowers maxPageIndex to match.
                --pageIndex;
                // For example, a failed request for page 3 leaves both values at 2; with 32
                // postings listed, the next onLoadmore moves pageIndex to 3 and requests page 3
                // again.
                maxPageIndex = pageIndex;
                if (mSpvHotFeed != null) {
                    mSpvHotFeed.onFinishFreshAndLoad();
                }

                // Error code "10002" gets the no-more-data toast, and every other code gets the
                // network-error toast.
                if (code.equals("10002") == true) {
                    // isAdded guards these lookups, since context and resources need the fragment
                    // attached to an activity.
                    if (isAdded()) {
                        ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data),
                                context);
                    }
                } else {
                    if (isAdded()) {
                        ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }

            }
        });
    }


    private void loadFeed() {

        // Resets paging first, so a reload after load-more starts again at page one.
        pageIndex = 1;
        maxPageIndex = pageIndex;
        Map<String, String> params = buildParams(0);
        feedRequester.searchPostings(params, this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result) {
                try {
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                    if (feedList != null) {
                        // The list is refilled in place, so the adapter keeps working on the same
                        // object.
                        feedList.clear();
                        feedList.addAll(result.data);
                    }
                    if (feedAdapter != null) {
                        feedAdapter.setData(feedList);
                    }

                    if (mEmptyLayout != null) {
                        mEmptyLayout.dismiss();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String code, final String message) {
                if (mSpvHotFeed != null) {
                    mSpvHotFeed.onFinishFreshAndLoad();
                }
                // On "10002" the empty layout shows the no-feed message and image. Any other code
                // shows the network-error state, with a toast only when earlier postings are still
                // listed.
                if (code.equals("10002") == true) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }
                } else {
                    if (feedList != null && feedList.size() != 0) {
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

    @NonNull
    private Map<String, String> buildParams(int listMode) {
        // Only the first saved filter for this customer and filterType is used; when none is
        // found, feedFilter keeps whatever an earlier call stored.
        List<FeedFilterBean> filterBeanList = filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, filterType);
        if (filterBeanList != null && filterBeanList.size() > 0) {
            feedFilter = filterBeanList.get(0);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "10");
        params.put("type_second", feedType);
        params.put("postType", "1");
        // Mode 1 pages from pageIndex and mode 0 always asks for page 1; any other mode leaves
        // both paging keys out.
        if (listMode == 1) {
            {
                params.put("pageIndex", "" + pageIndex);
                params.put("pageItemCount", "" + pageSize);
            }
        } else if (listMode == 0) {
            {
                params.put("pageIndex", "" + 1);
                params.put("pageItemCount", "" + pageSize);
            }
        }


        params.put("customerPlace", AppConfig.customerPlace);

        params.put("longitude", "" + AppConfig.longitude);
        params.put("latitude", "" + AppConfig.latitude);

        // With no filter, the request uses open defaults: empty text fields and ages 0 to 100.
        if (feedFilter == null) {
            params.put("location", "");
            params.put("constellation", "");
            params.put("job", "");
            params.put("sAge", "0");
            params.put("eAge", "100");
            params.put("chatTheme", "");


        } else {
            // The location sent is the filter's getePrice value, which also overwrites cityName.
            cityName = feedFilter.getePrice();
            if (TextUtils.isEmpty(cityName)) {
                cityName = "";
            }
            params.put("location", cityName);

            constellation = feedFilter.getConstellation();
            if (TextUtils.isEmpty(constellation)) {
                constellation = "";
            }
            params.put("constellation", constellation);

            job = feedFilter.getJob();
            if (TextUtils.isEmpty(job)) {
                job = "";
            }
            params.put("job", job);

            // chatTheme comes from getsPrice and is sent as empty when that value is blank.
            String chatTheme = feedFilter.getsPrice();
            params.put("chatTheme", TextUtils.isEmpty(chatTheme) ? "" : chatTheme);

            try {
                // Ages are parsed as decimals and truncated, so "25.7" sends 25. A null or
                // unparsable value falls back to 0 for sAge and 100 for eAge.
                params.put("sAge", "" + (int) Double.parseDouble(feedFilter.getsAge()));
            } catch (Exception e) {
                params.put("sAge", "0");
            }
            try {
                params.put("eAge", "" + (int) Double.parseDouble(feedFilter.geteAge()));
            } catch (Exception e) {
                params.put("eAge", "100");
            }
        }
        return params;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The empty layout works as a retry button: it shows the loading state, reloads page one
        // and requests the banner again.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadFeed();
                if (bannerPager != null) {
                    bannerPager.refresh();
                }
                loadBanner();
            }
        });

        // searchLayout is assigned only when the header is inflated, so the search click is
        // attached only if that has already happened.
        if (searchLayout != null) {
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
        // Indexes feedList by the row id rather than the position, so the adapter's id for each
        // row must equal its index in feedList.
        intent.putExtra("customerId", feedList.get((int) id).customerId);
        startActivity(intent);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the automatic scrolling that loadBanner's success path started.
        if (bannerPager != null) {
            bannerPager.stopScroll();
        }
    }


    public class MyReceiver extends BroadcastReceiver {
        private String flag;

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag", "收到热门广播消息---------" + intent.getAction());
            if (intent.getAction().equals(ACTION_SELECT_BROADCAST)) {
                flag = intent.getStringExtra("IsMoreThanFive");
                String thisFilterType = intent.getStringExtra("FilterType");

                // "0": reload when the broadcast targets this filter type; "2": the selected city changed
                if (flag != null) {
                    if (flag.equals("0")) {
                        // thisFilterType is the object equals is called on, so a "0" broadcast
                        // must carry a FilterType extra.
                        if (thisFilterType.equals(filterType)) {
                            loadFeed();
                        }
                    } else if (flag.equals("2")) {
                        Log.e("tag", "收到热门筛选广播消息-----" + intent.getAction());
                        cityName = intent.getStringExtra("City");
                        // The all-country label is stored as an empty city.
                        if (getString(R.string.txt_all_country).equals(cityName)) {
                            cityName = "";
                        }
                        // The new city is published through CityHolder; buildParams does not use
                        // cityName for location and takes that value from the saved filter
                        // instead.
                        CityHolder.currentCity = cityName;
                        // Both the feed and the banner are reloaded, the feed from page one.
                        loadFeed();
                        if (bannerPager != null) {
                            bannerPager.refresh();
                        }
                        loadBanner();
                    }
                }
            }

        }

    }
}
