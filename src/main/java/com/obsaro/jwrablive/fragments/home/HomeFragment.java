/*
 * Hosts the home screen's four swipeable feeds and its title bar. initFragments creates the four
 * child pages once, and setupViewPager hands them to a FragmentPagerAdapter by position (0 nearby,
 * 1 hot, 2 new, 3 dynamic). The page listener keeps the four tab labels' selected state and
 * feedCondition in step with the page shown. Tab clicks move the pager, while title-bar clicks
 * open search, help, login or the feed filter screen, passing feedCondition along. A broadcast
 * receiver registered in initData and unregistered in onDestroyView updates the location label
 * from a City extra.
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.SearchHomeActivity;
import com.obsaro.jwrablive.activities.home.SelectFeedConditionActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.LogUtil;

public class HomeFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // title bar
    @Bind(R.id.txt_titlebar_address_select) TextView mTxtAddresSelect;
    @Bind(R.id.titlebar_imgBtn_search) ImageButton mTxtSearch;
    @Bind(R.id.ll_home_title_bar) LinearLayout mLlHomeTitleBar;
    @Bind(R.id.txt_titlebar_select) TextView mTxtSelect;
    @Bind(R.id.txt_titlebar_address_point) TextView mTxtPoint;
    @Bind(R.id.ll_select_area) LinearLayout mLlSelectArea;
    @Bind(R.id.titlebar_imgBtn_question) ImageButton mImgBtnQuestion;

    @Bind(R.id.txt_city_feed)
    TextView mTxtCityFeed;
    @Bind(R.id.txt_follow_feed)
    TextView mTxtFollowFeed;
    @Bind(R.id.txt_new_feed)
    TextView mTxtNewFeed;
    @Bind(R.id.txt_home_dynamic)
    TextView mTxtHomeDynamic;
    @Bind(R.id.vp_home_feed)
    ViewPager mVpHomeFeed;

    /**
     * Filled from the first constructor argument in onCreate; not read anywhere else in this
     * class.
     */
    private String feedParam1 = "";
    /**
     * Sent as the isNearOrHot extra to the filter screen. onPageSelected sets it to 0 for the
     * nearby page, to the hot page's pageSize for page 1 (10 at its initial value) and to the new
     * page's pageLimit for page 2.
     */
    public int feedCondition = 0;

    private HomeNearByFeedFragment nearByFragment;
    private HomeHotFeedFragment hotFeedFragment;
    private HomeNewFragment newFragment;
    private HomeDynamicFragment dynamicFragment;

    private HomeFragmentPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The position is kept in a field, so the UI-thread runnable below reads the latest
            // selection when it runs rather than a captured parameter.
            currentPage = position;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Exactly one tab label is selected per page, using the same positions as
                    // setClickListener: city 0, new 1, follow 2, dynamic 3.
                    switch (currentPage) {
                        case 0:
                            mTxtFollowFeed.setSelected(false);
                            mTxtNewFeed.setSelected(false);
                            mTxtCityFeed.setSelected(true);
                            mTxtHomeDynamic.setSelected(false);
                            feedCondition = 0;
                            break;
                        case 1:
                            mTxtFollowFeed.setSelected(false);
                            mTxtNewFeed.setSelected(true);
                            mTxtCityFeed.setSelected(false);
                            mTxtHomeDynamic.setSelected(false);
                            // The child's public field is read at selection time, so a later
                            // change to the hot page's pageSize reaches the filter screen only
                            // after this page is selected again.
                            feedCondition = hotFeedFragment.pageSize;
                            break;
                        case 2:
                            mTxtFollowFeed.setSelected(true);
                            mTxtNewFeed.setSelected(false);
                            mTxtCityFeed.setSelected(false);
                            mTxtHomeDynamic.setSelected(false);
                            feedCondition = newFragment.pageLimit;
                            break;
                        // The dynamic page leaves feedCondition at whatever the previously shown
                        // page set.
                        case 3:
                            mTxtFollowFeed.setSelected(false);
                            mTxtNewFeed.setSelected(false);
                            mTxtCityFeed.setSelected(false);
                            mTxtHomeDynamic.setSelected(true);
                            break;
                        default:
                    }
                }
            });
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private int textSizeNormal;
    private int textSize;
    private int currentPage;
    private MyReceiver feedReceiver;
    public static final String SEND_BROADCAST_ACTION = "com.obsaro.area.SENDBROADCAST";

    /**
     * Stores both strings under the param1 and param2 keys; only param1 is read back, in onCreate.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hiding this fragment clears the user-visible hint on the hot and new child pages, leaving
     * the nearby and dynamic ones alone. It needs initFragments to have created them, and showing
     * the fragment again sets nothing back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hotFeedFragment.setUserVisibleHint(false);
            newFragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feedParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View createView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Title bar setup for this screen: the search and help buttons are shown and the area
        // selector is hidden.
        mTxtSearch.setVisibility(View.VISIBLE);
        mImgBtnQuestion.setVisibility(View.VISIBLE);
        mLlSelectArea.setVisibility(View.GONE);
        // Both sizes are in sp; setupViewPager applies textSize to all four tab labels.
        textSize = 18;
        textSizeNormal = 18;
        IntentFilter filter = new IntentFilter();
        filter.addAction(SEND_BROADCAST_ACTION);
        feedReceiver = new MyReceiver();
        // Registered on the activity. onDestroyView unregisters this same receiver instance, so
        // feedReceiver must not be replaced between the two calls.
        getActivity().registerReceiver(feedReceiver, filter);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mLlHomeTitleBar.setVisibility(View.VISIBLE);
        // The child pages must exist before setupViewPager, because the adapter asks getFragmentAt
        // for them once it is attached.
        initFragments();
        setupViewPager();
    }

    private void setupViewPager() {
        mTxtCityFeed.setSelected(true);
        mTxtFollowFeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mTxtNewFeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mTxtCityFeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mTxtHomeDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // With four pages, a limit of 4 keeps every page's view alive while swiping, so no page
        // reloads when it comes back.
        mVpHomeFeed.setOffscreenPageLimit(4);
        pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager());
        mVpHomeFeed.setAdapter(pagerAdapter);
        mVpHomeFeed.setOnPageChangeListener(pageChangeListener);
        mVpHomeFeed.addOnPageChangeListener(pageChangeListener);
    }

    private void initFragments() {
        newFragment = HomeNewFragment.newInstance("0", "");
        hotFeedFragment = HomeHotFeedFragment.newInstance("2", "");
        nearByFragment = HomeNearByFeedFragment.newInstance("0", "");
        dynamicFragment = HomeDynamicFragment.newInstance("", "");
        LogUtil.log("isNearOrHot:" + feedCondition);
    }

    @OnClick({R.id.txt_titlebar_select, R.id.titlebar_imgBtn_search,
            R.id.titlebar_imgBtn_question, R.id.txt_city_feed,
            R.id.txt_new_feed, R.id.txt_follow_feed,
            R.id.ll_select_area, R.id.txt_home_dynamic})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_titlebar_select:
                // Opens the filter screen only when the select view is visible and
                // FolkApplication.ub is non-null; when ub is null the login screen opens instead.
                if (mTxtSelect.getVisibility() != View.GONE) {
                    if (FolkApplication.ub == null) {
                        ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                    } else {
                        Bundle bundle = new Bundle();
                        // feedCondition is sent as a string; for example, 10 while the hot page is
                        // shown becomes "10".
                        bundle.putString("isNearOrHot", feedCondition + "");
                        ActivityNavigator.start(getActivity(), SelectFeedConditionActivity.class, bundle);
                    }
                }
                break;
            case R.id.titlebar_imgBtn_search://搜索
                if (mTxtSearch.getVisibility() != View.GONE) {
                    Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
                    intent.putExtra("searchType", 5);
                    startActivity(intent);
                }
                break;
            case R.id.titlebar_imgBtn_question://help
                Intent helpIntent = new Intent(getActivity(), WebActivity.class);
                helpIntent.putExtra(HttpUrls.urlKey, HttpUrls.getAppHelpUrl());
                startActivity(helpIntent);
                break;
            // Tab clicks only move the pager; onPageSelected then updates the labels' selected
            // state and feedCondition.
            case R.id.txt_city_feed://附近的人
                mVpHomeFeed.setCurrentItem(0);
                break;
            case R.id.txt_new_feed://HOT
                mVpHomeFeed.setCurrentItem(1);
                break;
            case R.id.txt_follow_feed://new
                mVpHomeFeed.setCurrentItem(2);
                break;
            case R.id.txt_home_dynamic://Dynamic
                mVpHomeFeed.setCurrentItem(3);
                break;
        }
    }

    /**
     * Maps pager positions 0 to 3 to the child pages and returns null for any other position; the
     * adapter's count of 4 keeps requests within that range.
     */
    private Fragment getFragmentAt(int pos) {
        BaseFragment fragment = null;
        if (pos == 0) {
            fragment = nearByFragment;
        } else if (pos == 1) {
            fragment = hotFeedFragment;
        } else if (pos == 2) {
            fragment = newFragment;
        } else if (pos == 3) {
            fragment = dynamicFragment;
        }
        return fragment;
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
        // Unregisters before the view goes away, matching the registration in initData.
        getActivity().unregisterReceiver(feedReceiver);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread for each broadcast with the home action and updates the address
     * label and the point marker.
     */
    public class MyReceiver extends BroadcastReceiver {// 定义BroadcastReceiver

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果是我们自定义的Action
            if (intent.getAction().equals(SEND_BROADCAST_ACTION)) {
                // A null or empty City extra becomes "", so the label is cleared and the marker is
                // hidden.
                String locationStr = intent.getExtras().getString("City");
                if (TextUtils.isEmpty(locationStr)) {
                    locationStr = "";
                }
                // The point marker shows only for names longer than three characters: a
                // five-character name shows it, while a three-character one hides it.
                if (locationStr.length() > 3) {
                    mTxtPoint.setVisibility(View.VISIBLE);
                } else {
                    mTxtPoint.setVisibility(View.GONE);
                }
                mTxtAddresSelect.setText(locationStr);
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps each child fragment once it is added and reuses it, so the four
     * instances from initFragments back the pager for its whole life.
     */
    class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
        public HomeFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
