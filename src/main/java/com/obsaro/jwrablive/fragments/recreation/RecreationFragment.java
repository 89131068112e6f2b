/*
 * Hosts the recreation screen: a two-page pager with a business-type page and a dynamic page, a
 * horizontal row of category labels, and a city picker in the title bar. initData works out the
 * starting city from the saved city list and the located city. initView builds the child
 * fragments, the pager and the category row, and initListeners then hooks category clicks to the
 * type fragment. City changes arrive as FilterCityEvent over EventBus. Like category clicks, they
 * are written into fields of the type fragment, followed by a reload of its first page. A
 * preference flag records whether the new-tip badge on the dynamic tab has been seen.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.RecreationTypeAdapter;
import com.obsaro.jwrablive.activities.home.SelectAreaActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.City;
import com.obsaro.jwrablive.bean.CityResultBean;
import com.obsaro.jwrablive.bean.EventMessage.FilterCityEvent;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 娱乐
 */
public class RecreationFragment extends BaseFragment {
    public static final String AREA_BROADCAST_ACTION = "com.obsaro.area.SENDBROADCAST";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * 1 when the selected city is the located city, 0 otherwise; copied into the type fragment's
     * recreationType.
     */
    private int areaSelectState;
    private String mParam1;
    private String mParam2;
    private Context mContext;

    private RecreationTypeFragment mTypeFragment;
    private RecreationDynamicParentFragment mDynamicFragment;
    private int titleTextSize;
    private int tabTextSize;
    @Bind(R.id.recycle_view_recreation_type)
    RecyclerView recyclerViewType;
    private int currentPage;
    private RecreationPagerAdapter pagerAdapter;
    @Bind(R.id.titlebar_txt_recreation_q)
    TextView mImgBtnQuestion;
    @Bind(R.id.img_recreation_dynamic_tips)
    ImageView mImgNewTips;

    private RecreationTypeAdapter typeAdapter;

    @Bind(R.id.txt_recreation)
    TextView mTxtRecreation;
    @Bind(R.id.txt_recreation_dynamic)
    TextView mTxtDynamic;
    @Bind(R.id.txt_titlebar_address_select)
    TextView mTxtAddressSelect;
    @Bind(R.id.vp_recreation)
    ViewPager mVpRecreation;
    @Bind(R.id.ll_recreation_title_bar)
    LinearLayout mLlRecreationTitleBar;
    @Bind(R.id.txt_titlebar_address_point)
    TextView mTxtPoint;
    @Bind(R.id.ll_select_area)
    LinearLayout mLlSelectArea;

    private List<String> typeNames;
    private String selectedType;
    private String cityListJson;
    /**
     * An empty string means no city filter; initFragments passes it to the type fragment, and
     * onFilterCityEvent writes it as the keyword.
     */
    private String selectedCity = "";

    private String emptyText = "";

    public static RecreationFragment newInstance(String param1, String param2) {
        RecreationFragment fragment = new RecreationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Registers here, and again in initView only if missing. onDestroyView unregisters, so the
        // guarded call in initView restores the subscription when the view is rebuilt. The guard
        // also avoids the error EventBus raises on a second registration.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recreation, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        initTypeList();
        mLlSelectArea.setVisibility(View.VISIBLE);
        tabTextSize = 18;
        titleTextSize = 18;

        // With no located city nothing below runs, so selectedCity stays empty, areaSelectState
        // stays 0 and the label keeps its layout text. initFragments reads both values, so they
        // reach the type fragment only if this runs before it.
        if (!TextUtils.isEmpty(AppConfig.locationCity)) {
            cityListJson = PrefsUtil.getString(getActivity(), "CITY_LIST_KEY", "");
            if (!TextUtils.isEmpty(cityListJson)) {
                CityResultBean resultBean = parseCityResult(cityListJson);
                // Example: if the located city appears in the name list of the third province, the
                // loop stops there with state 1; if no list holds it, the label gets the fallback
                // text and state 0. If parsing yields no data or no city list, both branches are
                // skipped and the earlier state is kept.
                if (resultBean != null && resultBean.city != null) {
                    List<City> items = resultBean.city;
                    for (int i = 0; i < items.size(); i++) {
                        List<String> cityName = items.get(i).cityName;
                        // The located city counts when a province's list of city names holds it.
                        if (cityName.contains(AppConfig.locationCity)) {
                            selectedCity = AppConfig.locationCity;
                            mTxtAddressSelect.setText(selectedCity);
                            cityMatched = true;
                            areaSelectState = 1;
                            break;
                        }
                    }
                    if (!cityMatched) {
                        selectedCity = emptyText;
                        mTxtAddressSelect.setText("全国");
                        areaSelectState = 0;
                    }
                }
            } else {
                selectedCity = emptyText;
                mTxtAddressSelect.setText("全国");
                areaSelectState = 0;
            }
        }
    }

