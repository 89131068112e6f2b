/*
 * Hosts two RecreationDynamicFragment pages under a fixed tab strip. initData fixes the two tab
 * titles and builds both child fragments, with argument "2" first and "1" second. loadData later
 * hands them to a pager adapter on the child fragment manager, so initData must run before
 * loadData or the adapter reads a null list. Tab i shows titles[i] above fragment i.
 */
package com.obsaro.jwrablive.fragments.recreation;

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

public class RecreationDynamicParentFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.tab_recreation_dynamic)
    TabLayout mTabHomeDynamic;
    @Bind(R.id.vp_recreation_dynamic)
    ViewPager mVpHomeDynamic;
    private String mParam1;
    private String mParam2;
    private FragmentManager childManager;
    private RecreationPagerAdapter pagerAdapter;
    /**
     * Indexes match the fragments list; a new page needs an entry in both, or getPageTitle throws
     * for the extra index.
     */
    private String[] titles;
    private RecreationDynamicFragment cityFragment;
    private RecreationDynamicFragment followFragment;

    private List<BaseFragment> fragments;


    public static RecreationDynamicParentFragment newInstance(String param1, String param2) {
        RecreationDynamicParentFragment fragment = new RecreationDynamicParentFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recreation_dynamic_parent, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        titles = new String[]{
                getString(R.string.txt_city_dynamic),
                getString(R.string.txt_follow_dynamic)
        };
        // The child manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        childManager = getChildFragmentManager();
        createFragments();
    }

    @Override
    protected void loadData() {
        super.loadData();
        setupViewPager();
    }

    private void createFragments() {
        cityFragment = RecreationDynamicFragment.newInstance("2", "");
        followFragment = RecreationDynamicFragment.newInstance("1", "");
        fragments = new ArrayList<>();
        fragments.add(cityFragment);
        fragments.add(followFragment);
    }

    private void setupViewPager() {
        mTabHomeDynamic.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new RecreationPagerAdapter(childManager);
        mVpHomeDynamic.setAdapter(pagerAdapter);
        // Builds one tab per page of the adapter set just above, labelled from getPageTitle.
        mTabHomeDynamic.setupWithViewPager(mVpHomeDynamic);
        mVpHomeDynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:

                        break;
                    case 1:

                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class RecreationPagerAdapter extends FragmentStatePagerAdapter {
        public RecreationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances made in createFragments, so each page keeps the fragment that
            // received its "1" or "2" argument.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on notifyDataSetChanged, so all pages are
            // rebuilt rather than kept in place.
            return POSITION_NONE;
        }
    }

}
