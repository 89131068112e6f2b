/*
 * Hosts a two-tab ranking screen whose tabs each show a HomeRichRankTypeFragment, one built with
 * "0" and one with "1". initData reads the tab titles from a string array and builds both
 * fragments; loadData then gives RankPagerAdapter to the ViewPager and links the TabLayout to it.
 * The adapter serves the prebuilt fragment list by position and the titles by the same index, so
 * the array needs an entry for each fragment.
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

import butterknife.BindView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeRichRankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeRichRankFragment extends BaseFragment {

    @BindView(R.id.tab_home_rich_rank) TabLayout tabRichRank;
    @BindView(R.id.vp_home_rich_rank) ViewPager vpHomeRichRank;

    private String[] tabTitles;
    private FragmentManager childManager;
    private RankPagerAdapter pagerAdapter;
    /**
     * Built once in initTabs and kept for the fragment's life; the adapter returns these instances
     * rather than creating new ones.
     */
    private HomeRichRankTypeFragment firstRankFragment, secondRankFragment;

    private List<BaseFragment> tabFragments;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramOne;
    private String paramTwo;

    public static HomeRichRankFragment newInstance(String param1, String param2) {
        HomeRichRankFragment fragment = new HomeRichRankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rich_rank, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // getPageTitle indexes this array with pager positions, so it needs at least as many
        // entries as tabFragments has, which is two.
        tabTitles = getResources().getStringArray(R.array.array_rich_rank);
        // The child manager nests the rank pages under this fragment's lifecycle rather than the
        // activity's.
        childManager = getChildFragmentManager();

        initTabs();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The pager is built here, after initData has prepared the titles and fragments that the
        // adapter reads.
        setupViewPager();
    }

    private void initTabs() {
        firstRankFragment = HomeRichRankTypeFragment.newInstance("0", "");
        secondRankFragment = HomeRichRankTypeFragment.newInstance("1", "");

        tabFragments = new ArrayList<>();
        tabFragments.add(firstRankFragment);
        tabFragments.add(secondRankFragment);
    }

    private void setupViewPager() {
        // Fixed mode spreads the tabs evenly across the width instead of letting them scroll.
        tabRichRank.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new RankPagerAdapter(childManager);
        vpHomeRichRank.setAdapter(pagerAdapter);
        // With two pages this keeps both attached, so neither rank list is destroyed when
        // switching tabs.
        vpHomeRichRank.setOffscreenPageLimit(2);
        // Tabs take their labels from getPageTitle and follow the pager's current position.
        tabRichRank.setupWithViewPager(vpHomeRichRank);

        vpHomeRichRank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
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

    class RankPagerAdapter extends FragmentStatePagerAdapter {
        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat each page as changed on notifyDataSetChanged and
            // ask getItem for it again.
            return POSITION_NONE;
        }
    }

}
