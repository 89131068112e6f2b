/*
 * Shows the hot feed as four rank pages under fixed tabs. initData builds the tab titles and the
 * four HomeHotFeedRankFragment pages in list order. loadData then attaches the pages to a
 * ViewPager through a state adapter and links the tab strip. A page listener records the shown
 * position in feedType, which filterByAddress and setRankTips use to pick the page they forward
 * to. The parent HomeFragment reads pageSize when this page is selected.
 */
package com.obsaro.jwrablive.fragments.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热门
 */
public class HomeHotFeedFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.tab_home_hot)
    TabLayout mTabHomeNew;
    @Bind(R.id.vp_home_hot)
    ViewPager mVpHomeNew;

    private HomeFragment parentHomeFragment;
    private String[] tabTitles;
    /**
     * Read by HomeFragment as its feedCondition for the hot page; never changed in this class.
     */
    public int pageSize = 10;
    /**
     * The rank page shown: 0 active, 1 credits, 2 gift, 3 follow.
     */
    public int feedType = 0;
    private HomeHotFeedRankFragment activeRankFragment;
    private HomeHotFeedRankFragment creditsRankFragment;
    private HomeHotFeedRankFragment giftRankFragment;
    private HomeHotFeedRankFragment followRankFragment;
    private FragmentManager childFragmentManager;
    private FeedPagerAdapter pagerAdapter;
    /**
     * List order defines page positions: index 0 active, 1 credits, 2 gift, 3 follow, matching
     * tabTitles and feedType.
     */
    private List<BaseFragment> fragments;

    private String firstArg;
    private String secondArg;

    public static HomeHotFeedFragment newInstance(String param1, String param2) {
        HomeHotFeedFragment fragment = new HomeHotFeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are stored but not read anywhere else in this class.
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_hot_feed, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        tabTitles = new String[]{getString(R.string.txt_active_rank), getString(R.string.txt_credits_rank),
                getString(R.string.txt_gift_rank), getString(R.string.txt_follow_rank)};
        childFragmentManager = getChildFragmentManager();
        // Throws ClassCastException if the parent is not a HomeFragment, and stores null when this
        // fragment is not nested.
        parentHomeFragment = (HomeFragment) getParentFragment();
        createRankFragments();
    }

    private void createRankFragments() {
        // Each rank page gets its own pair of string arguments, which HomeHotFeedRankFragment
        // interprets.
        activeRankFragment = HomeHotFeedRankFragment.newInstance("1", "10");
        creditsRankFragment = HomeHotFeedRankFragment.newInstance("2", "11");
        giftRankFragment = HomeHotFeedRankFragment.newInstance("3", "12");
        followRankFragment = HomeHotFeedRankFragment.newInstance("4", "13");
        fragments = new ArrayList<>();
        fragments.add(activeRankFragment);
        fragments.add(creditsRankFragment);
        fragments.add(giftRankFragment);
        fragments.add(followRankFragment);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Depends on initData having run, since the adapter reads fragments and tabTitles and uses
        // childFragmentManager. Each call creates a new adapter and adds another page listener.
        setupTabsAndPager();
    }

    private void setupTabsAndPager() {
        mTabHomeNew.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new FeedPagerAdapter(childFragmentManager);
        mVpHomeNew.setAdapter(pagerAdapter);
        // A limit of 3 with four pages keeps every page's view alive, so the state adapter does
        // not save and destroy pages on swipe.
        mVpHomeNew.setOffscreenPageLimit(3);
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        mTabHomeNew.setupWithViewPager(mVpHomeNew);
        mVpHomeNew.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // feedType tracks the shown page so that filterByAddress and setRankTips reach
                // that page; the switch does nothing else.
                feedType = position;
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Filters the rank page shown by this address (empty for any).
     */
    public void filterByAddress(String address) {
        ((HomeHotFeedRankFragment) fragments.get(feedType)).setCity(address);
    }

    /**
     * Shows the tips on the rank page shown.
     */
    public void setRankTips(String tips) {
        ((HomeHotFeedRankFragment) fragments.get(feedType)).setRankTips(tips);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
    }

    class FeedPagerAdapter extends FragmentStatePagerAdapter {
        public FeedPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes tabTitles directly, so the title array must have as many entries as
            // fragments, four here.
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged
            // and rebuild them all.
            return POSITION_NONE;
        }
    }

}
