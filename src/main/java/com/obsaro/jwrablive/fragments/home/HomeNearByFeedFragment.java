/*
 * Shows a paged list of nearby postings with a row of filter controls, loaded from the server
 * through postingApi. Each filter picker writes one or more fields (sexFilter, location,
 * selectedConstellation, minAge and maxAge, selectedJob, chatTheme, shopFilter, onlineFilter) and
 * then calls reloadPostings. reloadPostings rebuilds the whole request from all of those fields
 * through buildQueryParams and replaces the contents of the postings list that the adapter
 * displays. Pulling up steps pageIndex and appends only postings not already listed. A broadcast
 * receiver, registered in initData and unregistered in onDestroyView, reapplies the default sex
 * filter when BROADCAST_ACTION arrives.
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.adapter.item.NearByAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.City;
import com.obsaro.jwrablive.bean.CityResultBean;
import com.obsaro.jwrablive.bean.FilterTypeBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.data.DataCallback;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.AppUtils;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.tinkerutil.BuildInfo;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.FilterItemView;
import com.obsaro.jwrablive.widgets.RangeWheelPicker;
import com.obsaro.jwrablive.widgets.picker.OptionPicker;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.widget.SpacesItemDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;
import com.tencent.tinker.lib.tinker.Tinker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近列表
 */