    private CityResultBean parseCityResult(String json) {
        // The saved JSON is a BaseUrlBean envelope whose data holds the city result. The TypeToken
        // keeps that generic type for Gson, and only data is returned.
        Type type = new TypeToken<BaseUrlBean<CityResultBean>>() {
        }.getType();
        BaseUrlBean<CityResultBean> city = new Gson().fromJson(json, type);
        return city.data;
    }

    private void initTypeList() {
        // Order matters: the adapter shows the entries in this order, and a clicked position is
        // mapped back with typeNames.get. Position 0 is the string resource entry, followed by six
        // fixed labels.
        typeNames = new ArrayList<>();
        typeNames.add(getString(R.string.txt_all_buliness));
        typeNames.add("足疗按摩");
        typeNames.add("茶艺");
        typeNames.add("酒吧");
        typeNames.add("KTV");
        typeNames.add("网吧网咖");
        typeNames.add("美容美发");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mImgBtnQuestion.setVisibility(View.VISIBLE);
        mLlRecreationTitleBar.setVisibility(View.VISIBLE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initFragments must run before initViewPager because the pager adapter hands out
        // mTypeFragment and mDynamicFragment. The category row must exist before initListeners
        // uses typeAdapter.
        initFragments();
        initViewPager();
        initTypeRecycler();
    }

    private void initTypeRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewType.setLayoutManager(layoutManager);

        typeAdapter = new RecreationTypeAdapter(mContext, typeNames, R.layout.layout_item_recreation_type);
        recyclerViewType.setAdapter(typeAdapter);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        mTxtRecreation.setSelected(true);
        // Text size is in sp and comes from tabTextSize, which stays 0 until initData sets it.
        mTxtRecreation.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        mTxtDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);

