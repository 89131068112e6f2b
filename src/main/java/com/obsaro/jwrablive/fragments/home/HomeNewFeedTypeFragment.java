/*
 * Shows a two-column, pageable grid of postings for one second-level type, narrowed by filter
 * chips for area, constellation, age, job and chat theme. The first load asks the server whether
 * the current area applies, and all of its outcomes lead to reloadFeed, which resets paging and
 * replaces the list. A pull-up calls loadMoreFeed, which appends pages and skips postings already
 * shown. Each picker writes its choice into a field and reloads, and buildQueryParams reads those
 * fields into the request map, so the filter fields are the state shared between pickers and
 * requests.
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.item.PostingFeedAdapter;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.City;
import com.obsaro.jwrablive.bean.CityResultBean;
import com.obsaro.jwrablive.bean.FilterTypeBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PostingInitBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.FilterItemView;
import com.obsaro.jwrablive.widgets.RangeWheelPicker;
import com.obsaro.jwrablive.widgets.picker.OptionPicker;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the pull listener of its SpringView: a pull-down refresh and a pull-up load-more both
 * arrive through the OnFreshListener callbacks.
 */
public class HomeNewFeedTypeFragment extends BaseFragment implements SpringView
        .OnFreshListener {

    /**
     * These fields are filled by the view binder after the layout is inflated and set to null on
     * unbind, so they are usable only while the view exists.
     */
    @Bind(R.id.spv_new_feed)
    SpringView spvNewFeed;
    @Bind(R.id.recycler_view_new_feed)
    WrapRecyclerView recyclerViewHotFeed;
    @Bind(R.id.empty_new_feed)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.filter_item_area)
    FilterItemView fivArea;
    @Bind(R.id.filter_item_constellation)
    FilterItemView fivConstellation;
    @Bind(R.id.filter_item_age)
    FilterItemView fivAge;
    @Bind(R.id.filter_item_job)
    FilterItemView fivJob;
    @Bind(R.id.filter_item_chat_theme)
    FilterItemView fivChatTheme;
    @Bind(R.id.rl_not_certify_notify)
    RelativeLayout mRlNotCertifyNotify;
    @Bind(R.id.img_notify_close)
    ImageView mImgClose;
    @Bind(R.id.barLayout)
    AppBarLayout barLayout;

    /**
     * Bundle keys shared by newInstance and onCreate; the first carries typeSecond, the second
     * extraParam.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Context activityContext;
    /**
     * Sent as type_second on every feed request, and compared with "0" to decide whether the
     * certification notice appears; it stays empty when no arguments were given.
     */
    private String typeSecond = "";
    private String extraParam = "";

    /**
     * Page counter for load-more, counted from 1, with pages of pageItemCount postings; reloadFeed
     * puts it back to 1, and maxPageIndex holds the highest page reached so far.
     */
    private int pageIndex = 1;
    private int pageItemCount = 16;

    private int maxPageIndex = 1;
    /**
     * Set during one load-more success when any posting was not already in feedList, and cleared
     * again at the end of that callback.
     */
    private boolean hasNewItems = false;
    /**
     * An empty area means no location filter; the request sends this value as location.
     */
    private String area = "";
    /**
     * Starts as null; buildQueryParams turns it into an empty string before sending, and does the
     * same for jobValue.
     */
    private String constellation;
    private String jobValue;
    private ContentApi feedApi;
    /**
     * The same list object is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the grid updates.
     */
    private List<PostingBean> feedList;
    private PostingFeedAdapter feedAdapter;
    private List<BannerPicBean> bannerList;
    private View bannerHeaderView;
    private List<String> bannerUrls;
    /**
     * Parsed from the job.json asset in initData; showJobPicker reads each map's "state" value for
     * the first column and expands its "cities" value into the second.
     */
    private List<Map<String, String>> jobGroups;
    /**
     * An empty value means no bound; buildQueryParams then sends 0 for the lower age and 100 for
     * the upper.
     */
    private String minAge = "";
    private String maxAge = "";
    private String jobJson;
    private String cityJson;
    private Gson gson;
    private String cityNames[];
    private String chatTheme = "";
    private ContentRepository homeApi;
    private String[] constellationOptions;
    private AutoScrollViewPager bannerPager;
    private LinearLayout bannerDotsLayout;
    private FrameLayout queryFrame;
    private GridLayoutManager gridLayoutManager;
    private LoadingDialogFragment loadingDialog;
    private String screenType;
    /**
     * Raw city-list JSON read from preferences in initData, and only when a location city is
     * known; while it is empty, tapping the area chip fetches the list from the network.
     */
    private String cachedCityJson;

    public HomeNewFeedTypeFragment() {
    }

    /**
     * Stores both strings in the arguments bundle, so they survive re-creation of the fragment and
     * are read back in onCreate.
     */
    public static HomeNewFeedTypeFragment newInstance(String param1, String
            param2) {
        HomeNewFeedTypeFragment fragment = new HomeNewFeedTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
        // Without arguments, both fields keep their empty-string defaults.
        if (getArguments() != null) {
            typeSecond = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_new_feed_type,
                container, false);
    }

    /**
     * Creates the APIs, lists, Gson instance and loading dialog before any request runs, then
     * tries to preselect the area filter from the device location.
     */
    @Override
    protected void initData() {
        super.initData();
        homeApi = new ContentRepository();
        feedApi = new PostingApiImpl();
        feedList = new ArrayList<>();
        bannerUrls = new ArrayList<>();
        gson = new Gson();
        jobJson = readAssetFile("job.json");
        jobGroups = StringUtils3.jsonToMapList(jobJson);
        loadingDialog = LoadingDialogFragment.newInstance("正在加载中...");
        // Preselection needs both a location city and a cached city list. If any province's city
        // names contain the located city, that city becomes the area; otherwise area is cleared
        // and the chip shows the no-limit label. With no location city, area and the chip are left
        // unchanged.
        if (!TextUtils.isEmpty(AppConfig.locationCity)) {
            cachedCityJson = PrefsUtil.getString(getActivity(), "CITY_LIST_KEY",
                    "");
            if (!TextUtils.isEmpty(cachedCityJson)) {
                CityResultBean cityResultBean =
                        parseCityResult(cachedCityJson);
                if (cityResultBean != null && cityResultBean.city != null) {
                    List<City> cities = cityResultBean.city;
                    boolean isIn = false;
                    for (int i = 0; i < cities.size(); i++) {
                        City city = cities.get(i);
                        // cityName holds the list of names for one province, so contains tests for
                        // an exact entry; the first matching province ends the search.
                        if (city.cityName.contains(AppConfig.locationCity)) {
                            //定位区在集合中
                            area = AppConfig.locationCity;
                            fivArea.setTxtValue(area);
                            isIn = true;
                            break;
                        }
                    }
                    if (!isIn) {
                        //定位区不在集合中
                        area = "";
                        fivArea.setTxtValue("不限");
                    }
                }
            } else {
                // 没有缓存的城市列表
                area = "";
                fivArea.setTxtValue("不限");
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The grid and its adapter are set up first, then the banner header is added to that same
        // recycler view, and the certification notice is handled last.
        initSpringView();
        initBannerHeader();
        initNotifyBanner();
    }

    private void initBannerHeader() {
        // The header is inflated without a parent and added to the recycler, so it scrolls with
        // the postings; queryFrame is kept so loadBanners can size or hide it.
        bannerHeaderView = View.inflate(context, R.layout.lv_header_banner,
                null);
        queryFrame = (FrameLayout) bannerHeaderView.findViewById(R.id
                .query_frame);
        recyclerViewHotFeed.addHeaderView(bannerHeaderView);
    }

    private void initNotifyBanner() {
        // 提示未认证提示框
        if ("0".equals(typeSecond)) {
            mRlNotCertifyNotify.setVisibility(View.VISIBLE);
            boolean hasClickClose = PrefsUtil.getBoolean(getActivity(),
                    "NEW_NOT_CERTIFY_TIPS_FLAG", false);
            if (hasClickClose) {
                mRlNotCertifyNotify.setVisibility(View.GONE);
            }
            mImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRlNotCertifyNotify.setVisibility(View.GONE);
                    // 点击关闭按钮时设置新鲜页面提示已经关闭标志
                    PrefsUtil.putBoolean(getActivity(),
                            "NEW_NOT_CERTIFY_TIPS_FLAG", true);
                }
            });
        }
    }

    private void initSpringView() {
        spvNewFeed.setType(SpringView.Type.FOLLOW);
        spvNewFeed.setHeader(new DefaultHeader(getActivity()));
        spvNewFeed.setFooter(new DefaultFooter(getActivity()));
        spvNewFeed.setListener(this);
        // Two postings per row; the adapter shares feedList, so later list changes need only a
        // notify.
        gridLayoutManager = new GridLayoutManager(activityContext, 2);
        recyclerViewHotFeed.setLayoutManager(gridLayoutManager);
        feedAdapter = new PostingFeedAdapter(activityContext, feedList,
                R.layout.layout_item_gv_feed);
        feedAdapter.setMode(1);
        recyclerViewHotFeed.setAdapter(feedAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loading starts with the init call, whose callbacks trigger the first reloadFeed.
        loadFilterOptions();
    }

    private void loadFilterOptions() {
        // Every outcome reloads the feed. Only a flag of "1" keeps the preselected area; any other
        // flag, or a failure, clears area and resets the chip to the no-limit label.
        feedApi.initPosting("12", area, "" + AppConfig.longitude, "" +
                AppConfig.latitude, typeSecond, this, new ResultCallback<BaseUrlBean<PostingInitBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PostingInitBean> result) {
                PostingInitBean initResultBean = result.data;
                if ("1".equals(initResultBean.flag)) {
                    reloadFeed();
                } else {
                    area = "";
                    fivArea.setTxtValue("不限");
                    reloadFeed();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                area = "";
                fivArea.setTxtValue("不限");
                reloadFeed();
            }
        });
    }

    @Override
    public void onRefresh() {
        // 刷新
        reloadFeed();
    }

    @Override
    public void onLoadmore() {
        // With 16 per page, pageIndex 1 and a list of 16, pageIndex becomes 2, which exceeds
        // maxPageIndex 1, so maxPageIndex becomes 2 and page 2 is requested. When the list size
        // differs from pageItemCount times pageIndex, the first test does nothing, and if
        // pageIndex is not above maxPageIndex the else branch advances it instead.
        if (feedList.size() == pageItemCount * pageIndex) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        loadMoreFeed();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty or error layout shows the loading state and retries a full reload.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                reloadFeed();
            }
        });
        recyclerViewHotFeed.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(),
                        PersonalHomePagerActivity.class);
                // position indexes feedList directly, and the customer id of that posting is
                // passed to the profile screen.
                intent.putExtra("customerId", feedList.get(position)
                        .customerId);
                startActivity(intent);
            }
        });

        // 地区
        fivArea.setOnItemClickListener(new FilterItemView.OnItemClickListener
                () {
            @Override
            public void onClick() {
                onAreaClicked();
            }
        });
        // 星座
        fivConstellation
                .setOnItemClickListener(new FilterItemView.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        showConstellationPicker();
                    }
                });
        // 年龄
        fivAge.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showAgePicker();
            }
        });
        // 职业
        fivJob.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showJobPicker();
            }
        });
        // 聊天主题
        fivChatTheme.setOnItemClickListener(new FilterItemView
                .OnItemClickListener() {
            @Override
            public void onClick() {
                // 显示聊天主题
                requestChatThemes("chat_theme");
            }
        });

        // Any touch on the grid asks the parent fragment, when there is one, to hide its
        // new-content tips; returning false leaves the event to the recycler, so scrolling still
        // happens.
        recyclerViewHotFeed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HomeNewFragment hotFragment = (HomeNewFragment)
                        getParentFragment();
                if (hotFragment != null) {
                    hotFragment.hideNewTips();
                }
                return false;
            }
        });

        // When the spring view reports its limit callback, the app bar is expanded with animation.
        spvNewFeed.setRefreshListener(new SpringView.SpvRefreshListener() {
            @Override
            public void onLimitDes() {
                LogUtil.log("SpvRefreshListener");
                if (barLayout != null) {
                    barLayout.setExpanded(true, true);
                }
            }
        });
    }

    /**
     * Uses the cached JSON when it is present; otherwise requestCityList fetches the list and
     * opens the picker itself on success.
     */
    private void onAreaClicked() {
        //当前集合为空获取cityList

        if (TextUtils.isEmpty(cachedCityJson)) {
            //getCityList from net
            requestCityList();

        } else {
            //get cityList from cache
            CityResultBean cityResultBean =
                    parseCityResult(this.cachedCityJson);
            showCityPicker(cityResultBean);
        }
    }

    /**
     * The TypeToken keeps the generic argument so that Gson can build a
     * BaseUrlBean<CityResultBean>; only its data part is returned.
     */
    private CityResultBean parseCityResult(String body) {
        Type type = new TypeToken<BaseUrlBean<CityResultBean>>() {
        }.getType();
        BaseUrlBean<CityResultBean> cityResultBaseUrlBean = new Gson()
                .fromJson(body, type);
        return cityResultBaseUrlBean.data;
    }

    private void requestCityList() {
        homeApi.getCityList(this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                CityResultBean cityResultBean = parseCityResult(body);
                // A body without data or without a city list is treated like a failed request and
                // only shows a toast.
                if (cityResultBean != null && cityResultBean.city != null) {
                    //本地缓存cityListJson
                    // A valid body is cached, so the next area tap and the next initData use it
                    // without a network call.
                    PrefsUtil.putString(context, "CITY_LIST_KEY", body);
                    showCityPicker(cityResultBean);
                } else {
                    ToastUtil.show(context, ErrorMessages.REQUEST_FAILED);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.show(context, ErrorMessages.REQUEST_FAILED);
            }
        });
    }

    public void showCityPicker(CityResultBean cityResultBean) {
        // A null result shows nothing. Both columns start with a no-limit entry, so index i+1 in
        // the province list lines up with the city list of cityList entry i; for two provinces,
        // the first column reads no-limit, P1, P2 and the second column holds three lists.
        if (cityResultBean != null) {
            final List<City> cityList = cityResultBean.city;
            ArrayList<String> provinces = new ArrayList<>();
            provinces.add("不限");
            for (int i = 0; i < cityList.size(); i++) {
                provinces.add(cityList.get(i).provinceName);
            }
            ArrayList<ArrayList<String>> cities = new ArrayList<>();
            ArrayList<String> noLimitCities = new ArrayList<>();
            noLimitCities.add("不限");
            cities.add(noLimitCities);
            for (int i = 0; i < cityList.size(); i++) {
                cities.add(cityList.get(i).cityName);
            }
            cn.qqtheme.framework.picker.LinkagePicker picker
                    = new cn.qqtheme.framework.picker.LinkagePicker(
                    getActivity(), provinces, cities);
            picker.setTextSize(14);
            picker.setOnLinkageListener(new cn.qqtheme.framework.picker.LinkagePicker.OnLinkageListener() {
                @Override
                public void onPicked(String province, final String city, String
                        county) {
                    fivArea.setTxtValue(city);
                    // The picked city text is shown as it is, but either no-limit label, Chinese
                    // or English, clears area so that no location filter is sent.
                    if (city.equals("不限") || city.equals("Any")) {
                        area = "";
                    } else {
                        area = city;
                    }
                    reloadFeed();
                }
            });
            picker.show();
        }
    }

    private void showConstellationPicker() {

        // Thirteen options: the no-limit label taken from the job strings, then the twelve
        // constellation strings in order.
        constellationOptions = new String[]{StringUtils2.getString
                (activityContext, R.string.txt_job_no_limit), StringUtils2.getString
                (activityContext, R.string.txt_constellation_1), StringUtils2.getString
                (activityContext, R.string.txt_constellation_2), StringUtils2.getString
                (activityContext, R.string.txt_constellation_3), StringUtils2.getString
                (activityContext, R.string.txt_constellation_4), StringUtils2.getString
                (activityContext, R.string.txt_constellation_5), StringUtils2.getString
                (activityContext, R.string.txt_constellation_6), StringUtils2.getString
                (activityContext, R.string.txt_constellation_7), StringUtils2.getString
                (activityContext, R.string.txt_constellation_8), StringUtils2.getString
                (activityContext, R.string.txt_constellation_9), StringUtils2.getString
                (activityContext, R.string.txt_constellation_10), StringUtils2.getString
                (activityContext, R.string.txt_constellation_11), StringUtils2.getString
                (activityContext, R.string.txt_constellation_12)};
        OptionPicker picker = new OptionPicker(getActivity(),
                constellationOptions);
        // The selection starts on the no-limit entry; both the index and the item point at it.
        picker.setSelectedIndex(0);
        picker.setOffset(1);
        picker.setTextSize(14);
        picker.setSelectedItem(StringUtils2.getString
                (activityContext, R.string.txt_job_no_limit));
        picker.setOnOptionPickListener(new OptionPicker
                .OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivConstellation.setTxtValue(item);
                // Picking the no-limit label clears the filter; any other item is sent unchanged
                // as the constellation.
                if (item.equals(StringUtils2.getString(activityContext, R
                        .string.txt_job_no_limit))) {
                    constellation = "";
                } else {
                    constellation = item;
                }
                reloadFeed();
            }
        });
        picker.show();
    }

    private void showAgePicker() {
        RangeWheelPicker agePicker = new RangeWheelPicker
                (getActivity());
        agePicker.setType(1);
        // Both wheels span ages 12 to 90.
        agePicker.setRange(12, 90);
        agePicker.setRangeSecond(12, 90);
        agePicker.setThreeVisiable();
        agePicker.setTextSize(14);
        agePicker.setTitleText(getString(R.string.txt_age_range));
        agePicker.show();
        agePicker.setOnOptionPickListener(new RangeWheelPicker
                .OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item, int index2,
                                       String item2, int index3, String item3) {

            }

            @Override
            public void onOptionTwoPicked(int index, String item,
                                          int index2, String item2) {
                // The defaults of 1 and 100 stand for an open bound, so a no-limit side never
                // fails the order check below; for example, no-limit and 30 compares 1 with 30 and
                // passes.
                int itemInt = 1;
                int item2Int = 100;

                if (getString(R.string.txt_job_no_limit).equals(item)) {
                    minAge = "";
                } else {
                    // Any value other than the no-limit label is parsed as a whole number, so the
                    // wheel items are expected to be digits.
                    itemInt = Integer.parseInt(item);
                    minAge = itemInt + "";
                }
                if (getString(R.string.txt_job_no_limit)
                        .equals(item2)) {
                    maxAge = "";
                } else {
                    item2Int = Integer.parseInt(item2);
                    maxAge = item2Int + "";
                }

                // minAge and maxAge already hold the picked values at this point. A lower bound
                // above the upper, such as 40 and 25, only shows a toast and skips the label
                // update and the reload.
                if (itemInt > item2Int) {
                    ToastUtil.show(activityContext, getString
                            (R.string.txt_age_invalid));
                } else {
                    // The chip label takes one of four forms: the no-limit text, an upper bound
                    // with the down suffix, a lower bound with the up suffix, or a range with the
                    // age unit after each number, so 20 and 30 become 20, unit, "-", 30, unit.
                    if (getString(R.string.txt_job_no_limit).equals(
                            item) && getString(R.string
                            .txt_job_no_limit).equals(item2)) {
                        fivAge.setTxtValue(getString(R.string
                                .txt_job_no_limit));
                    } else if (getString(R.string.txt_job_no_limit)
                            .equals(item) && !getString(R.string
                            .txt_job_no_limit).equals(item2)) {
                        fivAge.setTxtValue(maxAge + getString
                                (R.string.text_sui) + getString(R
                                .string.txt_down));
                    } else if (!getString(R.string.txt_job_no_limit)
                            .equals(item) && getString(R.string
                            .txt_job_no_limit).equals(item2)) {
                        fivAge.setTxtValue(minAge + getString(R
                                .string.text_sui) + getString(R.string
                                .txt_up));
                    } else {
                        fivAge.setTxtValue(minAge + getString(R
                                .string.text_sui) + "-" + maxAge +
                                getString(R.string.text_sui));
                    }
                    reloadFeed();
                }
            }
        });
    }

    private void showJobPicker() {

        //初始化state
        ArrayList<String> options1Items = new ArrayList<>();
        // The first column holds each group's "state" value as text; because of the concatenation,
        // a missing key appears as the word null.
        for (int i = 0; i < jobGroups.size(); i++) {
            options1Items.add("" + jobGroups.get(i).get("state"));
        }
        //cities
        ArrayList<ArrayList<String>> options2Items = new
                ArrayList<ArrayList<String>>();
        for (int i = 0; i < jobGroups.size(); i++) {
            ArrayList<String> stateCities = new ArrayList<>();
            // The cities value is turned back into JSON, the outer brackets are cut off, quotes
            // are removed and the rest is split on commas; ["A","B"] gives the two entries A and
            // B. cityJson and cityNames are fields that each pass overwrites.
            cityJson = gson.toJson(jobGroups.get(i).get("cities"));
            String cityJsonTmp = cityJson.substring(1, cityJson.length() - 1);
            cityNames = cityJsonTmp.replaceAll("\"", "").split(",");
            for (int j = 0; j < cityNames.length; j++) {
                stateCities.add(cityNames[j]);
            }
            options2Items.add(stateCities);
        }

        cn.qqtheme.framework.picker.LinkagePicker picker
                = new cn.qqtheme.framework.picker.LinkagePicker(
                getActivity(), options1Items, options2Items);
        picker.setTextSize(14);
        picker.setOnLinkageListener(new cn.qqtheme.framework.picker.LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String province, final String city, String
                    county) {
                fivJob.setTxtValue(city);
                // Either no-limit label clears the job filter; any other second-column entry
                // becomes the job sent with the request.
                if (city.equals("不限") || city.equals("Any")) {
                    jobValue = "";
                } else {
                    jobValue = city;
                }
                reloadFeed();
            }
        });
        picker.show();
    }

    public void requestChatThemes(String screen_type) {
        // The dialog is shown only when it is not yet attached, and both callbacks dismiss it only
        // when it is attached.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(),
                    "mLoadingDialog");
        }
        // The type is kept in a field because the callback chooses what to show from it; only
        // "chat_theme" opens a picker, and other types just close the dialog.
        screenType = screen_type;
        Map<String, String> map = new HashMap<>();
        map.put("ScreenType", screen_type);
        homeApi.getFilterTypes(map, this,
                new ResultCallback<List<FilterTypeBean>>() {
                    @Override
                    public void onSuccess(List<FilterTypeBean> result) {
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        switch (screenType) {
                            case "chat_theme":
                                showChatThemePicker(result);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(activityContext, getString(R.string
                                .toast_net_error_txt));
                    }
                });
    }

    private void showChatThemePicker(List<FilterTypeBean> result) {
        // One slot larger than the result, so index 0 holds the no-limit entry and result entry i
        // sits at i+1.
        String[] options = new String[result.size() + 1];
        options[0] = "不限";
        for (int i = 0; i < result.size(); i++) {
            options[i + 1] = result.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setTitleText("请选择");
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker
                .OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivChatTheme.setTxtValue(item);
                // The picked text is sent as the chat theme unless it equals the no-limit string
                // resource, in which case the filter is cleared.
                chatTheme = item;
                if (item.equals(getString(R.string.txt_job_no_limit))) {
                    chatTheme = "";
                }
                reloadFeed();
            }
        });
        picker.show();
    }

    private void reloadFeed() {
        // Paging starts over because the filters may have changed; the next load-more then
        // advances from page 1.
        pageIndex = 1;
        maxPageIndex = pageIndex;
        Map<String, String> filter = buildQueryParams(0);
        feedApi.searchPostings(filter, this, new
                com.obsaro.jwrablive.api.ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result) {
                if (spvNewFeed != null) {
                    spvNewFeed.onFinishFreshAndLoad();
                }
                // The returned page replaces the whole list instead of being appended, and the
                // header margin is recomputed from the new size.
                List<PostingBean> postings = result.data;

                if (feedList != null) {
                    feedList.clear();
                    feedList.addAll(postings);
                }
                updateHeaderMargin(feedList.size());
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                if (spvNewFeed != null) {
                    spvNewFeed.onFinishFreshAndLoad();
                }
                // Code "10002" is handled as the no-posts case, with its own message and image.
                // Any other error shows the network-error state, plus a toast only when older
                // postings are still listed and the fragment is attached.
                if (errorCode.equals("10002")) {//没有帖子
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources()
                                .getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }
                } else {
                    if (feedList != null && feedList.size() != 0) {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        if (isAdded()) {
                            ToastUtil.show(getActivity(), getResources
                                    ().getString(R.string
                                    .toast_net_error_txt));
                        }
                    } else { //页面没有数据
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    }
                }
            }
        });
    }

    private void updateHeaderMargin(final int size) {

        if (barLayout != null) {
            // Posted so the app bar has been measured before its height is read. With more than
            // four postings, the spring view gets no bottom margin; with four or fewer it gets the
            // bar height, so 3 postings and a 200px bar give a 200px margin.
            barLayout.post(new Runnable() {
                @Override
                public void run() {
                    int barHeight = barLayout.getMeasuredHeight();
                    CoordinatorLayout.LayoutParams barlp = (CoordinatorLayout
                            .LayoutParams) spvNewFeed.getLayoutParams();
                    if (size > 4) {
                        barlp.bottomMargin = 0;
                    } else {
                        barlp.bottomMargin = barHeight;
                    }
                    spvNewFeed.setLayoutParams(barlp);
                }
            });
        }
    }

    private void loadMoreFeed() {
        // Uses operaType 1, so the request carries the current pageIndex.
        Map<String, String> filter = buildQueryParams(1);
        feedApi.searchPostings(filter, this, new
                com.obsaro.jwrablive.api.ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> result) {
                if (spvNewFeed != null) {
                    spvNewFeed.onFinishFreshAndLoad();
                }
                List<PostingBean> postings = result.data;
                // A full page of 16 moves pageIndex on by one more; a shorter page leaves it for
                // onLoadmore to adjust.
                if (postings.size() == pageItemCount) {
                    pageIndex++;
                }
                for (int i = 0; i < postings.size(); i++) {
                    //防止数据重复
                    if (!feedList.contains(postings.get(i))) {
                        hasNewItems = true;
                        feedList.add(postings.get(i));
                    }
                }
                //没有数据显示提示
                if (!hasNewItems) {
                    ToastUtil.showMessage(StringUtils2
                            .getString(context, R.string
                                    .txt_no_more_data), context);
                }
                hasNewItems = false;
                feedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String message) {
                // A failed page steps pageIndex back and sets maxPageIndex equal to it, so 2
                // becomes 1 for both, and the next load-more computes its page from there.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (spvNewFeed != null) {
                    spvNewFeed.onFinishFreshAndLoad();
                }
                // 10002 is reported as no more data and anything else as a network error; either
                // toast needs the fragment to be attached.
                if (errorCode.equals("10002") && isAdded()) {
                    ToastUtil.showMessage(StringUtils2
                            .getString(context, R.string
                                    .txt_no_more_data), context);
                } else if (isAdded()) {
                    ToastUtil.showMessage(getResources()
                            .getString(R.string
                                    .toast_net_error_txt), context);
                }
            }
        });
    }

    /**
     * operaType 1 sends the current page and 0 sends page 1; any other value sends no paging keys.
     * Null or empty filters are first rewritten in the fields as empty strings, so every filter
     * key is put into the map.
     */
    @NonNull
    private Map<String, String> buildQueryParams(int operaType) {
        Map<String, String> map = new HashMap<>();

        // Type, second type and post type select the feed being queried; place and coordinates
        // come from the app config.
        map.put("type", "12");
        map.put("type_second", typeSecond);
        map.put("postType", "1");

        //刷新或加载更多类型  1：加载更多 0:刷新

        if (operaType == 1) {
            map.put("pageIndex", "" + pageIndex);
            map.put("pageItemCount", "" + pageItemCount);
        } else if (operaType == 0) {
            map.put("pageIndex", "1");
            map.put("pageItemCount", "" + pageItemCount);
        }

        map.put("customerPlace", AppConfig.customerPlace);
        map.put("longitude", "" + AppConfig.longitude);
        map.put("latitude", "" + AppConfig.latitude);

        if (TextUtils.isEmpty(area)) {
            area = "";
        }

        map.put("location", area);
        if (TextUtils.isEmpty(constellation)) {
            constellation = "";
        }

        map.put("constellation", constellation);

        if (TextUtils.isEmpty(jobValue)) {
            jobValue = "";
        }

        map.put("job", jobValue);

        if (TextUtils.isEmpty(chatTheme)) {
            chatTheme = "";
        }
        map.put("chatTheme", chatTheme);
        // Ages are parsed as doubles and truncated, so "25" sends 25; an empty or unparsable value
        // falls back to 0 for sAge and 100 for eAge.
        try {
            int min = (int) Double.parseDouble(minAge);
            map.put("sAge", min + "");
        } catch (Exception e) {
            map.put("sAge", 0 + "");
        }
        try {
            int max = (int) Double.parseDouble(maxAge);
            map.put("eAge", max + "");
        } catch (Exception e) {
            map.put("eAge", 100 + "");
        }

        return map;
    }

    private void loadBanners() {
        // An existing pager is refreshed before the new fetch.
        if (bannerPager != null) {
            bannerPager.refresh();
        }
        BannerApi bannerApi = new BannerApi();
        try {
            bannerApi.getPictureBanners(this, new
                    ResultCallback<List<BannerPicBean>>() {
                        @Override
                        public void onSuccess(List<BannerPicBean> result) {
                            try {
                                bannerList = result;
                                // A null or empty result returns early and leaves the header frame
                                // as it was.
                                if (bannerList == null || bannerList.size
                                        () == 0) {
                                    return;
                                }
                                if (bannerUrls != null) {
                                    bannerUrls.clear();
                                }
                                for (int i = 0; i < bannerList.size();
                                     i++) {
                                    bannerUrls.add(bannerList.get
                                            (i).picturePath);
                                }
                                // Each time banners arrive, the frame is made visible and the
                                // pager and dot views are looked up in the header again; the
                                // number of dots follows the number of URLs.
                                queryFrame.setVisibility(View
                                        .VISIBLE);
                                bannerPager = (AutoScrollViewPager)
                                        bannerHeaderView
                                                .findViewById(R.id
                                                        .myviewpager);
                                bannerDotsLayout = (LinearLayout)
                                        bannerHeaderView
                                                .findViewById(R.id
                                                        .ll_dot);
                                bannerPager.setLooping(true);
                                bannerPager.startScroll();
                                bannerPager.setImgUrl(bannerUrls);
                                bannerPager.init(bannerUrls.size(),
                                        bannerDotsLayout);
                                bannerPager
                                        .setOnItemClickListener(new
                                                                        AutoScrollViewPager
                                                                                .OnItemClickListener() {
                                                                            @Override
                                                                            public void
                                                                            onItemClick(int
                                                                                                position) {
                                                                                // position indexes bannerList, and that banner's
                                                                                // jumpUrl is opened in the web screen.
                                                                                BannerPicBean
                                                                                        bannerBean
                                                                                        =
                                                                                        bannerList
                                                                                                .get
                                                                                                        (position);
                                                                                Intent
                                                                                        intent
                                                                                        =
                                                                                        new
                                                                                                Intent
                                                                                                        (getActivity(),
                                                                                                                WebActivity
                                                                                                                        .class);
                                                                                intent
                                                                                        .putExtra(HttpUrls
                                                                                                        .urlKey,
                                                                                                bannerBean.jumpUrl);
                                                                                startActivity
                                                                                        (intent);

                                                                            }
                                                                        });

                                RelativeLayout.LayoutParams linearParams
                                        = (RelativeLayout.LayoutParams)
                                        queryFrame
                                                .getLayoutParams();
                                // The banner area spans the screen width with a height of one
                                // third of it, so a 1080px screen gives 1080 by 360.
                                linearParams.width = ScreenUtil.getScreenWidth
                                        (getActivity());
                                linearParams.height = ScreenUtil.getScreenWidth
                                        (getActivity()) / 3;
                                queryFrame
                                        .setLayoutParams(linearParams);

                            } catch (Exception e) {
                                // Any exception while building the banner is only printed, and the
                                // header stays in whatever state it had reached.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String
                                Message) {
                            // A failed banner request hides the whole header frame.
                            queryFrame.setVisibility(View.GONE);
                        }
                    }, "4", area, "3");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads a bundled asset as text by joining its lines with no separator, so line breaks are
     * dropped; any read error gives an empty string.
     */
    public String readAssetFile(String fileName) {
        String body = "";
        try {
            InputStreamReader inputReader = new InputStreamReader
                    (getResources().
                            getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                body += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = "";
        }
        return body;
    }

}
