/*
 * Shows a two-column grid of posts fetched page by page, narrowed by area, constellation, age, job
 * and chat-theme filters, with an optional rank period and a notice row the user can dismiss. The
 * BaseFragment hooks split the setup: initData registers a broadcast receiver, reads the job list
 * and preselects the area from a cached city list; initView builds the pull-to-refresh container
 * and adapter; loadData asks the server about the area before the first load. Each filter picker
 * writes its choice into a field and calls refreshFeed, which resets paging and replaces the list;
 * pulling up calls loadMoreFeed, which appends only posts not already present. Both loads send the
 * request map that buildFeedParams builds from the shared filter and paging fields.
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
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.DataCallback;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.content.service.ContentApi;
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
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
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
 * 热门动态、排行榜
 */
public class HomeHotFeedRankFragment extends BaseFragment implements SpringView.OnFreshListener {
    /**
     * The generated ViewBinder fills these fields and nulls them on unbind, which is why several
     * callbacks check them for null before use.
     */
    @Bind(R.id.spv_hot_feed)
    SpringView spvHotFeed;
    @Bind(R.id.recycler_view_hot_feed)
    WrapRecyclerView recyclerViewHotFeed;
    @Bind(R.id.empty_hot_feed)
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
    @Bind(R.id.txt_notify)
    TextView mTxtNotify;
    @Bind(R.id.barLayout)
    AppBarLayout barLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key for the rank period; onCreate reads it with an empty default, so the
     * one-argument-pair factory sends an empty rankType.
     */
    private static final String ARG_RANK_TYPE = "rankType";

    // 动态二级类型
    private String typeSecond = "";
    private String extraParam = "";
    private Context activityContext;

    /**
     * Action that MyReceiver is registered for; a matching broadcast runs updateCreditsTip again.
     */
    public static final String BROADCAST_ACTION = "com.obsaro.tips.SENDBROADCAST";
    private View headerView;
    private FrameLayout queryFrame;
    private LinearLayout dotLayout;
    private List<PostingBean> postings;//热门动态列表
    /**
     * Last count passed to adjustFooterMargin, read later by the runnable that method posts.
     */
    private int postingCount;//热门动态列表内容数量

    // banner数据
    private List<BannerPicBean> banners;
    private List<String> bannerUrls;
    private AutoScrollViewPager bannerPager;
    /**
     * 1-based number of the last page requested; refreshFeed resets it to 1, and onLoadmore and
     * loadMoreFeed move it forward.
     */
    private int pageIndex = 1;
    /**
     * Sent as pageItemCount and also used as the full-page test in onLoadmore and loadMoreFeed.
     */
    private int pageSize = 16;
    /**
     * Highest page index reached so far; onLoadmore compares pageIndex against it to decide
     * whether to step once more.
     */
    private int maxPageIndex = 1;
    /**
     * Set during one loadMoreFeed success if any post was appended, and reset at the end of that
     * same callback.
     */
    private boolean hasNewItems = false;
    private PostingFeedAdapter feedAdapter;

    //筛选条件
    //地区
    //星座
    private String[] constellationOptions;
    private String constellation;
    //工作
    private List<Map<String, String>> jobStates;
    /**
     * Whole contents of the job.json asset as one string, parsed into jobStates in initData.
     */
    private String jobJson;
    /**
     * Scratch values rebuilt for every state inside showJobPicker.
     */
    private String citiesJson;
    private String[] cityArray;
    private Gson gson;
    private String job;
    //年龄
    private String minAge = "";
    /**
     * Empty means no upper bound; buildFeedParams sends eAge 100 for an empty or unparsable value.
     */
    private String maxAge = "";
    //闲聊主题
    private String chatTheme = "";

    private ContentApi postingApi;
    private LoadingDialogFragment loadingDialog;

