/*
 * Hosts two HomeHotFeedRankFragment pages in a ViewPager under a segmented tab strip. Both pages
 * are built from the same two string arguments and differ only in a third one. initData creates
 * the pages and fills mFragments, initView hands them to a pager adapter backed by the child
 * fragment manager, and initListeners keeps tab and pager selection in step in both directions.
 * setCity pushes one city to both pages, so initData must have run first.
 */
package com.obsaro.jwrablive.fragments.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.fragments.base.BaseFragment;

import java.util.ArrayList;

public class HomeHotDayAndWeekRankFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Page list read by the adapter. Index 0 is the first-tab page and index 1 is the second,
     * matching the order of mTabTitles.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @BindView(R.id.tl_hot_rank)
    SegmentTabLayout mTabLayoutRank;
    @BindView(R.id.vp_hot_rank)
    ViewPager vpHotRank;

    private HomeHotFeedRankFragment mDayRankFragment,mWeekRankFragment;
    private String[] mTabTitles={"日榜","周榜"};

    public HomeHotDayAndWeekRankFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle instead of fields so they survive the system recreating the
     * fragment, and onCreate reads them back.
     */
    public static HomeHotDayAndWeekRankFragment newInstance(String param1, String param2) {
        HomeHotDayAndWeekRankFragment fragment = new HomeHotDayAndWeekRankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null and are passed on as null to the page fragments.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_hot_day_and_week_rank, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both pages share the two params. The third argument, "0" for the first tab and "1" for
        // the second, is the only difference between them.
        mDayRankFragment = HomeHotFeedRankFragment.newInstance(mParam1, mParam2,"0");
        mWeekRankFragment = HomeHotFeedRankFragment.newInstance(mParam1, mParam2,"1");
        mFragments.add(mDayRankFragment);
        mFragments.add(mWeekRankFragment);
    }

    /**
     * Both page references are assigned in initData, so calling this before then throws a
     * NullPointerException.
     */
    public void setCity(String city){
        mDayRankFragment.setCity(city);
        mWeekRankFragment.setCity(city);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mTabLayoutRank.setTabData(mTabTitles);
        // The child fragment manager nests the pages under this fragment, so their lifecycle
        // follows this fragment's.
        vpHotRank.setAdapter(new RankPagerAdapter(getChildFragmentManager()));
        vpHotRank.setCurrentItem(0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Tab taps move the pager, and the pager listener below moves the tab back on swipes, so
        // selection stays in sync whichever one the user touches.
        mTabLayoutRank.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpHotRank.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpHotRank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayoutRank.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // The page count follows the list's current size, which initData sets to two.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        public BaseFragment getFragment(int position) {
            return mFragments.get(position);
        }
    }
}
