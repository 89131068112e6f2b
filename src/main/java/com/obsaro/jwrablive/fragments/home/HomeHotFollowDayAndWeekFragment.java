/*
 * Hosts two rank pages in a ViewPager with a two-segment tab control kept in step with it.
 * Arguments from newInstance are read in onCreate and passed on in initData to two
 * HomeHotFeedRankFragment children. Those children back the pager adapter through the shared
 * mFragments list. Tab taps move the pager and swipes move the tab, and each change pushes a day
 * or week likes tip to the parent HomeHotFeedFragment. setRankTips goes the other way, passing one
 * title down to both children.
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

public class HomeHotFollowDayAndWeekFragment extends BaseFragment {

    @BindView(R.id.tl_hot_rank_follow)
    SegmentTabLayout mTabLayoutRank;

    @BindView(R.id.vp_hot_rank_follow)
    ViewPager vpHotRank;
    private HomeHotFeedRankFragment mWeekRankFragment;
    private HomeHotFeedRankFragment mDayRankFragment;

    private HomeHotFeedFragment mFeedFragment;

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Tab labels in page order; getPageTitle indexes this array with the same position used for
     * mFragments.
     */
    private String[] mTabTitles = new String[]{"日榜","周榜"};
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Both strings go into the argument Bundle so they are still there when the system re-creates
     * the fragment; onCreate reads them back.
     */
    public static HomeHotFollowDayAndWeekFragment newInstance(String param1, String param2) {
        HomeHotFollowDayAndWeekFragment fragment = new HomeHotFollowDayAndWeekFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both params stay null and reach the child pages as null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_hot_follow_day_and_week, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The two pages differ only in the third argument, "0" for the first and "1" for the
        // second; the add order fixes their pager positions.
        mDayRankFragment = HomeHotFeedRankFragment.newInstance(mParam1,mParam2,"0");
        mFragments.add(mDayRankFragment);
        mWeekRankFragment = HomeHotFeedRankFragment.newInstance(mParam1,mParam2,"1");
        mFragments.add(mWeekRankFragment);
        // The cast requires this fragment to be nested directly in a HomeHotFeedFragment; another
        // parent type throws ClassCastException.
        mFeedFragment = (HomeHotFeedFragment) getParentFragment();
    }

    /**
     * Both fields are null until initData runs, so calling this earlier throws
     * NullPointerException.
     */
    public void setRankTips(String title){
        mDayRankFragment.setRankTips(title);
        mWeekRankFragment.setRankTips(title);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mTabLayoutRank.setTabData(mTabTitles);
        // The adapter reads mFragments on demand, so getCount is 0 until initData has filled the
        // list.
        vpHotRank.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        vpHotRank.setCurrentItem(0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTabLayoutRank.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing the page here also fires onPageSelected below, so the parent may get
                // the same tip twice.
                vpHotRank.setCurrentItem(position);
                // Position 0 gets the day tip and any other position the week tip, matching the
                // add order in initData.
                if (position == 0){
                    mFeedFragment.setRankTips(getString(R.string.txt_likes_rank_tips));
                }else {
                    mFeedFragment.setRankTips(getString(R.string.txt_likes_rank_week_tips));
                }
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
                // Mirrors onTabSelect the other way round, so a swipe also moves the segment
                // highlight.
                mTabLayoutRank.setCurrentTab(position);
                if (position == 0){
                    mFeedFragment.setRankTips(getString(R.string.txt_likes_rank_tips));
                }else {
                    mFeedFragment.setRankTips(getString(R.string.txt_likes_rank_week_tips));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only the first time a position is shown; after that it
     * reuses the fragment held by the child fragment manager.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A new page needs both a fragment and a title, or getPageTitle throws
            // ArrayIndexOutOfBoundsException.
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        public BaseFragment getFragment(int position){
            return mFragments.get(position);
        }
    }

}