    // 筛选类型
    private String screenType;
    private ContentRepository filterApi;
    /**
     * City list JSON read from CITY_LIST_KEY in initData, only when a current city is known.
     * fetchCityList writes to preferences but not to this field, so an empty value makes every
     * area click fetch again until initData runs again.
     */
    private String cachedCityList;
    private MyReceiver receiver;
    /**
     * Area sent as location; empty means any area.
     */
    private String location = "";//地区
    // 榜单周期: "0" 日榜, "1" 周榜, "" 不分
    private String rankType = "";
    /**
     * Kept so that tips given before the view exists can be applied in initView.
     */
    private String rankTips;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeHotFeedRankFragment.
     */
    public static HomeHotFeedRankFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments bundle, so they come back after the fragment is
        // re-created; onCreate reads them as typeSecond and extraParam.
        HomeHotFeedRankFragment fragment = new HomeHotFeedRankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The day ("0") or week ("1") page of a rank, sent as rankType with the feed request.
     */
    public static HomeHotFeedRankFragment newInstance(String param1, String param2, String rankType) {
        // Adds the rank period to the bundle that the two-argument factory always creates, so
        // getArguments is not null here.
        HomeHotFeedRankFragment fragment = newInstance(param1, param2);
        fragment.getArguments().putString(ARG_RANK_TYPE, rankType);
        return fragment;
    }

    /**
     * Shows the tips in the notice row above the list; kept until the view exists.
     */
    public void setRankTips(String tips) {
        // Only non-empty tips change the row. An empty value leaves the row as updateCreditsTip
        // set it, and a null mTxtNotify means the view is not bound yet.
        rankTips = tips;
        if (mTxtNotify != null && !TextUtils.isEmpty(tips)) {
            mTxtNotify.setText(tips);
            mRlNotCertifyNotify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters the list by this city (empty for any) and reloads it once the view exists.
     */
    public void setCity(String city) {
        // Before the view is bound, fivArea is null, so only location is stored and the first
        // request picks it up. requestCityCheck can still clear it.
        location = city;
        if (fivArea != null) {
            fivArea.setTxtValue(TextUtils.isEmpty(city) ? "不限" : city);
            refreshFeed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity captured once and used later as the context for the adapter, layout manager,
        // pickers and toasts.
        activityContext = getActivity();
        if (getArguments() != null) {
            typeSecond = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
            // Absent rank period becomes empty, which buildFeedParams sends as rankType "".
            rankType = getArguments().getString(ARG_RANK_TYPE, "");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_hot_feed_rank, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        /**
         * 注册广播，收到后更新提示
         */
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        receiver = new MyReceiver();
        // The receiver is registered on the activity, and onDestroyView unregisters the same
        // instance.
        getActivity().registerReceiver(receiver, intentFilter);
        filterApi = new ContentRepository();
        postingApi = new PostingApiImpl();
        postings = new ArrayList<>();
        bannerUrls = new ArrayList<>();
        gson = new Gson();
        // The asset is read as one joined string; StringUtils3 turns it into maps whose "state"
        // and "cities" entries showJobPicker uses.
        jobJson = readAssetFile("job.json");//读取职业json文件
        jobStates = StringUtils3.parseMapList(jobJson);

        loadingDialog = LoadingDialogFragment.newInstance("正在加载中...");
        // Area preselection runs only when a current city is known. Each City's cityName is a list
        // of city names, so contains is an exact match against one entry. Example: current city
        // "A" and lists [["B","C"],["A"]] match on the second, so location becomes "A".
        if (!TextUtils.isEmpty(AppConfig.currentCity)) {
            cachedCityList = PrefsUtil.getString(getActivity(), "CITY_LIST_KEY", "");
            boolean checkLocation = false;
            if (!TextUtils.isEmpty(cachedCityList)) {
                CityResultBean cityResult = parseCityResult(cachedCityList);
                // If the cached JSON has no city list, neither branch runs, and location and its
                // label keep their previous values.
                if (cityResult != null && cityResult.city != null) {
                    List<City> cities = cityResult.city;
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).cityName.contains(AppConfig.currentCity)) {
                            checkLocation = true;
                            location = AppConfig.currentCity;
                            fivArea.setTxtValue(location);
                            break;
                        }
                    }
                    if (!checkLocation) {
                        location = "";
                        fivArea.setTxtValue("不限");
                    }
                }
            } else {
                location = "";
                fivArea.setTxtValue("不限");
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        // updateCreditsTip runs before setRankTips, so tips stored earlier replace the credits
        // text and show the row.
        super.initView(rootView);
        initSpringView();
        initHeaderBanner();
        // 更新积分排行提示
        updateCreditsTip();
        setRankTips(rankTips);
    }

    /**
     * Shows the credits notice only when typeSecond is "2" and the logged-in user's sex is "0",
     * and only until the close button has stored CREDITS_RANK_TIPS_FLAG. Every other case hides
     * the row. Runs again on each BROADCAST_ACTION broadcast.
     */
    private void updateCreditsTip() {
        if ("2".equals(typeSecond) &&
                FolkApplication.ub != null && "0".equals(FolkApplication.ub.sex)) {
            mTxtNotify.setText(R.string.txt_credits_rank_tips);
            mRlNotCertifyNotify.setVisibility(View.VISIBLE);
            boolean isAlreadyShow = PrefsUtil.getBoolean(getActivity(), "CREDITS_RANK_TIPS_FLAG", false);
            // The text is first set and shown, then hidden again if it was dismissed before, so
            // the flag decides whether the row appears.
            if (isAlreadyShow) {
                mRlNotCertifyNotify.setVisibility(View.GONE);
            }
            mImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRlNotCertifyNotify.setVisibility(View.GONE);
                    PrefsUtil.putBoolean(getActivity(), "CREDITS_RANK_TIPS_FLAG", true);
                }
            });
        } else {
            mRlNotCertifyNotify.setVisibility(View.GONE);
        }
    }

