/*
 * Shows two feed pages in a ViewPager with fixed tabs, plus a tip image tied to the second tab.
 * initData builds the titles, the child fragment manager and the two feed fragments. loadData then
 * wires the adapter, tabs and page listener from those fields, so initData must run first. The tip
 * fades in until the user taps it or selects the second page. Either action hides it and saves a
 * true preference flag, which keeps it hidden on later loads.
 */
package com.obsaro.jwrablive.fragments.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.tab_home_new)
    TabLayout mTabHomeNew;
    @Bind(R.id.vp_home_new)
    ViewPager mVpHomeNew;

    @Bind(R.id.img_new_tips)
    ImageView mImgNewTips;


    private String mParam1;
    private String mParam2;
    private FragmentManager mChildFragmentManager;
    private HomeNewFeedTypeFragment mCertifiedFragment, mNotCertifiedFragment;
    private TabPagerAdapter mPagerAdapter;
    public  int pageLimit = 4;
    private List<BaseFragment> mFragments;
    private String[] mTabTitles;
    private HomeFragment mParentFragment;
    private int mCurrentPage = 0;
    private Drawable mTabIcon;

    /**
     * Both values go into the arguments bundle under the two param keys, and that bundle is kept
     * when the fragment is recreated.
     */
    public static HomeNewFragment newInstance(String param1, String param2) {
        HomeNewFragment fragment = new HomeNewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeNewFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home_new, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Holds one title per feed fragment. setupTabs and createTabView index this array by tab
        // position, so its length must match mFragments.
        mTabTitles = new String[]{getString(R.string.txt_new_self), getString(R.string.txt_new_not_certified)};
        mChildFragmentManager = getChildFragmentManager();
        // Throws ClassCastException if the parent is not a HomeFragment. A fragment with no parent
        // stores null.
        mParentFragment = (HomeFragment) getParentFragment();
        initFeedFragments();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Relies on the fields filled by initData, and would fail on a null list or manager if it
        // ran first.
        initViewPager();

    }

    private void initFeedFragments() {
        // List order here is page order, so the feed built with "1" is page 0 and the feed built
        // with "0" is page 1.
        mCertifiedFragment = HomeNewFeedTypeFragment.newInstance("1", "");
        mNotCertifiedFragment = HomeNewFeedTypeFragment.newInstance("0", "");
        mFragments = new ArrayList<>();
        mFragments.add(mCertifiedFragment);
        mFragments.add(mNotCertifiedFragment);
    }

    private void initViewPager() {
        mTabHomeNew.setTabMode(TabLayout.MODE_FIXED);
        mPagerAdapter = new TabPagerAdapter(mChildFragmentManager);
        mVpHomeNew.setAdapter(mPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so those tabs must exist before
        // setupTabs edits them.
        mTabHomeNew.setupWithViewPager(mVpHomeNew);
        setupTabs();
        mVpHomeNew.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mCurrentPage mirrors the selected page. With two pages, every selection hits one
                // of these cases.
                switch (position) {
                    case 0:
                        mCurrentPage = 0;
                        break;
                    case 1:
                        mCurrentPage = 1;
                        //切换页面隐藏图标后将再也不会显示
                        hideNewTips();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTipsAnimation();
    }

    /**
     * Does nothing if the view is unbound or already hidden, so the preference is written only
     * when a visible tip is hidden.
     */
    public void hideNewTips(){
        if (mImgNewTips != null){
            if (mImgNewTips.getVisibility() == View.VISIBLE){
                mImgNewTips.setVisibility(View.GONE);
                PrefsUtil.putBoolean(getActivity(),"NOT_CERTIFY_TIPS_FLAG",true);
            }
        }
    }

    private void initTipsAnimation() {
        // These are freshly inflated tab views from createTabView, separate from the custom views
        // that setupTabs placed in the tabs.
        TextView firstTabTitle = (TextView) mPagerAdapter.createTabView(0).findViewById(R.id.txt_tab_title);
        TextView secondTabTitle = (TextView) mPagerAdapter.createTabView(1).findViewById(R.id.txt_tab_title);
        firstTabTitle.setTextColor(getResources().getColor(R.color.gray));
        secondTabTitle.setTextColor(getResources().getColor(R.color.text_login_btn_no));
        // The default is false, so the tip shows until a dismissal stores true. A saved true hides
        // it at once, with no animation.
        if (PrefsUtil.getBoolean(getActivity(),"NOT_CERTIFY_TIPS_FLAG",false)){
            mImgNewTips.setVisibility(View.GONE);
        }else{
            mImgNewTips.setVisibility(View.VISIBLE);
        // Fades the tip from 10% to full opacity over one second, once.
        AlphaAnimation alphaAnimation=new AlphaAnimation(0.1f,1);
            alphaAnimation.setDuration(1000);
            mImgNewTips.setAnimation(alphaAnimation);
            alphaAnimation.start();
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
        }
        // Tapping the tip is the second way to dismiss it, and it stores the same flag that
        // hideNewTips writes.
        mImgNewTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgNewTips.setVisibility(View.GONE);
                PrefsUtil.putBoolean(getActivity(),"NOT_CERTIFY_TIPS_FLAG",true);
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    private void setupTabs() {

        // Sets plain tab text first, and the second loop then swaps in custom views that set the
        // same titles. getTabAt returns null past the tab count, so this loop needs at least as
        // many tabs as titles.
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabHomeNew.getTabAt(i).setText(mTabTitles[i]);
        }
        for (int i = 0; i < mTabHomeNew.getTabCount(); i++) {
            TabLayout.Tab tab = mTabHomeNew.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mPagerAdapter.createTabView(i));
            }
        }

    }


    /**
     * Serves the page fragments from mFragments by position, and builds the custom tab views.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View createTabView(int position) {
            // The view is inflated without a parent, so the caller decides where it goes. Example:
            // position 1 gives the second title with the icon on its left and 20 px of padding,
            // while position 0 gives the first title with no drawables.
            View view = LayoutInflater.from(HomeNewFragment.this.getActivity()).inflate(R.layout.custom_tab, null);
            TextView tabTextView = (TextView) view.findViewById(R.id.txt_tab_title);
            tabTextView.setText(mTabTitles[position]);
            mTabIcon = getResources().getDrawable(R.drawable.ic_new_tab_icon);
            if (position == 1) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // come from its minimum size.
                mTabIcon.setBounds(0, 0, mTabIcon.getMinimumWidth(), mTabIcon.getMinimumHeight());
                tabTextView.setCompoundDrawables(mTabIcon, null, null, null);
                tabTextView.setCompoundDrawablePadding(20);
            } else {
                tabTextView.setCompoundDrawables(null, null, null, null);
            }
            return view;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Left empty, so the adapter never detaches or removes a page fragment when it leaves the
         * screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    class StateTabAdapter extends FragmentStatePagerAdapter {

        public StateTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        /**
         * POSITION_NONE tells ViewPager that every page has changed, so notifyDataSetChanged
         * rebuilds all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