        pagerAdapter = new RecreationPagerAdapter(getChildFragmentManager());
        mVpRecreation.setAdapter(pagerAdapter);
        mVpRecreation.setOnPageChangeListener(pageChangeListener);
        mVpRecreation.addOnPageChangeListener(pageChangeListener);
    }

    private void initFragments() {
        // The type fragment starts with the argument "0" and the current selectedCity, and its
        // recreationType mirrors areaSelectState; later changes are pushed to its fields directly.
        mTypeFragment = RecreationTypeFragment.newInstance("0", selectedCity);
        mDynamicFragment = RecreationDynamicParentFragment.newInstance("", "");
        mTypeFragment.recreationType = areaSelectState;

        initTips();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Marks the clicked row, then stores its label as the type fragment's category and
                // reloads from the first page. For example, clicking position 3 filters by the
                // fourth label in typeNames.
                typeAdapter.setSelectedPosition(position);
                selectedType = typeNames.get(position);
                typeAdapter.notifyDataSetChanged();
                mTypeFragment.categoryName = selectedType;
                mTypeFragment.loadFirstPage();
            }
        });
    }

    @OnClick({R.id.txt_recreation_dynamic, R.id.titlebar_txt_recreation_q, R.id.txt_recreation, R.id.ll_select_area})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_recreation:
                mVpRecreation.setCurrentItem(0);
                break;
            case R.id.txt_recreation_dynamic:
                mVpRecreation.setCurrentItem(1);
                break;
            case R.id.titlebar_txt_recreation_q:
                // Opens WebActivity with the leisure introduction URL under the key
                // HttpUrls.urlKey.
                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra(HttpUrls.urlKey, HttpUrls.getLeisureIntroduceUrl());
                startActivity(i);
                break;
            case R.id.ll_select_area:
                // Passes nearOrHot, which is 100 unless changed elsewhere, under the key
                // isNearOrHot.
                Bundle bundle = new Bundle();
                bundle.putInt("isNearOrHot", nearOrHot);
                ActivityNavigator.startActivityWithBundle(getActivity(), SelectAreaActivity.class, bundle);
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page is stored in a field and applied in a runnable posted to the UI thread.
            // Page 0 shows the category row and city picker; page 1 hides both and clears the
            // new-tip badge.
            currentPage = position;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (currentPage) {
                        case 0:
                            recyclerViewType.setVisibility(View.VISIBLE);
                            mTxtDynamic.setSelected(false);
                            mTxtRecreation.setSelected(true);
                            mLlSelectArea.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            recyclerViewType.setVisibility(View.GONE);
                            mTxtDynamic.setSelected(true);
                            mTxtRecreation.setSelected(false);
                            mLlSelectArea.setVisibility(View.GONE);
                            dismissTips();
                            break;
                    }
                }
            });
        }
    };

    /**
     * Only 0 and 1 map to a fragment; other indexes give null, which a getCount of 2 keeps out of
     * reach.
     */
    private Fragment getFragment(int index) {
        Fragment r = null;
        switch (index) {
            case 0:
                r = mTypeFragment;
                break;
            case 1:
                r = mDynamicFragment;
                break;
        }
        return r;
    }

    class RecreationPagerAdapter extends FragmentPagerAdapter {

        public RecreationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the fragment manager already holds for this
            // position, which after a rebuild may differ from the one initFragments created.
            // Storing the returned item keeps mTypeFragment and mDynamicFragment pointing at the
            // fragments actually shown, so later category and city updates reach them.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                mTypeFragment = (RecreationTypeFragment) item;
            } else if (position == 1) {
                mDynamicFragment = (RecreationDynamicParentFragment) item;
            }
            return item;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes with the view because onFilterCityEvent writes to the address label, which
        // belongs to the view being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sent to the area picker under the key isNearOrHot; nothing in this class changes it from
     * 100.
     */
    public int nearOrHot = 100;

    @Subscribe
    public void onFilterCityEvent(FilterCityEvent event) {
        LogUtil.debug("FilterCityEvent---" + event.getCity());
        // Examples: a city equal to AppConfig.locationCity gives state 1, and any other non-empty
        // city gives state 0. A null or empty city resets to no filter, with the fallback label
        // and state 0. In every case the result goes to the type fragment as keyword and
        // recreationType before it reloads its first page.
        selectedCity = event.getCity();
        if (!TextUtils.isEmpty(selectedCity)) {
            mTxtAddressSelect.setText(selectedCity);
            if (selectedCity.equals(AppConfig.locationCity)) {
                areaSelectState = 1;
            } else {
                areaSelectState = 0;
            }
        } else {
            selectedCity = emptyText;
            mTxtAddressSelect.setText("全国");
            areaSelectState = 0;
        }
        mTypeFragment.keyword = selectedCity;
        mTypeFragment.recreationType = areaSelectState;
        mTypeFragment.loadFirstPage();
    }

    public void dismissTips() {
        // The null check covers calls after the view has been unbound. Saving the flag here is
        // what makes initTips hide the badge on later screens.
        if (mImgNewTips != null && mImgNewTips.getVisibility() == View.VISIBLE) {
            mImgNewTips.setVisibility(View.GONE);
            PrefsUtil.putBoolean(getActivity(), "RECREATION_DYNAMIC_TIPS_FLAG", true);
        }
    }

    private void initTips() {
        // The badge is shown first and hidden again only if the saved flag says it was already
        // seen. Otherwise it fades in from 10% to full opacity over 1000 ms.
        mImgNewTips.setVisibility(View.VISIBLE);
        boolean isShown = PrefsUtil.getBoolean(getActivity(), "RECREATION_DYNAMIC_TIPS_FLAG", false);
        if (isShown) {
            mImgNewTips.setVisibility(View.GONE);
        } else {
            AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            mAlphaAnimation.setDuration(1000);
            mImgNewTips.setAnimation(mAlphaAnimation);
            mAlphaAnimation.start();
            mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Tapping the badge hides it and saves the same flag that dismissTips writes.
        mImgNewTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImgNewTips.setVisibility(View.GONE);
                PrefsUtil.putBoolean(getActivity(), "RECREATION_DYNAMIC_TIPS_FLAG", true);
            }
        });
    }

    /**
     * Set true by initData when a province's list holds the located city; it decides whether the
     * fallback label is used.
     */
    private boolean cityMatched = false;

}