    private void initHeaderBanner() {
        // Inflated with no parent. loadBanners later looks up the pager and the dot row inside it,
        // and resizes queryFrame.
        headerView = View.inflate(context, R.layout.lv_header_banner, null);
        queryFrame = (FrameLayout) headerView.findViewById(R.id.query_frame);
    }

    private void initSpringView() {
        // The fragment itself is the refresh listener, so pulling down calls onRefresh and pulling
        // up calls onLoadmore.
        spvHotFeed.setType(SpringView.Type.FOLLOW);
        spvHotFeed.setFooter(new DefaultFooter(getActivity()));

        spvHotFeed.setHeader(new DefaultHeader(getActivity()));
        spvHotFeed.setListener(this);

        // Two columns. The adapter wraps the same postings list that refreshFeed and loadMoreFeed
        // change in place, so notifyDataSetChanged is enough to redraw.
        recyclerViewHotFeed.setLayoutManager(new GridLayoutManager(activityContext, 2));
        feedAdapter = new PostingFeedAdapter(activityContext, postings, R.layout.layout_item_gv_feed);
        recyclerViewHotFeed.setAdapter(feedAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load goes through requestCityCheck, which always ends in refreshFeed.
        requestCityCheck();
    }

    private void requestCityCheck() {
        // Sends the current location and coordinates. A returned flag of "1" keeps the location;
        // any other flag, or a failure, clears it to any area. Every path then calls refreshFeed,
        // so the list loads once either way.
        postingApi.initPosting("10", location, AppConfig.longitude + "", AppConfig.latitude + "",
                "", this, new ResultCallback<BaseUrlBean<PostingInitBean>>() {

                    @Override
                    public void onSuccess(BaseUrlBean<PostingInitBean> baseUrlBean) {
                        String flag = baseUrlBean.data.flag;
                        if ("1".equals(flag)) {
                            refreshFeed();
                        } else {
                            location = "";
                            fivArea.setTxtValue("不限");
                            refreshFeed();
                        }
                    }

                    @Override
                    public void onFailure(String code, String info) {
                        // 失败情况也重新拉取列表
                        location = "";
                        fivArea.setTxtValue("不限");
                        refreshFeed();
                    }
                });
    }

    @Override
    public void onRefresh() {
        refreshFeed();
    }

    @Override
    public void onLoadmore() {
        // The list holding exactly pageIndex full pages moves pageIndex on by one. Then, if
        // pageIndex has passed maxPageIndex, the new high mark is recorded; otherwise pageIndex
        // steps once more. Example: pageSize 16, pageIndex 1, maxPageIndex 1 and 16 posts gives
        // pageIndex 2 > 1, so maxPageIndex becomes 2 and page 2 is requested. With 10 posts,
        // pageIndex stays 1, is not greater than 1, so it steps to 2.
        if (postings.size() == pageSize * pageIndex) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }

        //获取更多动态信息
        loadMoreFeed();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // 缺省页面操作
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout switches it to its loading state and reloads from page
                // 1.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshFeed();
            }
        });

        recyclerViewHotFeed.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), PersonalHomePagerActivity.class);
                // Opens the personal page of the tapped post's author, passing that post's
                // customerId.
                intent.putExtra("customerId", postings.get(position).customerId);
                startActivity(intent);
            }
        });

        // 地区点击
        fivArea.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                onAreaFilterClick();
            }
        });

        // 星座点击
        fivConstellation.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showConstellationPicker(); // 星座
            }
        });

        // 年龄点击
        fivAge.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showAgePicker();
            }
        });

        // 工作
        fivJob.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                showJobPicker();
            }
        });

        // 聊天主题
        fivChatTheme.setOnItemClickListener(new FilterItemView.OnItemClickListener() {
            @Override
            public void onClick() {
                // Chat themes are fetched from the server on every click, using the "chat_theme"
                // screen type.
                loadChatThemes("chat_theme");
            }
        });

        spvHotFeed.setRefreshListener(new SpringView.SpvRefreshListener() {
            @Override
            public void onLimitDes() {
                LogUtil.log("SpvRefreshListener");
                if (barLayout != null) {
                    // On the container's onLimitDes callback the app bar is expanded with
                    // animation. barLayout is null after unbind, hence the check.
                    barLayout.setExpanded(true,true);
                }
            }
        });
    }

    private void onAreaFilterClick() {
        // A cached list is parsed again on every click; an empty cache fetches the list from the
        // server instead.
        if (TextUtils.isEmpty(cachedCityList)) {
            fetchCityList();
        } else {
            CityResultBean cityResult = parseCityResult(cachedCityList);
            showAreaPicker(cityResult);
        }
    }

    private CityResultBean parseCityResult(String cityJson) {
        // The TypeToken keeps the generic BaseUrlBean<CityResultBean> type for Gson. Only the data
        // part is returned, and callers check it and its city list for null.
        Type type = new TypeToken<BaseUrlBean<CityResultBean>>() {
        }.getType();
        Gson gson = new Gson();
        BaseUrlBean<CityResultBean> jsonBean = gson.fromJson(cityJson, type);
        return jsonBean.data;
    }

    private void fetchCityList() {
        // A response without a city list and a request failure both end in the same network-error
        // toast, with no picker shown.
        filterApi.getCityList(this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String cityListJson) {
                CityResultBean cityResult = parseCityResult(cityListJson);
                if (cityResult != null && cityResult.city != null) {
                    // A valid list is cached under CITY_LIST_KEY; initData also reads it to
                    // validate the current city.
                    PrefsUtil.putString(context, "CITY_LIST_KEY", cityListJson);
                    showAreaPicker(cityResult);
                } else {
                    ToastUtil.showToast(context, ErrorMessages.networkError);
                }
            }

            @Override
            public void onFailure(String code, String info) {
                ToastUtil.showToast(context, ErrorMessages.networkError);
            }
        });
    }

    /**
     * Builds two parallel lists for the linkage picker: provinces with a leading "不限" entry, and
     * at the same index each province's city list, led by a one-item ["不限"] list so that index 0
     * pairs up. Example: provinces P1 and P2 give [不限, P1, P2] and [[不限], cities of P1, cities of
     * P2].
     */
    public void showAreaPicker(CityResultBean cityResult) {
        if (cityResult != null) {
            List<City> cityList = cityResult.city;
            //省级
            ArrayList<String> provinces = new ArrayList<>();
            provinces.add("不限");
            for (int i = 0; i < cityList.size(); i++) {
                provinces.add(cityList.get(i).provinceName);
            }
            //市级
            ArrayList<ArrayList<String>> cityArrayList = new ArrayList<>();
            ArrayList<String> noLimitCities = new ArrayList<>();
            noLimitCities.add("不限");
            cityArrayList.add(noLimitCities);
            for (int i = 0; i < cityList.size(); i++) {
                cityArrayList.add(cityList.get(i).cityName);
            }
            cn.qqtheme.framework.picker.LinkagePicker picker = new cn.qqtheme.framework.picker.LinkagePicker(getActivity(), provinces, cityArrayList);
            picker.setTextSize(14);
            picker.setOnLinkageListener(new cn.qqtheme.framework.picker.LinkagePicker.OnLinkageListener() {

                @Override
                public void onPicked(String province, String city, String county) {
                    fivArea.setTxtValue(city);
                    // Both "不限" and "Any" clear the area filter. The label still shows the picked
                    // text.
                    if (city.equals("不限") || city.equals("Any")) {
                        location = "";
                    } else {
                        location = city;
                    }
                    refreshFeed();
                }
            });
            picker.show();
        }
    }

    /**
     * 星座
     */
    private void showConstellationPicker() {
        // Index 0 is the no-limit string and indexes 1 to 12 are the twelve constellation strings.
        // The array is rebuilt on each click.
        constellationOptions = new String[]{ResourceUtils.getString(activityContext, R.string.txt_job_no_limit),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_1),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_2),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_3),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_4),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_5),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_6),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_7),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_8),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_9),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_10),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_11),
                ResourceUtils.getString(activityContext, R.string.txt_constellation_12),
        };
        OptionPicker picker = new OptionPicker(getActivity(), constellationOptions);
        picker.setSelectedIndex(0);
        picker.setOffset(1);
        picker.setTextSize(14);
        // Preselects the no-limit entry, which is also the value that clears the filter.
        picker.setSelectedItem(ResourceUtils.getString(activityContext, R.string.txt_job_no_limit));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivConstellation.setTxtValue(item);
                // Picking the no-limit text sends an empty constellation; any other pick sends the
                // displayed text as is.
                if (item.equals(ResourceUtils.getString(activityContext, R.string.txt_job_no_limit))) {
                    constellation = "";
                } else {
                    constellation = item;
                }
                refreshFeed();
            }
        });
        picker.show();
    }

    /**
     * 年龄选择
     */
    private void showAgePicker() {
        // Both wheels run from 12 to 90. Results arrive through onOptionTwoPicked; onOptionPicked
        // is left empty.
        RangeWheelPicker picker = new RangeWheelPicker(getActivity());
        picker.setType(1);
        picker.setRange(12, 90);
        picker.setRangeSecond(12, 90);
        picker.setThreeVisiable();
        picker.setTextSize(14);
        picker.setTitleText(getString(R.string.txt_age_range));
        picker.show();
        picker.setOnOptionPickListener(new RangeWheelPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item, int indexTwo, String itemTwo, int indexThree, String itemThree) {

            }

            @Override
            public void onOptionTwoPicked(int index, String item, int indexTwo, String itemTwo) {
                // start and end default to 1 and 100, so a no-limit side never fails the order
                // check. Example: min 30 and max no-limit give start 30 and end 100, and the label
                // is 30 plus the sui and up strings.
                int start = 1, end = 100;
                if (getString(R.string.txt_job_no_limit).equals(item)) {
                    minAge = "";
                } else {
                    start = Integer.parseInt(item);
                    minAge = start + "";
                }

                if (getString(R.string.txt_job_no_limit).equals(itemTwo)) {
                    maxAge = "";
                } else {
                    end = Integer.parseInt(itemTwo);
                    maxAge = end + "";
                }

                // On start > end a toast is shown and the label and list stay unchanged. minAge
                // and maxAge already hold the new values at this point and go out with the next
                // load.
                if (start > end) {
                    ToastUtil.showToast(activityContext, getString(R.string.txt_age_invalid));
                    return;
                }

                // There are four label forms: both sides no-limit, upper bound only, lower bound
                // only, and a min-max range, each built from the age strings set above.
                if (getString(R.string.txt_job_no_limit).equals(item) && getString(R.string.txt_job_no_limit).equals(itemTwo)) {
                    fivAge.setTxtValue(getString(R.string.txt_job_no_limit));
                } else if (getString(R.string.txt_job_no_limit).equals(item) && !getString(R.string.txt_job_no_limit).equals(itemTwo)) {

                    fivAge.setTxtValue(maxAge + getString(R.string.text_sui)
                            + getString(R.string.txt_down));
                } else if (!getString(R.string.txt_job_no_limit).equals(item) && getString(R.string.txt_job_no_limit).equals(itemTwo)) {
                    fivAge.setTxtValue(minAge + getString(R.string.text_sui)
                            + getString(R.string.txt_up));
                } else {
                    fivAge.setTxtValue(minAge + getString(R.string.text_sui) + "-"
                            + maxAge + getString(R.string.text_sui));
                }
                refreshFeed();
            }
        });
    }

    /**
     * 工作选择
     */
    private void showJobPicker() {
        //数据
        ArrayList<String> states = new ArrayList<>();
        // One picker column entry per job group, taken from each map's "state" value.
        for (int i = 0; i < jobStates.size(); i++) {
            states.add("" + jobStates.get(i).get("state"));
        }
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        for (int i = 0; i < jobStates.size(); i++) {
            ArrayList<String> stateCities = new ArrayList<>();
            // Each group's "cities" value is serialised again with Gson; the outer brackets are
            // cut off and the quotes removed before splitting on commas. Example: ["a","b"]
            // becomes a,b and then the entries a and b.
            citiesJson = gson.toJson(jobStates.get(i).get("cities"));
            cityArray = citiesJson.substring(1, citiesJson.length() - 1).replaceAll("\"", "")
                    .split(",");
            for (int j = 0; j < cityArray.length; j++) {
                stateCities.add(cityArray[j]);
            }
            cities.add(stateCities);
        }


        cn.qqtheme.framework.picker.LinkagePicker picker = new cn.qqtheme.framework.picker.LinkagePicker(getActivity(), states, cities);
        picker.setTextSize(14);
        picker.setOnLinkageListener(new cn.qqtheme.framework.picker.LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String province, String city, String county) {
                fivJob.setTxtValue(city);
                // As in the area picker, "不限" and "Any" clear the job filter, and the label shows
                // the picked text.
                if (city.equals("不限") || city.equals("Any")) {
                    job = "";
                } else {
                    job = city;
                }
                refreshFeed();
            }
        });
        picker.show();
    }

    // 聊天主题加载
    public void loadChatThemes(String screenTypeParam) {
        // The loading dialog is shown only if it is not already added, so quick repeat clicks do
        // not add it twice.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(), "mLoadingDialog");
        }
        // The screen type is kept in a field that the success callback switches on. Only
        // "chat_theme" opens a picker; any other type just dismisses the dialog.
        this.screenType = screenTypeParam;
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("ScreenType", screenTypeParam);
        filterApi.getFilterTypes(paramMaps, this, new ResultCallback<List<FilterTypeBean>>() {
            @Override
            public void onSuccess(List<FilterTypeBean> typeBeen) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                switch (screenType) {
                    case "chat_theme":
                        showChatThemePicker(typeBeen);
                        break;
                }
            }

            @Override
            public void onFailure(String code, String info) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(activityContext, getString(R.string.toast_net_error_txt));
            }
        });
    }

    private void showChatThemePicker(List<FilterTypeBean> typeBeen) {
        // One extra slot: index 0 is the "no limit" text and theme i sits at index i+1.
        String[] themes = new String[typeBeen.size() + 1];
        // 默认 不限
        themes[0] = getString(R.string.txt_job_no_limit);
        for (int i = 0; i < typeBeen.size(); ++i) {
            // Theme i lands at index i + 1, behind the no-limit text. An empty result leaves only
            // that entry.
            themes[i + 1] = typeBeen.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), themes);
        picker.setTitleText("请选择");
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                fivChatTheme.setTxtValue(item);
                // The picked text is sent as chatTheme, except the no-limit entry, which clears
                // it.
                chatTheme = item;
                if (item.equals(getString(R.string.txt_job_no_limit))) {
                    chatTheme = "";
                }
                refreshFeed();
            }
        });
        picker.show();
    }

    /**
     * 热门动态刷新
     */
    private void refreshFeed() {
        // Both paging markers go back to 1, page 1 is requested with the current filters, and the
        // whole list is replaced.
        pageIndex = 1;
        maxPageIndex = pageIndex;
        Map<String, String> queryCondition = buildFeedParams(0); //listMode=0初始加载，否则加载更多
        postingApi.searchPostings(queryCondition, this, new DataCallback<BaseUrlBean<List<PostingBean>>>() {

            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> listBaseUrlBean) {
                if (spvHotFeed != null) {
                    spvHotFeed.onFinishFreshAndLoad();
                }
                if (postings != null) {
                    // The contents are replaced in place because the adapter holds this same list
                    // instance.
                    postings.clear();
                    postings.addAll(listBaseUrlBean.data);
                }
                adjustFooterMargin(postings.size());
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }

                if (mEmptyLayout != null) {
                    // 获取数据成功，隐藏加载弹框
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onError(String code, String message) {
                if (spvHotFeed != null) {
                    spvHotFeed.onFinishFreshAndLoad();
                }
                // Error code "10002" puts the empty layout into its no-feed state. The posts
                // already shown are not cleared.
                if (code.equals("10002")) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }
                } else {
                    // Any other error shows the network-error layout. A toast is added only when
                    // posts are already shown and the fragment is still attached.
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
     * 根据动态数量调整 SpringView 的 bottom margin
     *
     * @param postingCount 动态数量
     */
    private void adjustFooterMargin(int postingCount) {
        // Stores the count and posts the work to barLayout, so it runs after the bar is measured.
        // More than four posts set the bottom margin to 0; otherwise it equals the bar's height.
        // Example: 3 posts and a 150 px bar give bottomMargin 150.
        if (spvHotFeed == null) {
            return;
        }
        this.postingCount = postingCount;
        barLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = barLayout.getMeasuredHeight();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) spvHotFeed.getLayoutParams();
                if (HomeHotFeedRankFragment.this.postingCount > 4) {
                    layoutParams.bottomMargin =0;
                } else {
                    layoutParams.bottomMargin = height;
                }
                spvHotFeed.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 热门动态加载
     */
    private void loadMoreFeed() {
        // Requests the page currently in pageIndex with the same filters as refreshFeed.
        Map<String, String> queryCondition = buildFeedParams(1);
        postingApi.searchPostings(queryCondition, this, new DataCallback<BaseUrlBean<List<PostingBean>>>() {

            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> listBaseUrlBean) {
                if (spvHotFeed != null) {
                    spvHotFeed.onFinishFreshAndLoad();
                }
                //如果读取数据是一页的数量则页号+1
                if (listBaseUrlBean.data.size() == pageSize) {
                    pageIndex++;
                }
                //这里判断获取到的数据是否已经存在于给定的List列表，不存在则追加，存在则舍弃
                for (int i = 0; i < listBaseUrlBean.data.size(); i++) {
                    if (postings.contains(listBaseUrlBean.data.get(i))) {
                        continue;
                    } else {
                        hasNewItems = true;
                        postings.add(listBaseUrlBean.data.get(i));
                    }
                }
                // When nothing new was appended, the no-more-data tip is shown; the flag is then
                // reset for the next load.
                if (!hasNewItems) {
                    String tips = ResourceUtils.getString(context, R.string.txt_no_more_data);
                    ToastUtil.showTip(tips, context);
                }
                hasNewItems = false;
                feedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String message) {
                // Undoes one page step and lowers the high mark to match, so the next pull-up
                // computes from the restored index.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (spvHotFeed != null) {
                    spvHotFeed.onFinishFreshAndLoad();
                }

                // As in refreshFeed, "10002" gets the no-more-data tip and other codes get the
                // network-error tip, each only while the fragment is attached.
                if (code.equals("10002")) {
                    if (isAdded()) {
                        String tips = ResourceUtils.getString(context, R.string.txt_no_more_data);
                        ToastUtil.showTip(tips, context);
                    }
                } else {
                    if (isAdded()) {
                        ToastUtil.showTip(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }

    @NonNull
    private Map<String, String> buildFeedParams(int listMode) {
        Map<String, String> queryCondition = new HashMap<>();
        queryCondition.put("type", "10");
        queryCondition.put("type_second", typeSecond);
        queryCondition.put("rankType", rankType);
        queryCondition.put("postType", "1");
        if (listMode == 1) {
            //获取更多
            queryCondition.put("pageIndex", pageIndex + "");
            queryCondition.put("pageItemCount", pageSize + "");
        } else if (listMode == 0) {
            //获取初始
            queryCondition.put("pageIndex", 1 + "");
            queryCondition.put("pageItemCount", pageSize + "");
        }
        queryCondition.put("customerPlace", AppConfig.customerPlace);
        queryCondition.put("longitude", AppConfig.longitude + "");
        queryCondition.put("latitude", AppConfig.latitude + "");
        if (TextUtils.isEmpty(location)) {
            location = "";
        }
        queryCondition.put("location", location);
        if (TextUtils.isEmpty(constellation)) {
            constellation = "";
        }
        queryCondition.put("constellation", constellation);
        if (TextUtils.isEmpty(job)) {
            job = "";
        }
        queryCondition.put("job", job);
        if (TextUtils.isEmpty(chatTheme)) {
            chatTheme = "";
        }
        queryCondition.put("chatTheme", chatTheme);
        try {
            double age = Double.parseDouble(minAge);
            int ages = (int) age;
            queryCondition.put("sAge", ages + "");
        } catch (Exception e) {
            queryCondition.put("sAge", 0 + "");
        }
        try {
            double age = Double.parseDouble(maxAge);
            int ages = (int) age;
            queryCondition.put("eAge", ages + "");
        } catch (Exception e) {
            queryCondition.put("eAge", 100 + "");
        }
        return queryCondition;
    }

    /**
     * 加载轮播图
     */
    private void loadBanners() {
        // A pager left over from an earlier load is refreshed before the new request.
        if (bannerPager != null) {
            bannerPager.refresh();
        }
        final BannerApi bannerApi = new BannerApi();
        try {
            bannerApi.getPictureBanners(this, new ResultCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(List<BannerPicBean> picBeens) {
                    try {
                        banners = picBeens;
                        // A null or empty banner list returns early and leaves the header as it
                        // was.
                        if (banners == null || banners.size() == 0) {
                            return;
                        }
                        if (bannerUrls != null) {
                            bannerUrls.clear();
                        }
                        for (int i = 0; i < banners.size(); i++) {
                            bannerUrls.add(banners.get(i).picturePath);
                        }
                        queryFrame.setVisibility(View.VISIBLE);
                        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.myviewpager);
                        dotLayout = (LinearLayout) headerView.findViewById(R.id.ll_dot);
                        //开启轮播
                        bannerPager.setLooping(true);
                        //开启自动滚动
                        bannerPager.startScroll();
                        //添加banner图片
                        bannerPager.setImgUrl(bannerUrls);
                        //添加初始化数据
                        bannerPager.init(bannerUrls.size(), dotLayout);
                        bannerPager.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {

                            @Override
                            public void onItemClick(int position) {
                                // The position indexes the banners list, and that banner's jumpUrl
                                // is opened in WebActivity.
                                BannerPicBean bannerPicBean = banners.get(position);
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra(HttpUrls.urlKey, bannerPicBean.jumpUrl);
                                startActivity(intent);
                            }
                        });
                        // The frame spans the screen width, with a height of one third of it.
                        // Example: a 1080 px wide screen gives 1080 × 360.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) queryFrame.getLayoutParams();
                        layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
                        layoutParams.height = ScreenUtil.getScreenWidth(getActivity()) / 3;
                        queryFrame.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String info) {
                    queryFrame.setVisibility(View.GONE);
                }
            }, "4", location, "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //读文件
    public String readAssetFile(String file) {
        // Reads the asset line by line and joins the lines with no separators. Any exception, such
        // as a missing file, gives an empty string.
        String str = "";
        try {
            InputStreamReader isr = new InputStreamReader(getResources().getAssets().open(file));
            BufferedReader br = new BufferedReader(isr);
            String read;
            while ((read = br.readLine()) != null) {
                str += read;
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that initData registered, before the base class tears down the
        // view.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * 注册广播，有的界面更新使用
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs every broadcast it receives, and reruns updateCreditsTip only for
            // BROADCAST_ACTION.
            Log.e("tag", "收到登陆成功广播-----" + intent.getAction());
            if (intent.getAction().equals(BROADCAST_ACTION)) {
                updateCreditsTip();
            }
        }
    }
}
