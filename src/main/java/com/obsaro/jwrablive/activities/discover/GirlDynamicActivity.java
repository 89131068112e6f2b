/*
 * Shows two GirlDynamicFragment pages, a city page and a follow page, in a ViewPager with fixed
 * tabs and a back button. initData fills the titles array, then the fragments list, then attaches
 * the adapter. The inner adapter reads that list and array directly, so their lengths and order
 * must match. initListeners sets the title bar text and shows the back button, and the button's
 * click finishes the activity.
 */
package com.obsaro.jwrablive.activities.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.fragments.discover.GirlDynamicFragment;

import java.util.ArrayList;
import java.util.List;

public class GirlDynamicActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    /**
     * These are the same instances stored in the fragments list: city at index 0 and follow at
     * index 1.
     */
    private GirlDynamicFragment cityFragment, followFragment;
    private List<BaseFragment> fragments;
    private DynamicPagerAdapter pagerAdapter;
    private String[] titles;

    @Bind(R.id.tab_discover_dynamic)
    TabLayout mTabDynamic;
    @Bind(R.id.vp_discover_dynamic)
    ViewPager mVpDynamic;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBack;

    @OnClick(R.id.titlebar_imgBtn_back)
    public void back() {
        // Closing the activity is the only action the back button has.
        this.finish();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_girl_dynamic);
    }

    @Override
    protected void initData() {
        super.initData();
        // Title order must match the fragment order built in initFragments: index 0 is city, index 1
        // is follow.
        titles = new String[]{getString(R.string.txt_city_dynamic), getString(R.string.txt_follow_dynamic)};
        fragmentManager = getSupportFragmentManager();
        // Must run before initViewPager, because the adapter reads the fragments list for its count
        // and pages as soon as it is set.
        initFragments();
        initViewPager();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(getString(R.string.txt_personal_msg));
        mImgBack.setVisibility(View.VISIBLE);
    }

    private void initFragments() {
        // The city page is created with "2" and the follow page with "1". Both get an empty second
        // argument.
        cityFragment = GirlDynamicFragment.newInstance("2", "");
        followFragment = GirlDynamicFragment.newInstance("1", "");
        fragments = new ArrayList<>();
        fragments.add(cityFragment);
        fragments.add(followFragment);
    }

    private void initViewPager() {
        // Fixed mode lays both tabs across the full width instead of making them scroll.
        mTabDynamic.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new DynamicPagerAdapter(fragmentManager);
        mVpDynamic.setAdapter(pagerAdapter);
        // This runs after setAdapter, so the tabs are built from the adapter's page titles right
        // away, giving one tab per fragment.
        mTabDynamic.setupWithViewPager(mVpDynamic);
        mVpDynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages come from the prebuilt fragments list, and the titles array supplies the tab labels.
     */
    class DynamicPagerAdapter extends FragmentStatePagerAdapter {

        public DynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of making a new one, so position 0 is always
            // cityFragment and position 1 is followFragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // If titles held fewer entries than fragments, asking for a later position here would
            // throw ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed when notifyDataSetChanged
            // is called, so it rebuilds all pages instead of keeping them.
            return POSITION_NONE;
        }
    }
}
