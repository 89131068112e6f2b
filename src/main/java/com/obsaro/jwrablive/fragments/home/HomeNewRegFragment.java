/*
 * Shows a pageable grid of postings below a header that holds a dismissible notice, a search entry
 * and an image banner carousel. The first page is replaced on load, on pull-to-refresh, on an
 * empty-layout retry and on broadcasts. Pull-up loading appends later pages. Every post request is
 * built by buildParams from the cached feed filter, the shared location field and pageIndex.
 * onLoadmore and the request callbacks share the paging counters pageIndex and maxPageIndex.
 * loadBanners, reached from initHeader, reads filterStore, which initData creates, so initData has
 * to run before the header loads banners.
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
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.DataCallback;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.CityHolder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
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

public class HomeNewRegFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener {

    /**
     * These three fields are set by the generated ViewBinder and cleared by its unbind. The
     * asynchronous callbacks check them for null before use.
     */
    @Bind(R.id.hgv_hot_feed)
    HeaderGridView mGvFeed;
    @Bind(R.id.springView_hot_feed)
    SpringView mSpvHotFeed;
    @Bind(R.id.empty_layout_feed_type)
    EmptyLayout mEmptyLayout;
    /**
     * Holds ARG_PARAM1, and "1" makes the notice in the header visible. It starts as "", so
     * without arguments the check in initHeader is false.
     */
    private String param1 = "";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private List<PostingBean> postings;
    private FeedPostAdapter feedAdapter;
    /**
     * The 1-based page to request. refreshPosts resets it to 1, onLoadmore advances it before a
     * request, and the load-more callbacks raise or lower it.
     */
    private int pageIndex = 1;
    /**
     * Sent as pageItemCount and also used as the full-page test, because a response or list of
     * exactly this size means another page may follow.
     */
    private int pageSize = 16;
    /**
     * The highest page index reached since the last refresh. onLoadmore compares pageIndex against
     * it to decide whether to advance once or twice, and a failed load-more lowers it back.
     */
    private int maxPageIndex = 1;
    private ContentApi feedRepository;
    private View headerView;
    private ImageView headerImage, notifyCloseView;
    private List<BannerPicBean> banners;
    private List<String> bannerUrls;
    private AutoScrollViewPager bannerPager;
    private FrameLayout queryFrame;
    private LinearLayout dotLayout;
    private RelativeLayout searchLayout, notifyLayout;
    private String param2;
    /**
     * The location is sent by buildParams while no filter is cached. A cached filter's ePrice
     * overwrites it, and so does the City extra of a filter broadcast.
     */
    private String location = AppConfig.DEFAULT_LOCATION;
    private String constellation, job;
    //广播接收类名
    private MyReceiver receiver;
    //新人广播的Action
    public static final String BROADCAST_ACTION = "com.obsaro.select1.new.SENDBROADCAST";
    /**
     * Set when a load-more response appends any posting that is not already listed. It is reset
     * after each response, so the no-more-data toast fires only when a response added nothing.
     */
    private boolean hasNewData = false;
    /**
     * The last filter found under type "2". buildParams replaces it only when the cache returns a
     * non-empty list, so once set it stays set even if a later lookup comes back empty.
     */
    private FeedFilterBean filterBean;
    private FeedFilterCache filterStore;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeNewRegFragment.
     */
    public static HomeNewRegFragment newInstance(String param1, String param2) {
        HomeNewRegFragment fragment = new HomeNewRegFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay in place: param1 is "" and param2 is null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_hot_feed_type, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // This cache must exist before loadBanners or buildParams run, since both query it.
        filterStore= new FeedFilterCache(getActivity());
        bannerUrls = new ArrayList<>();
        feedRepository = new PostingApiImpl();
        mSpvHotFeed.setListener(this);
        mSpvHotFeed.setType(SpringView.Type.FOLLOW);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        receiver = new MyReceiver();
        // The receiver is registered on the host activity and gets BROADCAST_ACTION until
        // onDestroyView unregisters it.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    protected void loadData() {
        // This loads only the first page of postings, while banners are requested from initHeader.
        refreshPosts();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mSpvHotFeed.setHeader(new DefaultHeader(getActivity()));
        mSpvHotFeed.setFooter(new DefaultFooter(getActivity()));
        mGvFeed.setOnItemClickListener(this);
        initList();
    }


    /**
     * Creates the single list instance that initHeader hands to the adapter and that refreshPosts
     * and loadMorePosts later change in place.
     */
    private void initList() {
        postings = new ArrayList<>();
        initHeader();
    }

    /**
     * 初始化顶部头部
     */
    private void initHeader() {
        headerView = View.inflate(context, R.layout.lv_header_banner, null);
        queryFrame = (FrameLayout) headerView.findViewById(R.id.query_frame);
        searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_search);
        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_not_certify_notify);
        notifyCloseView = (ImageView) headerView.findViewById(R.id.img_notify_close);
        // param1 "1" shows the notice, but the stored dismissal flag checked next overrides it, so
        // once the notice is closed it stays hidden in later instances too.
        if ("1".equals(param1)) {
            notifyLayout.setVisibility(View.VISIBLE);
        }
        if (PrefsUtil.getBoolean(getActivity(), "NOT_CERTIFY_TIPS_FLAG", false)) {
            notifyLayout.setVisibility(View.GONE);

        }
        notifyCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyLayout.setVisibility(View.GONE);
                // Persisting the flag keeps the notice hidden on every later header build.
                // Notifying the adapter makes the grid redraw after the header changes.
                PrefsUtil.putBoolean(getActivity(), "NOT_CERTIFY_TIPS_FLAG", true);
                feedAdapter.notifyDataSetChanged();
            }
        });
        mGvFeed.addHeaderView(headerView);
        // The adapter keeps this postings list, so later in-place edits reach the grid through
        // setData or notifyDataSetChanged.
        feedAdapter = new FeedPostAdapter(mGvFeed, postings, R.layout.layout_item_gv_feed);
        feedAdapter.setCurrentPosition(1);
        mGvFeed.setAdapter(feedAdapter);

        // Banners are skipped when the saved language is "en", and queryFrame then keeps whatever
        // visibility the layout gives it.
        if (!"en".equals(PrefsUtil.getString(getActivity(), "key_switch_language", ""))) {
            loadBanners();
        }
    }

    /**
     * Looks up the type "0" filter for the current customer and sends its ePrice as the city
     * argument, or "" when there is no filter or the value is empty. This runs again on refresh,
     * on retry and on filter broadcasts, and each run rebuilds the URL list from the new response.
     */
    private void loadBanners() {
        BannerApi bannerApi = new BannerApi();
        FeedFilterBean eFilterBean = null;
        List<FeedFilterBean> customerId = filterStore.findByCustomerAndType(FolkApplication.tokenCustomerId, "0");
        if(customerId!=null && customerId.size()>0){
            eFilterBean = customerId.get(0);
        }
        String city = "";
        if(eFilterBean!=null && !TextUtils.isEmpty(eFilterBean.getePrice())){
            city = eFilterBean.getePrice();
        }
        try {
            bannerApi.getPictureBanners(this, new ResultCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(List<BannerPicBean> data) {
                    try {
                        banners = data;
                        // A null or empty response changes nothing, so a carousel that is already
                        // shown stays as it was.
                        if (banners != null && banners.size() != 0) {
                            if (bannerUrls != null) {
                                bannerUrls.clear();
                            }
                            // For example, three banners give three URLs, and init receives 3
                            // along with the dot container. A click at position 2 opens
                            // banners.get(2).jumpUrl, which relies on both lists keeping the same
                            // order.
                            for (int i = 0; i < banners.size(); i++) {
                                bannerUrls.add(banners.get(i).picturePath);
                            }
                            queryFrame.setVisibility(View.VISIBLE);
                            bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.myviewpager);
                            dotLayout = (LinearLayout) headerView.findViewById(R.id.ll_dot);
                            //循环
                            bannerPager.setLooping(true);
                            bannerPager.startScroll();
                            bannerPager.setImgUrl(bannerUrls);
                            bannerPager.init(bannerUrls.size(), dotLayout);
                            bannerPager.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Reads the banners field at click time, so after a reload it
                                    // indexes the newest response.
                                    BannerPicBean bannerPicBean = banners.get(position);
                                    Intent intent = new Intent(getActivity(), WebActivity.class);
                                    intent.putExtra(HttpUrls.urlKey, bannerPicBean.jumpUrl);
                                    startActivity(intent);
                                }
                            });
                            // Sizes the banner area to the full screen width at a 3:1 ratio, so a
                            // 1080 px wide screen gives 360 px of height. The cast expects
                            // queryFrame's parent to be a RelativeLayout.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) queryFrame.getLayoutParams();
                            layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
                            layoutParams.height = ScreenUtil.getScreenWidth(getActivity()) / 3;
                            queryFrame.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // A failed request hides the banner area even if an earlier response had
                    // filled it.
                    queryFrame.setVisibility(View.GONE);
                }
            }, "4", city, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            // Removing headerView takes away the notice, the search entry and the banner area
            // together, since all three live inside it.
            case R.id.head_iv_close:
                mGvFeed.removeHeaderView(headerView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (bannerPager != null) {
            bannerPager.refresh();
        }
        loadBanners();
        refreshPosts();
    }

    @Override
    public void onLoadmore() {
        if (postings.size() == pageSize * pageIndex) {
            pageIndex += 1;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        loadMorePosts();
    }

    private void loadMorePosts() {
        // Flag 1 sends the current pageIndex instead of page 1.
        Map<String, String> objectHashMap = buildParams(1);


        feedRepository.searchPostings(objectHashMap, this, new DataCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> data) {
                try {
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                    // A full page raises pageIndex again here, on top of the advance in
                    // onLoadmore, and the next onLoadmore starts from that value.
                    if (data.data.size() == pageSize) {
                        pageIndex += 1;
                    }
                    // Appends only the postings that the list does not already contain, by
                    // PostingBean equality, so overlapping pages add no duplicate rows.
                    for (int i = 0; i < data.data.size(); i++) {
                        if (!postings.contains(data.data.get(i))) {
                            hasNewData = true;
                            postings.add(data.data.get(i));
                        }
                    }
                    if (!hasNewData) {
                        ToastUtil.showToast(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                    hasNewData = false;
                    if (feedAdapter != null) {
                        feedAdapter.setData(postings);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String code, String msg) {
                // Steps pageIndex back and pins maxPageIndex to it, so the next onLoadmore asks
                // for the failed page again. For example, a failed page 3 leaves pageIndex 2 and
                // max 2, and the next pull requests page 3.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (mSpvHotFeed != null) {
                    mSpvHotFeed.onFinishFreshAndLoad();
                }
                // Code "10002" counts as the end of the data, not as a network failure. isAdded
                // keeps the resource lookups from running once the fragment has left its activity.
                if (code.equals("10002")) {
                    if (isAdded()) {
                        ToastUtil.showToast(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                } else {
                    if (isAdded()) {
                        ToastUtil.showToast(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }

    private void refreshPosts() {
        // Paging is reset before the request, so a load-more started afterwards counts from page 1
        // even if this request fails.
        pageIndex = 1;
        maxPageIndex = pageIndex;
        Map<String, String> objectHashMap = buildParams(0);


        feedRepository.searchPostings(objectHashMap, this, new DataCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> data) {
                try {
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                    // Replaces the contents of the list rather than the list object, which keeps
                    // the adapter's reference valid.
                    if (postings != null) {
                        postings.clear();
                        postings.addAll(data.data);
                    }
                    if (feedAdapter != null) {
                        feedAdapter.setData(postings);
                    }
                    if (mEmptyLayout != null) {
                        mEmptyLayout.dismiss();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String code, String msg) {
                // Code "10002" shows the no-data state with its own text and icon. Any other code
                // shows the network-error state and adds a toast only when older postings are
                // still listed.
                if (code.equals("10002")) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                } else {
                    if (postings == null || postings.size() == 0) {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    } else {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        if (isAdded()) {
                            ToastUtil.showMessage(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                        }
                    }
                    // Every error branch ends the spring animation so the pull header does not
                    // stay open.
                    if (mSpvHotFeed != null) {
                        mSpvHotFeed.onFinishFreshAndLoad();
                    }
                }
            }
        });
    }

    @NonNull
    private Map<String, String> buildParams(int loadmoreFlag) {
        // As a side effect this refreshes filterBean. In the filter branch it also overwrites the
        // location, constellation and job fields.
        List<FeedFilterBean> customerId = filterStore.findByCustomerAndType(FolkApplication.tokenCustomerId, "2");
        if(customerId!=null && customerId.size()>0){
            filterBean=customerId.get(0);
        }
        Map<String, String> objectHashMap = new HashMap<>();
        objectHashMap.put("type", "12");
        objectHashMap.put("type_second", "1");
        objectHashMap.put("postType", "1");
        if (loadmoreFlag == 1) {
            objectHashMap.put("pageIndex", pageIndex + "");
            objectHashMap.put("pageItemCount", pageSize + "");
        } else if (loadmoreFlag == 0) {
            objectHashMap.put("pageIndex", "1");
            objectHashMap.put("pageItemCount", pageSize + "");
        }
        objectHashMap.put("customerPlace", AppConfig.customerPlace);
        objectHashMap.put("longitude", AppConfig.longitude + "");
        objectHashMap.put("latitude", AppConfig.latitude + "");
        // Without a cached filter every criterion is left open, with empty strings and an age span
        // of 0 to 100.
        if(filterBean==null){
            objectHashMap.put("location", TextUtils.isEmpty(location) ? "" : location);
            objectHashMap.put("constellation", "");
            objectHashMap.put("job", "");
            objectHashMap.put("sAge", "0");
            objectHashMap.put("eAge", "100");
            objectHashMap.put("chatTheme", "");
        }else{
            location = filterBean.getePrice();
            if (TextUtils.isEmpty(location)) {
                location = "";
            }
            objectHashMap.put("location", location);
            constellation = filterBean.getConstellation();
            if (TextUtils.isEmpty(constellation)) {
                constellation = "";
            }
            objectHashMap.put("constellation", constellation);
            job = filterBean.getJob();
            if (TextUtils.isEmpty(job)) {
                job = "";
            }
            objectHashMap.put("job", job);
            String chatTheme = filterBean.getsPrice();
            objectHashMap.put("chatTheme", TextUtils.isEmpty(chatTheme) ? "" : chatTheme);
            try {
                // Ages are stored as decimal text and truncated, so "25.0" and "25.9" both become
                // "25". Null or unparsable text falls back to 0 here and to 100 for eAge.
                objectHashMap.put("sAge", (int) Double.parseDouble(filterBean.getsAge()) + "");
            }catch (Exception e){
                objectHashMap.put("sAge", "0");
            }

            try {
                objectHashMap.put("eAge", (int) Double.parseDouble(filterBean.geteAge())+"");
            }catch (Exception e){
                objectHashMap.put("eAge", "100");
            }
        }
        return objectHashMap;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty layout shows the loading state and retries both the first page and the
        // banners.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshPosts();
                if (bannerPager != null) {
                    bannerPager.refresh();
                }
                loadBanners();
            }
        });
        // searchLayout is found in initHeader, and while it is still null no search handler is
        // attached.
        if (searchLayout != null) {
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchType", "2");
                    ActivityNavigator.startActivityWithBundle(context, SearchActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PersonalHomePagerActivity.class);
        // Postings are indexed by the row id, not by the grid position, which also counts the
        // header view.
        intent.putExtra("customerId", postings.get((int) id).customerId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that initData registered on the same activity.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the carousel's auto-scroll. bannerPager stays null until a banner response with
        // content arrives.
        if (bannerPager != null) {
            bannerPager.stopScroll();
        }
    }

    /**
     * 自定义广播接收器
     */
    public class MyReceiver extends BroadcastReceiver {
        //来源类型：0为刷新，2为筛选
        private String moreThanFiveFlag;

        /**
         * Runs on the main thread for broadcasts with BROADCAST_ACTION. An "IsMoreThanFive" value
         * of "0" reloads page one. A value of "2" also takes a new location from "City", publishes
         * it through CityHolder.city and reloads the banners. Null or any other value does
         * nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag", "收到新人广播消息---------" + intent.getAction());
            if (intent.getAction().equals(BROADCAST_ACTION)) {
                moreThanFiveFlag = intent.getStringExtra("IsMoreThanFive");

                if (moreThanFiveFlag != null) {
                    if (moreThanFiveFlag.equals("0")) {
                        refreshPosts();
                    } else if (moreThanFiveFlag.equals("2")) {
                        Log.e("tag", "收到新人筛选广播消息-----" + intent.getAction());
                        // buildParams sends this location while no filter is stored; a stored
                        // filter's ePrice replaces it. CityHolder.city carries it to other code.
                        location = intent.getStringExtra("City");
                        // The all-country label means no location filter, so it is sent as an
                        // empty string.
                        if (getString(R.string.txt_all_country).equals(location)) {
                            location = "";
                        }
                        CityHolder.city = location;
                        refreshPosts();
                        if (bannerPager != null) {
                            bannerPager.refresh();
                        }
                        loadBanners();
                    }

                }
            }
        }
    }
}
