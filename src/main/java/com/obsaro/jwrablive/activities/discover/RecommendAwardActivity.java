/*
 * Shows the recommendation rewards screen: five tabs over a ViewPager, each backed by a ranking or
 * invitation list fragment, plus the current user's avatar, three reward count texts, and buttons
 * to go back, open the rules page or share an invitation. initFragments builds the titles and
 * fragments, and initViewPager hands them to a pager adapter that reads both lists by position.
 * The counts are filled in through setRewardCounts. The invite button builds a PostingBean from
 * the logged-in user and opens a share dialog whose outcome comes back through shareListener, with
 * onActivityResult passing results on to the share SDK.
 */
package com.obsaro.jwrablive.activities.discover;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.dialogs.ShareDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.fragments.discover.PraiseRankFragment;
import com.obsaro.jwrablive.fragments.mine.InvitationPersonFragment;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐奖励
 *
 */
public class RecommendAwardActivity extends BaseActivity {
    @Bind(R.id.tab_invitation_praise)
    TabLayout mTabInvitationPraise;
    @Bind(R.id.vp_invitation_praise)
    ViewPager mVpInvitationPraise;
    @Bind(R.id.img_praise_head)
    ImageView mImgHead;
    @Bind(R.id.txt_person_credits)
    TextView mTxtPersonCredits;
    @Bind(R.id.txt_person_count)
    TextView mTxtPersonCount;
    @Bind(R.id.txt_shop_count)
    TextView mTxtShopCount;
    /**
     * 标签标题
     */
    private String[] tabTitles;
    /**
     * Kept in the same order and length as tabTitles, because the adapter takes page i from here
     * and its title from tabTitles[i].
     */
    private List<BaseFragment> fragments;
    /**
     * 获取管理者
     */
    private FragmentManager fragmentManager;
    /**
     * 适配器
     */
    private RecommendPagerAdapter pagerAdapter;
    InvitationPersonFragment invitationFragment;
    PraiseRankFragment firstRankFragment;
    PraiseRankFragment secondRankFragment;
    private PraiseRankFragment thirdRankFragment;
    private InvitationPersonFragment secondInvitationFragment;
    /**
     * 分享弹出框
     */
    private ShareDialogFragment shareDialog;

    /**
     * 设置视图
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_recommend_award);
    }

    @Override
    protected void initData() {
        super.initData();
        // initFragments must run first, since initViewPager builds the adapter over the list and
        // titles it creates. Both steps use the bound view fields, so binding must already have
        // happened.
        initFragments(); //初始化数据
        // The avatar load after this reads FolkApplication.ub.photo, so a user bean has to be set
        // when this screen starts. One drawable serves as both the placeholder and the error
        // image.
        initViewPager(); //配置
        //个人头像
        Glide.with(this).load(FolkApplication.ub.photo).transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                .placeholder(R.drawable.ic_male_forbid)
                .error(R.drawable.ic_male_forbid)
                .into(mImgHead);
    }

    /**
     * 设置推广人员的数目和对应的奖励
     *
     * @param credits
     * @param count
     * @param shop
     */
    public void setRewardCounts(String credits , String count , String shop) {
        // Only mTxtPersonCount is tested, but the binder sets and clears all three text views
        // together, so it stands for the rest. Before binding or after unbind the call is simply
        // ignored.
        if (mTxtPersonCount != null) {
            mTxtPersonCount.setText(count);
            mTxtPersonCredits.setText(credits);
            mTxtShopCount.setText(shop);
        }
    }

    /**
     * 初始化数据
     */
    private void initFragments() {
        // There are five titles, matching the five fragments added below one for one. A new tab
        // needs an entry in both lists at the same position, or getPageTitle will index out of
        // range or mislabel a page.
        tabTitles = new String[]{getString(R.string.text_jiangli_pah) , getString(R.string.text_rensph) , getString(R.string.text_my_invi) , getString(R.string.txt_rec_shop_top) , getString(R.string.txt_rec_shop)
        };
        //获取fm
        fragmentManager = getSupportFragmentManager();
        //设置Fragment
        firstRankFragment = PraiseRankFragment.newInstance("0" , "1");
        secondRankFragment = PraiseRankFragment.newInstance("1" , "3");
        invitationFragment = InvitationPersonFragment.newInstance("2");
        thirdRankFragment = PraiseRankFragment.newInstance("2" , "4");
        secondInvitationFragment = InvitationPersonFragment.newInstance("5");

        // List order decides pager order: ranking, ranking, invitation, ranking, invitation.
        fragments = new ArrayList<>();
        fragments.add(firstRankFragment);
        fragments.add(secondRankFragment);
        fragments.add(invitationFragment);
        fragments.add(thirdRankFragment);
        fragments.add(secondInvitationFragment);
    }

