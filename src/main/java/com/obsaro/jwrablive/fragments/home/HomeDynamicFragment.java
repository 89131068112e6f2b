/*
 * Hosts two HomeDynamicTypeFragment pages in a ViewPager linked to a TabLayout, managed through
 * the child fragment manager. initData builds the titles and the fragment list, and loadData then
 * builds the adapter that indexes both, so that order is required. A page-change listener shows a
 * tip banner only on the second page. Once the user closes the banner, a preference flag keeps it
 * hidden.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页动态Fragment
 */
public class HomeDynamicFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Child manager, so the pager's pages are held by this fragment rather than by the activity.
     */
    private FragmentManager mChildFragmentManager;

    @Bind(R.id.tab_home_dynamic)
    TabLayout mTabHomeDynamic;
    @Bind(R.id.vp_home_dynamic)
    ViewPager mVpHomeDynamic;
    @Bind(R.id.rl_dynamic_tips)
    RelativeLayout mRlDynamicTips;
    @Bind(R.id.img_notify_close)
    ImageView imgClose;


    private DynamicPagerAdapter mPagerAdapter;
    /**
     * Parallel to mTitles. Index 0 is the page created with "2" and index 1 the one created with
     * "1", and both the adapter and onPageSelected rely on this order.
     */
    private List<BaseFragment> mFragments;
    private String[] mTitles;

    private HomeDynamicTypeFragment mCityFragment;
    private HomeDynamicTypeFragment mFollowFragment;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeDynamicFragment.
     */
    public static HomeDynamicFragment newInstance(String param1, String param2) {
        // Arguments are kept in a Bundle so the platform restores them with the fragment, and
        // onCreate reads them back.
        HomeDynamicFragment fragment = new HomeDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeDynamicFragment() {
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
        return inflater.inflate(R.layout.fragment_home_dynamic, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Titles and fragments are built here, before loadData creates the adapter that reads
        // both.
        mTitles = new String[]{getString(R.string.txt_city_dynamic), getString(R.string.txt_follow_dynamic)};
        mChildFragmentManager = getChildFragmentManager();
        createFragments();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Depends on initData having filled mFragments and mTitles.
        setupViewPager();
    }

    /**
     * 创建首页动态碎片
     */
    private void createFragments() {
        mCityFragment = HomeDynamicTypeFragment.newInstance("2", "");
        mFollowFragment = HomeDynamicTypeFragment.newInstance("1", "");

        mFragments = new ArrayList<>();
        mFragments.add(mCityFragment);
        mFragments.add(mFollowFragment);
    }

    /**
     * 配置动态部分的ViewPager
     */
    private void setupViewPager() {
        // Fixed mode shows both tabs at once without scrolling.
        mTabHomeDynamic.setTabMode(TabLayout.MODE_FIXED);
        mPagerAdapter = new DynamicPagerAdapter(mChildFragmentManager);
        mVpHomeDynamic.setAdapter(mPagerAdapter);
        // Links the tab bar to the pager, so the tabs take their labels from getPageTitle and
        // follow page changes.
        mTabHomeDynamic.setupWithViewPager(mVpHomeDynamic);

        mVpHomeDynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only the two existing positions reach updateTips, and the tip is not evaluated
                // until the first page change.
                switch (position) {
                    case 0:
                        updateTips(0);
                        break;

                    case 1:
                        updateTips(1);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 更新关注提示
     */
    private void updateTips(int position) {
        // Each call replaces the close listener. Closing hides the banner and stores the flag, so
        // later calls keep it hidden.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlDynamicTips.setVisibility(View.GONE);
                PrefsUtil.putBoolean(getActivity(), "DYNAMIC_FOLLOW_TIPS_FLAG", true);
            }
        });

        // The banner is shown only on position 1 and only while the flag is unset.
        if (PrefsUtil.getBoolean(getActivity(), "DYNAMIC_FOLLOW_TIPS_FLAG", false) || position != 1) {
            mRlDynamicTips.setVisibility(View.GONE);
        } else {
            mRlDynamicTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态碎片适配器
     */
    class DynamicPagerAdapter extends FragmentStatePagerAdapter {
        public DynamicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances made in createFragments rather than building new ones.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
            // it rebuilds them.
            return POSITION_NONE;
        }
    }
}