public class HomeNearByFeedFragment extends BaseFragment implements SpringView.OnFreshListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Action the inner receiver listens for; on receipt the default sex and online filters are
     * reapplied and the list is reloaded.
     */
    public static final String BROADCAST_ACTION = "com.obsaro.select.SENDBROADCAST";

    @Bind(R.id.recycler_view_near_feed)
    WrapRecyclerView recyclerViewHotFeed;//附近-列表内容
    @Bind(R.id.spv_near_by)
    SpringView mSpvNearBy;
    @Bind(R.id.empty_near_feed)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.filter_item_area)
    FilterItemView fivArea;//区域
    @Bind(R.id.filter_item_constellation)
    FilterItemView fivConstellation;//星座
    @Bind(R.id.filter_item_age)
    FilterItemView fivAge;//年龄
    @Bind(R.id.filter_item_job)
    FilterItemView fivJob;//职业
    @Bind(R.id.filter_item_chat_theme)
    FilterItemView fivChatTheme;//聊天主题

    @Bind(R.id.filter_item_sex)
    FilterItemView fivSex;//性别
    /**
     * Shop filter control; its pick sets shopFilter, and showSexPicker hides it and resets its
     * label whenever man or no limit is chosen.
     */
    @Bind(R.id.filter_item_flag)
    FilterItemView fivFlag;
    @Bind(R.id.filter_item_video)
    FilterItemView fivVideo;//在线或不在线

    /**
     * App bar whose measured height feeds the bottom margin in adjustBottomMargin, and which the
     * SpringView listener expands.
     */
    @Bind(R.id.barLayout)
    AppBarLayout barLayout;

    private View bannerView;
    private MyReceiver receiver;
    private FrameLayout bannerContainer;
    private List<BannerPicBean> bannerList;
    private List<String> bannerUrls;
    private AutoScrollViewPager bannerPager;
    private LinearLayout dotLayout;

    /**
     * Both strings go into the arguments bundle so onCreate can restore them into argValue1 and
     * argValue2, also after the fragment is recreated.
     */
    public static HomeNearByFeedFragment newInstance(String param1, String param2) {
        HomeNearByFeedFragment fragment = new HomeNearByFeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built over the same postings list object, so in-place changes to that list only appear after
     * notifyDataSetChanged.
     */
    private NearByAdapter postingAdapter;
    private Context hostContext;
    private ContentApi postingApi;

    /**
     * Copied from the arguments in onCreate; they keep these empty values when there are no
     * arguments.
     */
    private String argValue1 = "";
    private String argValue2 = "";

    private List<PostingBean> postings;
    /**
     * 1-based page number sent by load-more requests; reloads always ask for page 1 whatever this
     * holds.
     */
    private int pageIndex = 1;
    /**
     * Also the full-page test: postings.size() equal to pageSize times pageIndex in onLoadmore, or
     * a response of exactly pageSize items in loadMorePostings, advances pageIndex.
     */
    private int pageSize = 16;//每页16条
    /**
     * Highest page index requested since the last reload, stepped back when a load-more fails.
     * reloadPostings resets it to 1.
     */
    private int maxPageIndex = 1;
    /**
     * Set while merging a load-more response and cleared right after it; if it is still false,
     * every returned posting was already listed and the no-more-data message is shown.
     */
    private boolean hasNewPostings = false;//是否有新的动态
    private LoadingDialogFragment loadingDialog;

    /**
     * Empty strings in these filter fields mean no restriction. buildQueryParams sends location
     * and chatTheme as they are, and turns empty ages into 0 and 100.
     */
    private String location = "";
    private String minAge = "";
    private String maxAge = "";
    private String chatTheme = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used for the layout manager, the adapter and resource lookups.
        hostContext = getActivity();
        if (getArguments() != null) {
            argValue1 = getArguments().getString(ARG_PARAM1);
            argValue2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_near_by_feed, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both API objects must exist before applyUserSexFilter below, because that call issues
        // the first reload.
        commonApi = new ContentRepository();
        postingApi = new PostingApiImpl();

        postings = new ArrayList<>();
        bannerUrls = new ArrayList<>();


        // The receiver is registered on the activity here and unregistered in onDestroyView, so
        // these two calls must stay paired.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        receiver=new MyReceiver();
        getActivity().registerReceiver(receiver,intentFilter);

        gson = new Gson();
        // Job options come from the bundled job.json asset; readAssetText yields an empty string
        // when the asset cannot be read.
        jobJson = readAssetText("job.json");
        jobOptions = AppUtils.parseMapList(jobJson);
        loadingDialog = LoadingDialogFragment.newInstance("正在加载中...");

        // Sets the default sex and online filters from the current user and triggers the first
        // load.
        applyUserSexFilter();
        loadingDialog = LoadingDialogFragment.newInstance("正在加载中...");
    }

    /**
     * Defaults the filter to the opposite sex of the signed-in user. No user, or a user with sex
     * "1", gives sexFilter "0" with the label 女 and the online label 在线. A user with sex "0" gives
     * sexFilter "1" with the label 男 and hides the flag and online controls. Any other sex value
     * leaves the filters as they were. Every path ends in reloadPostings, which resets paging to
     * page 1.
     */
    private void applyUserSexFilter() {
        //根据当前用户的类型显示过滤选项
        if (FolkApplication.ub == null) {
            sexFilter = "0";
            fivSex.setTxtValue("女");
            fivVideo.setTxtValue("在线");
            onlineFilter = "0";
        } else {
            if ("0".equals(FolkApplication.ub.sex)) {
                sexFilter = "1";
                fivSex.setTxtValue("男");
                fivFlag.setVisibility(View.GONE);
                fivVideo.setVisibility(View.GONE);
                onlineFilter = "0";
            } else if ("1".equals(FolkApplication.ub.sex)) {
                sexFilter = "0";
                fivSex.setTxtValue("女");
                fivVideo.setTxtValue("在线");
                onlineFilter = "0";
            }
        }
        reloadPostings();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        initRecyclerView();
        initBannerView();
    }

    private void initBannerView() {
        bannerView = View.inflate(context, R.layout.lv_header_banner, null);

        bannerContainer = (FrameLayout) bannerView.findViewById(R.id.query_frame);

    }

    /**
     * Connects the SpringView pull gestures to onRefresh and onLoadmore through this fragment. It
     * also hands the adapter the postings list that reload and load-more later modify in place.
     */
    private void initRecyclerView() {
        mSpvNearBy.setType(SpringView.Type.FOLLOW);
        mSpvNearBy.setHeader(new DefaultHeader(getActivity()));
        mSpvNearBy.setFooter(new DefaultFooter(getActivity()));
        mSpvNearBy.setListener(this);//数据刷新监听

        recyclerViewHotFeed.setLayoutManager(new LinearLayoutManager(hostContext));
        recyclerViewHotFeed.addItemDecoration(new SpacesItemDecoration(0));
        postingAdapter = new NearByAdapter(hostContext, postings, R.layout.layout_home_near_by_item);
        postingAdapter.setFilterMode(0);
        recyclerViewHotFeed.setAdapter(postingAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * A pull-down always restarts from page 1 with the current filter values.
     */
    @Override
    public void onRefresh() {
        reloadPostings();
    }

    /**
     * Chooses the page before requesting it. With 16 postings and pageIndex 1, the full-page check
     * moves pageIndex to 2. That exceeds maxPageIndex 1, so maxPageIndex becomes 2 and page 2 is
     * requested. With only 10 postings the check fails, pageIndex 1 does not exceed maxPageIndex
     * 1, and the else branch still moves it to 2.
     */
    @Override
    public void onLoadmore() {
        if (postings.size() == (pageSize * pageIndex)) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        loadMorePostings();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty or error view switches it to the loading state and retries a full
        // reload.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                reloadPostings();
            }
        });

        //列表点击
        recyclerViewHotFeed.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes postings directly, so the adapter's rows must stay in
                // the same order as that list.
                Intent intent = new Intent(getActivity(), PersonalHomePagerActivity.class);
                intent.putExtra("customerId", postings.get(position).customerId);
                startActivity(intent);
            }
        });

        //区域点击
        fivArea.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showAreaPicker();
            }
        });

        //星座点击
        fivConstellation.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showConstellationPicker();
            }
        });

        //年龄点击
        fivAge.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showAgePicker();
            }
        });

        //职业点击
        fivJob.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showJobPicker();
            }
        });

        //聊天主题点击
        fivChatTheme.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                loadChatThemes("chat_theme");
            }
        });

        //性别点击
        fivSex.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showSexPicker();
            }
        });

        //标志点击
        fivFlag.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showFlagPicker();
            }
        });

        //视频在线点击
        fivVideo.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showOnlinePicker();
            }
        });


        // When this SpringView callback fires, the app bar is expanded with animation. barLayout
        // is null-checked because unbinding clears it.
        mSpvNearBy.setRefreshListener(new SpringView.SpvRefreshListener() {
            @Override
            public void onLimitDes() {
                LogUtil.log("SpvRefreshListener");
                if (barLayout != null) {
                    barLayout.setExpanded(true, true);
                }
            }
        });
    }

    //地区
    private void showAreaPicker() {
        // cityCache holds raw response JSON. When it is empty the city list is requested from the
        // server; otherwise it is parsed locally and the picker opens at once.
        if (TextUtils.isEmpty(cityCache)) {
            requestCityList();
        } else {
            showCityPicker(parseCityResult(cityCache));
        }
    }

    //地区
    private CityResultBean parseCityResult(String result) {
        // The TypeToken keeps the full generic type BaseUrlBean<CityResultBean>, which Gson needs
        // to build data as a CityResultBean rather than a generic map.
        Type type = new TypeToken<BaseUrlBean<CityResultBean>>() {
        }.getType();
        Gson gson = new Gson();
        BaseUrlBean<CityResultBean> base = gson.fromJson(result, type);
        return base.data;
    }

    //地区
    private void requestCityList() {
        // A successful response without a city list shows the same network-error toast as a failed
        // request, and the picker is not opened.
        commonApi.getCityList(this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                CityResultBean cityResultBean = parseCityResult(response);
                if (cityResultBean != null && cityResultBean.city != null) {
                    // Only a response with cities is stored under CITY_LIST_KEY.
                    PrefsUtil.putString(context, "CITY_LIST_KEY", response);
                    showCityPicker(cityResultBean);
                } else {
                    ToastUtil.showToast(context, ErrorMessages.networkError);
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                ToastUtil.showToast(context, ErrorMessages.networkError);
            }
        });
    }

    //地区
    public void showCityPicker(CityResultBean response) {
        // Builds two aligned lists. options1Items[0] and options2Items[0] are both the 不限 entry,
        // and the province at index i+1 pairs with its city list at index i+1. For two provinces,
        // each list has three entries. Picking 不限 or Any clears location; any other city becomes
        // the location filter. The area label shows the picked city either way.
        if (response != null) {
            List<City> city = response.city;
            final ArrayList<String> options1Items = new ArrayList<>();
            options1Items.add("不限");
            for (int i = 0; i < city.size(); i++) {
                options1Items.add(city.get(i).provinceName);
            }

            final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
            ArrayList<String> noLimitCities = new ArrayList<>();
            noLimitCities.add("不限");
            options2Items.add(noLimitCities);
            for (int j = 0; j < city.size(); j++) {
                options2Items.add(city.get(j).cityName);
            }
            LinkagePicker cityPicker = new LinkagePicker(getActivity(), options1Items, options2Items);
            cityPicker.setTextSize(14);
            cityPicker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
                @Override
                public void onPicked(String province, String cityName, String area) {
                    fivArea.setTxtValue(cityName);
                    if (cityName.equals("不限") || cityName.equals("Any")) {
                        location = "";
                    } else {
                        location = cityName;
                    }

                    reloadPostings();
                }
            });
            cityPicker.show();
        }
    }

    /**
     * 显示星座
     **/
    //星座
    private String[] constellationNames;//星座列表

    /**
     * Rebuilds the 13-entry list on each open, with index 0 being the txt_job_no_limit string.
     * Picking that entry clears selectedConstellation; any sign name is sent as the constellation
     * filter.
     */
    private void showConstellationPicker() {

        constellationNames = new String[]{
                ResourceUtils.getString(hostContext, R.string.txt_job_no_limit),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_1),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_2),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_3),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_4),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_5),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_6),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_7),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_8),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_9),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_10),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_11),
                ResourceUtils.getString(hostContext, R.string.txt_constellation_12)};

        OptionPicker picker = new OptionPicker(this.getActivity(), constellationNames);
        picker.setSelectedIndex(0);
        picker.setOffset(1);
        picker.setTextSize(14);
        picker.setSelectedItem(ResourceUtils.getString(hostContext, R.string.txt_job_no_limit));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivConstellation.setTxtValue(item);
                if (item.equals(ResourceUtils.getString(hostContext, R.string.txt_job_no_limit))) {
                    selectedConstellation = "";
                } else {
                    selectedConstellation = item;
                }

                reloadPostings();
            }
        });
        picker.show();
    }

    //年龄
    private void showAgePicker() {
        // Both wheels are given the range 12 to 90. Only onOptionTwoPicked acts on a selection; it
        // turns the two picked ends into minAge, maxAge and the label on the age control.
        RangeWheelPicker picker = new RangeWheelPicker(this.getActivity());
        picker.setType(1);
        picker.setRange(12, 90);
        picker.setRangeSecond(12, 90);
        picker.setThreeVisiable();
        picker.setTextSize(14);
        picker.setTitleText(getString(R.string.txt_age_range));
        picker.show();
        picker.setOnOptionPickListener(new RangeWheelPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index1, String item1, int index2, String item2, int index3, String item3) {

            }

            @Override
            public void onOptionTwoPicked(int min, String itemMin, int max, String itemMax) {
                // A no-limit end counts as 1 or 100 for the order check and leaves its age string
                // empty. For example, picking no limit and 30 compares 1 with 30, sets maxAge to
                // 30, and labels the control as 30 followed by the text_sui and txt_down strings.
                // Picking 40 and 20 fails the check.
                int iMin;
                int iMax;

                if (getString(R.string.txt_job_no_limit).equals(itemMin)) {
                    iMin = 1;
                    minAge = "";
                } else {
                    iMin = Integer.parseInt(itemMin);
                    minAge = iMin + "";
                }

                if (getString(R.string.txt_job_no_limit).equals(itemMax)) {
                    iMax = 100;
                    maxAge = "";
                } else {
                    iMax = Integer.parseInt(itemMax);
                    maxAge = iMax + "";
                }

                // A minimum above the maximum only shows the invalid-age toast. Only a valid range
                // updates the label and reloads.
                if (iMin > iMax) {
                    ToastUtil.showToast(hostContext, getString(R.string.txt_age_invalid));
                } else {
                    if (getString(R.string.txt_job_no_limit).equals(itemMin)
                            && getString(R.string.txt_job_no_limit).equals(itemMax)) {
                        fivAge.setTxtValue(getString(R.string.txt_job_no_limit));
                    } else if (getString(R.string.txt_job_no_limit).equals(itemMin)
                            && !getString(R.string.txt_job_no_limit).equals(itemMax)) {
                        fivAge.setTxtValue(maxAge + getString(R.string.text_sui) + getString(R.string.txt_down));
                    } else if (!getString(R.string.txt_job_no_limit).equals(itemMin)
                            && getString(R.string.txt_job_no_limit).equals(itemMax)) {
                        fivAge.setTxtValue(minAge + getString(R.string.text_sui) + getString(R.string.txt_up));
                    } else {
                        fivAge.setTxtValue(minAge + getString(R.string.text_sui) + "-" + maxAge + getString(R.string.text_sui));
                    }

                    reloadPostings();
                }

            }
        });
    }

    /**
     * Null or empty means no job filter; buildQueryParams normalises null to an empty string.
     */
    private String selectedJob;
    private Gson gson;
    private String jobJson;
    private String citiesJson;
    private String[] cityNames;
    /**
     * Parsed once in initData from job.json; showJobPicker rebuilds both picker levels from it on
     * each open.
     */
    private List<Map<String, String>> jobOptions;


    //职业
    private void showJobPicker() {

        // The first level is each entry's state value. String concatenation turns a missing key
        // into the text null.
        final ArrayList<String> options1Items = new ArrayList<>();
        for (int i = 0; i < jobOptions.size(); i++) {
            options1Items.add(jobOptions.get(i).get("state") + "");
        }


        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < jobOptions.size(); i++) {
            ArrayList<String> stateCities = new ArrayList<>();
            // Each entry's cities value is serialised back to JSON text and then split by hand
            // below.
            citiesJson = gson.toJson(jobOptions.get(i).get("cities"));


            // Drops the first and last characters, removes every double quote and splits on
            // commas, so ["A","B"] yields A and B. Each comma-separated piece becomes one
            // second-level option.
            cityNames = citiesJson.substring(1, citiesJson.length() - 1).replaceAll("\"", "").split(",");
            for (int j = 0; j < cityNames.length; j++) {
                stateCities.add(cityNames[j]);
            }

            options2Items.add(stateCities);
        }

        LinkagePicker jobPicker = new LinkagePicker(getActivity(), options1Items, options2Items);
        jobPicker.setTextSize(14);
        jobPicker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String province, String job, String childJob) {
                fivJob.setTxtValue(job);
                if (job.equals("不限") || job.equals("Any")) {
                    selectedJob = "";
                } else {
                    selectedJob = job;
                }

                reloadPostings();
            }
        });
        jobPicker.show();
    }


    //聊天主题
    private String screenType;

    /**
     * Shows the loading dialog, then fetches the filter values for screenType. The type is stored
     * in a field because the callback switches on that field, not on the parameter. Only
     * chat_theme opens a picker; for other types a successful response just dismisses the dialog.
     * A failure dismisses the dialog and shows the network-error toast.
     */
    public void loadChatThemes(final String screenType) {
        // The isAdded checks keep the same dialog fragment from being shown twice or dismissed
        // when it is not showing.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(), "mLoadingDialog");
        }

        this.screenType = screenType;
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("ScreenType", screenType);
        commonApi.getFilterTypes(queryParams, this, new ResultCallback<List<FilterTypeBean>>() {
            @Override
            public void onSuccess(List<FilterTypeBean> response) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                switch (HomeNearByFeedFragment.this.screenType) {
                    case "chat_theme":
                        showChatThemePicker(response);

                        break;
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(hostContext, getString(R.string.toast_net_error_txt));
            }
        });
    }

    //聊天主题
    private void showChatThemePicker(List<FilterTypeBean> list) {
        // Index 0 holds 不限, and each theme's valueName is shifted up by one, so three themes give
        // a four-entry array.
        String[] filterTypes = new String[list.size() + 1];
        filterTypes[0] = "不限";
        for (int i = 0; i < list.size(); i++) {
            filterTypes[i + 1] = list.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), filterTypes);
        picker.setTitleText("请选择");
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivChatTheme.setTxtValue(item);
                chatTheme = item;
                // The item is stored first and cleared only when it equals the txt_job_no_limit
                // string, which is what buildQueryParams then sends.
                if (item.equals(getString(R.string.txt_job_no_limit))) {
                    chatTheme = "";
                }

                reloadPostings();
            }
        });
        picker.show();
    }


    //////////////////////////////////////////////////////////////////////数据业务///////////////////////////////////////////////
    private String sexFilter = "2";//性别筛选
    /**
     * sexFilter uses "0" for women, "1" for men and "2" for no limit, as set by showSexPicker.
     * shopFilter is sent as isShop: it becomes "1" only after a flag pick other than no limit, and
     * returns to "0" when the sex filter becomes man or no limit.
     */
    private String shopFilter = "0";
    /**
     * Sent as isDebugNet; it becomes "1" only after picking an online option other than no limit.
     */
    private String onlineFilter = "0";//是否在线
    /**
     * Created in initData; it serves both the city list and the filter-type values.
     */
    private ContentRepository commonApi;
    /**
     * Null until a constellation is picked; buildQueryParams turns null into an empty string
     * before sending it.
     */
    private String selectedConstellation;
    /**
     * Raw city-list JSON; showAreaPicker parses it whenever it is not empty.
     */
    private String cityCache;

    /**
     * 重新加载附近列表
     */
    private void reloadPostings() {
        // Resets both page counters so the next load-more is computed from page 1; the request
        // itself always asks for page 1 through buildQueryParams(0).
        pageIndex = 1;
        maxPageIndex = pageIndex;
        final Map<String, String> queryParams = buildQueryParams(0);
        postingApi.searchPostings(queryParams, this, new DataCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                if (mSpvNearBy != null) {
                    mSpvNearBy.onFinishFreshAndLoad();
                }

                // Replaces the contents rather than the list object, because the adapter and
                // loadMorePostings hold this same list.
                if (postings != null) {
                    postings.clear();
                    postings.addAll(response.data);
                }
                // The new count decides in adjustBottomMargin whether the short-list margin
                // applies.
                adjustBottomMargin(postings.size());
                if (postingAdapter != null) {
                    postingAdapter.notifyDataSetChanged();
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onError(String status, String msg) {
                if (mSpvNearBy != null) {
                    mSpvNearBy.onFinishFreshAndLoad();
                }
                // Status 10002 switches the empty view to NODATA. If longitude is still 0, the
                // view shows the location-permission image and message; otherwise it shows the
                // no-feed image and text.
                if (status.equals("10002")) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        if (AppConfig.longitude == 0) {//请求不到经纬度
                            mEmptyLayout.setInfoImg(R.drawable.ic_no_location_permission);
                            mEmptyLayout.setNotifyInfo("获取附近列表失败，请检查是否开启位置权限");
                        } else {
                            mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                            mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        }
                    }
                } else {
                    // Every other status shows the network-error state. Only a non-empty list also
                    // gets a toast, and only while the fragment is still added.
                    if (postings == null || postings.size() == 0) {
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
                }
            }

        });
    }

    /**
     * 根据数据条数调整列表底部边距
     */
    private void adjustBottomMargin(final int dataSize) {
        // Runs after layout through post, so the app bar has a measured height. More than 5
        // postings give a bottom margin of 0; 5 or fewer take the bar's height. For example, 3
        // postings and a 200-pixel bar give a 200-pixel margin. barLayout is checked again inside
        // because the view can be released before the posted task runs.
        if (barLayout != null) {
            barLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (barLayout != null) {
                        int height = barLayout.getMeasuredHeight();
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mSpvNearBy.getLayoutParams();
                        if (dataSize > 5) {
                            layoutParams.bottomMargin = 0;
                        } else {
                            layoutParams.bottomMargin = height;
                        }
                        mSpvNearBy.setLayoutParams(layoutParams);
                    }
                }
            });

        }
    }

    /**
     * 加载更多附近动态
     */
    private void loadMorePostings() {
        // Requests page pageIndex as chosen by onLoadmore, with the same filter fields as a
        // reload.
        final Map<String, String> queryParams = buildQueryParams(1);
        postingApi.searchPostings(queryParams, this, new DataCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                if (mSpvNearBy != null) {
                    mSpvNearBy.onFinishFreshAndLoad();
                }
                // A full page of pageSize items moves pageIndex once more, on top of the step
                // already made in onLoadmore.
                if (response.data.size() == pageSize) {
                    pageIndex++;
                }
                for (int i = 0; i < response.data.size(); i++) {
                    // contains relies on PostingBean equality, so postings already listed are
                    // skipped.
                    if (!postings.contains(response.data.get(i))) {
                        hasNewPostings = true;
                        postings.add(response.data.get(i));
                    }
                }
                if (!hasNewPostings) {
                    ToastUtil.showMessage(ResourceUtils.getString(context, R.string.txt_no_more_data), context);
                }
                hasNewPostings = false;
                postingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String status, String msg) {
                // Undoes the page step and pins maxPageIndex to it. After a failed page 2, both
                // become 1, and the next onLoadmore requests page 2 again.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (mSpvNearBy != null) {
                    mSpvNearBy.onFinishFreshAndLoad();
                }
                // Status 10002 shows the no-more-data message and other statuses show the network
                // error, each only while the fragment is added.
                if (status.equals("10002")) {
                    if (isAdded()) {
                        ToastUtil.showMessage(ResourceUtils.getString(context, R.string.txt_no_more_data), context);
                    }

                } else {
                    if (isAdded()) {
                        ToastUtil.showMessage(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }


    /**
     * 构建筛选参数
     */
    @NonNull
    private Map<String, String> buildQueryParams(final int isLoadMore) {
        // isLoadMore 1 sends the current pageIndex, and 0 always sends page 1. Any other value
        // leaves both paging keys out of the request.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("type", "11");//获取附近动态
        queryParams.put("postType", "1");

        if (isLoadMore == 1) {//1为加载更多
            queryParams.put("pageIndex", pageIndex + "");
            queryParams.put("pageItemCount", pageSize + "");
        } else if (isLoadMore == 0) {//0为刷新
            queryParams.put("pageIndex", "1");
            queryParams.put("pageItemCount", pageSize + "");
        }
        // Place, coordinates and customer id are read from application-wide static fields at call
        // time, so they reflect whatever was last stored there.
        queryParams.put("customerPlace", AppConfig.customerPlace);
        queryParams.put("longitude", "" + AppConfig.longitude);
        queryParams.put("latitude", "" + AppConfig.latitude);
        // Uses the version from Tinker's build info when a Tinker patch is loaded, otherwise the
        // value from AppUtils.getVersionName.
        String versionName = Tinker.with(getActivity().getApplicationContext()).isTinkerLoaded()
                ? BuildInfo.versionName : AppUtils.getVersionName(getActivity());
        queryParams.put("appVersion", versionName);
        queryParams.put("customerId", FolkApplication.tokenCustomerId);
        queryParams.put("phoneType", "1");


        //筛选参数
        queryParams.put("sex", sexFilter);
        // Null filter fields are normalised to empty strings, and the field itself is updated,
        // before the value is put.
        if (TextUtils.isEmpty(location)) {
            location = "";
        }
        queryParams.put("location", location);

        if (TextUtils.isEmpty(selectedConstellation)) {
            selectedConstellation = "";
        }
        queryParams.put("constellation", selectedConstellation);

        if (TextUtils.isEmpty(selectedJob)) {
            selectedJob = "";
        }
        queryParams.put("job", selectedJob);

        if (TextUtils.isEmpty(chatTheme)) {
            chatTheme = "";
        }

        queryParams.put("chatTheme", chatTheme);

        // Ages go through parseDouble, so "25" and "25.0" both send 25. An empty or null minAge
        // throws and sends 0; an empty or null maxAge sends 100.
        try {
            int iminAge = (int) Double.parseDouble(minAge);
            queryParams.put("sAge", iminAge + "");
        } catch (Exception e) {
            queryParams.put("sAge", "0");
        }

        try {
            int imaxAge = (int) Double.parseDouble(maxAge);
            queryParams.put("eAge", imaxAge + "");
        } catch (Exception e) {
            queryParams.put("eAge", 100 + "");
        }

        queryParams.put("isDebugNet", onlineFilter);
        queryParams.put("isShop", shopFilter);

        return queryParams;
    }

    /**
     * 加载轮播图
     */
    private void loadBanners() {
        if (bannerPager != null) {
            bannerPager.refresh();
        }
        BannerApi bannerApi = new BannerApi();
        try {
            bannerApi.getPictureBanners(this, new ResultCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(List<BannerPicBean> response) {
                    try {
                        bannerList = response;

                        if (bannerList != null && bannerList.size() != 0) {
                            if (bannerUrls != null) {
                                bannerUrls.clear();
                            }

                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerUrls.add(bannerList.get(i).picturePath);
                            }
                            bannerContainer.setVisibility(View.VISIBLE);
                            bannerPager = (AutoScrollViewPager) bannerView.findViewById(R.id.myviewpager);
                            dotLayout = (LinearLayout) bannerView.findViewById(R.id.ll_dot);
                            bannerPager.setLooping(true);
                            bannerPager.startScroll();
                            bannerPager.setImgUrl(bannerUrls);
                            bannerPager.init(bannerUrls.size(), dotLayout);
                            bannerPager.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    BannerPicBean bannerBean = bannerList.get(index);
                                    Intent intent = new Intent(getActivity(), WebActivity.class);
                                    intent.putExtra(HttpUrls.urlKey, bannerBean.jumpUrl);
                                    startActivity(intent);
                                }
                            });

                            //宽高自适应
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                            lp.width = ScreenUtil.getScreenWidth(getActivity());
                            lp.height = (ScreenUtil.getScreenWidth(getActivity())) / 3;
                            bannerContainer.setLayoutParams(lp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String status, String msg) {

                    bannerContainer.setVisibility(View.GONE);
                }
            }, "4", location, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a file from the app's assets and joins its lines with no separator, since readLine
     * drops line breaks. Any failure, such as a missing asset, yields an empty string.
     */
    public String readAssetText(String path) {
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(path));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;

    }

    /**
     * Offers three options: no limit, man and woman. Woman sets sexFilter "0", and reveals the
     * flag and online controls only when the signed-in user's sex is "1". Man ("1") and no limit
     * ("2") hide both controls and reset shopFilter, onlineFilter and their labels, so no hidden
     * filter stays in the request. Every pick updates the sex label and reloads.
     */
    private void showSexPicker() {
        OptionPicker picker = new OptionPicker(getActivity(), new String[]{
                getString(R.string.txt_job_no_limit),
                getString(R.string.reg_rb_man),
                getString(R.string.reg_rb_wonman)});
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setSelectedItem(getString(R.string.txt_job_no_limit));
        picker.setTextSize(14);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {

                if (item.equals(getString(R.string.reg_rb_wonman))) {
                    if (FolkApplication.ub != null) {
                        if ("1".equals(FolkApplication.ub.sex)) {
                            fivFlag.setVisibility(View.VISIBLE);
                            fivVideo.setVisibility(View.VISIBLE);
                        }
                    }

                    sexFilter = "0";
                } else if (item.equals(getString(R.string.reg_rb_man))) {
                    sexFilter = "1";
                    fivFlag.setVisibility(View.GONE);
                    fivVideo.setVisibility(View.GONE);
                    shopFilter = "0";
                    onlineFilter = "0";
                    fivFlag.setTxtValue(getString(R.string.txt_job_no_limit));
                    fivVideo.setTxtValue(getString(R.string.txt_job_no_limit));
                } else if (item.equals(getString(R.string.txt_job_no_limit))) {
                    sexFilter = "2";
                    fivFlag.setVisibility(View.GONE);
                    fivVideo.setVisibility(View.GONE);
                    shopFilter = "0";
                    onlineFilter = "0";
                    fivFlag.setTxtValue(getString(R.string.txt_job_no_limit));
                    fivVideo.setTxtValue(getString(R.string.txt_job_no_limit));
                }
                fivSex.setTxtValue(item);
                reloadPostings();
            }
        });

        picker.show();
    }

    /**
     * Offers no limit plus one flag option; each pick relabels the flag control, sets shopFilter
     * and reloads.
     */
    private void showFlagPicker() {
        OptionPicker picker = new OptionPicker(getActivity(), new String[]{
                getString(R.string.txt_job_no_limit),
                getString(R.string.txt_play)});
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setSelectedItem(getString(R.string.txt_job_no_limit));
        picker.setTextSize(14);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivFlag.setTxtValue(item);
                // Any item other than the no-limit one (不限 / Any) turns the shop filter on.
                if (getString(R.string.txt_job_no_limit).equals(item)) {
                    shopFilter = "0";
                } else {
                    shopFilter = "1";
                }
                reloadPostings();
            }
        });

        picker.show();

    }

    /**
     * Offers no limit plus one online option; each pick relabels the online control, sets
     * onlineFilter and reloads.
     */
    private void showOnlinePicker() {
        OptionPicker picker = new OptionPicker(getActivity(), new String[]{
                getString(R.string.txt_job_no_limit),
                getString(R.string.txt_online_true)});
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setSelectedItem(getString(R.string.txt_job_no_limit));
        picker.setTextSize(14);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivVideo.setTxtValue(item);
                // Any item other than the no-limit one (不限 / Any) turns the online filter on.
                if (getString(R.string.txt_job_no_limit).equals(item)) {
                    onlineFilter = "0";
                } else {
                    onlineFilter = "1";
                }
                reloadPostings();
            }
        });

        picker.show();

    }


    /**
     * Inner receiver registered in initData for BROADCAST_ACTION. A matching intent reapplies the
     * default filters from the current user and reloads the list.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag","收到登陆成功广播-----"+intent.getAction());
            if (intent.getAction().equals(BROADCAST_ACTION)) {
                applyUserSexFilter();
            }
        }
    }

    /**
     * Unregisters before super.onDestroyView. Android throws IllegalArgumentException for a
     * receiver that is not registered, so each call here needs a preceding registration in
     * initData.
     */
    @Override
    public void onDestroyView() {
        //解绑广播
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
