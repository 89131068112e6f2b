/*
 * Shows a two-tab screen: a title bar, two tab labels, an indicator bar half the screen wide, and
 * a pager with swiping turned off. The pager holds an invitation-comment fragment and a
 * push-view-comment fragment, and each gets the customerId passed in the intent. initData must run
 * before initWidget, because initViewPager reads screenWidth, tabViews and both fragments. Tab
 * taps only move the pager, and pageChangeListener then moves the indicator and recolors the tabs.
 */
package com.obsaro.jwrablive.activities.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.common.InvitationCommentFragment;
import com.obsaro.jwrablive.fragments.common.PushViewCommentFragment;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 评判详情查看页面
 */
public class CommentDetailActivity extends BaseActivity {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.comment_rbtn_invite)
    TextView mCommentRbtnInvite;
    @Bind(R.id.comment_rbtn_watch)
    TextView mCommentRbtnWatch;
    @Bind(R.id.vpager_indicater)
    RelativeLayout mPagerIndicater;
    @Bind(R.id.comment_vpager_content)
    CustomViewPager mCommentVpagerContent;
    // 当前选中Tab的index
    private int currentPage;
    // 标签页的文字
    private List<TextView> tabViews;
    // Fragment集合
    private InvitationCommentFragment invitationFragment;
    private PushViewCommentFragment pushViewFragment;
    // 传递的customerId
    private String customerId = "";
    private int screenWidth;
    private LinearLayout.LayoutParams indicatorParams;

    @Override
    public void initView() {
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        screenWidth = ScreenUtil.getScreenWidth(activity);
        // 获取传递的值
        Bundle mBundle = getIntent().getExtras();
        if (null != mBundle) {
            customerId = mBundle.getString("customerId");
        }

        // List index equals pager position: 0 is the invite tab and 1 is the watch tab.
        // onPageSelected relies on this when it indexes by currentPage.
        tabViews = new ArrayList<TextView>();
        // 两个标签页Tab
        tabViews.add(mCommentRbtnInvite);
        tabViews.add(mCommentRbtnWatch);
        // 两个Fragement
        invitationFragment = new InvitationCommentFragment();
        // One instance of each fragment is kept for the activity's life, and createPageFragment
        // hands back these same objects.
        pushViewFragment = new PushViewCommentFragment();
        // 滑动禁止
        mCommentVpagerContent.setScanScroll(false);
    }

    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTxtTitlebarTitle.setText(StringUtils2.getString(activity, R.string.txt_evaluate_detail_title));
        initViewPager();
    }

    private void initViewPager() {
        // The cast requires the indicator's parent to be a LinearLayout, or a ClassCastException
        // is thrown. On a 1080 px wide screen the indicator becomes 540 px wide.
        indicatorParams = (LinearLayout.LayoutParams) mPagerIndicater.getLayoutParams();
        indicatorParams.width = screenWidth / 2;
        mPagerIndicater.setLayoutParams(indicatorParams);
        CommentPagerAdapter commentPagerAdapter = new CommentPagerAdapter(getSupportFragmentManager());
        mCommentVpagerContent.setAdapter(commentPagerAdapter);
        mCommentVpagerContent.setOnPageChangeListener(pageChangeListener);
        // 初始化第0个
        pageChangeListener.onPageSelected(0);
    }

    // 页面切换监听器
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Halving both terms maps a full page of travel to half the screen. With screenWidth
            // 1080, a drag from page 0 with positionOffsetPixels 540 gives leftMargin 270; page 1
            // at rest gives 540.
            indicatorParams.leftMargin = screenWidth * position / 2 + positionOffsetPixels / 2;
            mPagerIndicater.setLayoutParams(indicatorParams);
        }

        public void onPageSelected(int position) {
            currentPage = position;
            // Also reached directly from initViewPager() on the UI thread; runOnUiThread then runs the block
            // at once.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The bound of 2 matches the tab count and getCount. Every tab is reset to
                    // gray before the selected one gets the primary color.
                    for (int i = 0; i < 2; i++) {
                        tabViews.get(i).setTextColor(Color.parseColor("#9a9a9a"));
                    }
                    // currentPage is read when the Runnable runs, not captured from position.
                    tabViews.get(currentPage).setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            });
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    @OnClick({R.id.comment_rbtn_invite, R.id.comment_rbtn_watch, R.id.titlebar_imgBtn_back})
    public void onClick(View v) {
        // The tab cases only change the pager item; highlighting and indicator movement come from
        // pageChangeListener.
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back://左侧返回按钮
                finish();
                break;
            // 顶部标签切换监听
            case R.id.comment_rbtn_invite:
                mCommentVpagerContent.setCurrentItem(0);
                break;

            case R.id.comment_rbtn_watch:
                mCommentVpagerContent.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    /**
     * 构造所有的页面
     */
    class CommentPagerAdapter extends FragmentPagerAdapter {

        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when it has no fragment for that position
         * already added to the FragmentManager.
         */
        public Fragment getItem(int position) {
            return createPageFragment(position);
        }

        public int getCount() {
            // Must stay 2 to match the two tabs and the two positions createPageFragment handles.
            return 2;
        }

    }

    /**
     * Only positions 0 and 1 yield a fragment; any other value leaves fragment null, and
     * setArguments would throw. getCount keeps positions inside that range.
     */
    private Fragment createPageFragment(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // A fresh Bundle is built on each call, so the fragment gets the current customerId under
        // the key "customerId".
        bundle.putString("customerId", customerId);
        if (position == 0) {
            fragment = invitationFragment;
        } else if (position == 1) {
            fragment = pushViewFragment;
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