    /**
     * 配置
     */
    private void initViewPager() {
        //设置tab布局
        mTabInvitationPraise.setTabMode(TabLayout.MODE_FIXED);
        //实例化PagerAdapter适配器
        pagerAdapter = new RecommendPagerAdapter(fragmentManager);
        //为ViewPager设置adapter
        mVpInvitationPraise.setAdapter(pagerAdapter);
        //设置ViewPager缓存limit
        mVpInvitationPraise.setOffscreenPageLimit(4);
        //与TabLayout产生关联
        mTabInvitationPraise.setupWithViewPager(mVpInvitationPraise);
        // With five pages and the offscreen limit of 4 set above, every page stays created
        // wherever the user is: from page 0, pages 1 to 4 are kept; from page 4, pages 0 to 3 are
        // kept.
        mVpInvitationPraise.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 页面滚动
             * @param position
             * @param positionOffset
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position , float positionOffset , int positionOffsetPixels) {
            }

            /**
             * 页面选择
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        break;
                }
            }

            /**
             * 页面滚动状态
             * @param state
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @OnClick({R.id.img_back , R.id.txt_praise_rule , R.id.txt_to_invite_people})
    public void setClickListener(View v) {
        // These three ids are the ones the binder wires to this method. An id added to @OnClick
        // also needs its own case here, or its click does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            //奖励规则
            case R.id.txt_praise_rule:
                // The rules page opens in WebActivity, which receives the page address under the
                // HttpUrls.urlKey extra.
                Intent webIntent = new Intent(RecommendAwardActivity.this , WebActivity.class);
                webIntent.putExtra(HttpUrls.urlKey , HttpUrls.shareTipsPage);
                startActivity(webIntent);
                break;

            //立即邀请人员
            case R.id.txt_to_invite_people:
                // Nothing happens without a user bean. Both branches copy the user's photo,
                // customer token and code. When sex is "0", the photo goes into videoFrame and
                // status is set to "1"; for any other value, the photo goes into photo and status
                // is left unset.
                UserBean userBean = FolkApplication.ub;
                if (userBean != null) {
                    PostingBean postingBean = new PostingBean();
                    if ( "0".equals( userBean.sex )) {
                        postingBean.videoFrame = FolkApplication.ub.photo;
                        postingBean.status = "1";
                        postingBean.sex = "0";
                        postingBean.customerId = FolkApplication.tokenCustomerId;
                        postingBean.shareCode = FolkApplication.ub.code;
                    } else {
                        postingBean.photo = FolkApplication.ub.photo;
                        postingBean.sex = "1";
                        postingBean.customerId = FolkApplication.tokenCustomerId;
                        postingBean.shareCode = FolkApplication.ub.code;
                    }
                    // The dialog is kept in shareDialog so shareListener can dismiss it on
                    // success. It is shown with the platform fragment manager, not the support one
                    // the pager uses, and its listener is attached right after show.
                    shareDialog = ShareDialogFragment.newInstance("0" , postingBean);
                    shareDialog.show(getFragmentManager() , "");
                    shareDialog.setShareListener(shareListener);
                }
                break;
        }
    }

    /**
     * 分享回调监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            // On success, the dialog is closed if one was opened, and the toast uses the
            // application context rather than the activity.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            ToastUtil.show(FolkApplication.mAppContext , RecommendAwardActivity.this.getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform , Throwable t) {
            LogUtil.log(t.getMessage() + "platform" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            // A cancel from QQ or QZONE is only logged; every other platform also shows a cancel
            // toast.
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                LogUtil.log("-------------platplatform-----" + platform);
            } else {
                ToastUtil.show(FolkApplication.mAppContext , RecommendAwardActivity.this.getString(R.string.share_cancel));
            }

        }
    };

    /**
     * view适配器
     */
    class RecommendPagerAdapter extends FragmentStatePagerAdapter {
        public RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instances built in initFragments each time the pager asks, rather
            // than creating new fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
            // each one is removed and requested again through getItem.
            return POSITION_NONE;
        }
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // The result is forwarded to UMShareAPI after the default handling, so the share SDK can
        // process results returned by the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode , resultCode , data);
    }
}
