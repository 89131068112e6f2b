/*
 * Shows the share-award screen: a title bar, a share-count label and a one-page ViewPager holding
 * an InvitationPersonFragment, with links to a tips web page and to a share screen. State is
 * filled in stages. initData sets the title, the screen width and the page fragment. initView
 * sizes the indicator and attaches the adapter. onStart copies the arguments into the count label.
 * The adapter hands out invitationFragment, so it must exist before the pager asks for page 0.
 * Every click arrives at onClick, which dispatches on the view id.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.common.ShareToPraiseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ScreenUtil;

public class ShareAwardFragment extends BaseFragment {

    @Bind(R.id.comment_rbtn_my_viewed)
    TextView mCommentRbtnMyViewed;
    @Bind(R.id.comment_rbtn_my)
    TextView mCommentRbtnMy;
    @Bind(R.id.comment_vpager_content)
    ViewPager mCommentVpagerContent;
    @Bind(R.id.vpager_indicater)
    RelativeLayout mPagerIndicater;
    @Bind(R.id.tex_diret_person_count)
    TextView mTexPersonCount;
    @Bind(R.id.text_direct_inviteCount)
    TextView mTexInviteCount;
    @Bind(R.id.tex_direct_photo)
    ImageView mTexPhoto;
    @Bind(R.id.text_mu_pai_min)
    TextView mTexShareTopNum;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    /**
     * Bundle keys written by newInstance and read back in onStart.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Raw first argument. The value "0" is shown as a placeholder rather than as a count.
     */
    private String shareCount;
    private String secondParam;

    /**
     * Screen width in pixels, taken in initData. setupViewPager stretches the indicator to this
     * width.
     */
    private int screenWidth;
    private int currentPage; // 当前页
    private LinearLayout.LayoutParams indicatorParams;
    private InvitationPersonFragment invitationFragment;

    /**
     * Keeps the indicator's size fixed during swipes and records the selected page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Reapplies the same full-width params on every scroll callback, so the indicator's
            // width stays at screenWidth throughout a swipe.
            mPagerIndicater.setLayoutParams(indicatorParams);
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Both strings travel in the arguments bundle, which the framework restores along with the
     * fragment when it is recreated.
     */
    public static ShareAwardFragment newInstance(String param1, String param2) {
        ShareAwardFragment fragment = new ShareAwardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reading the arguments in onStart refreshes the label each time the fragment starts. A
        // fragment without arguments leaves the label as it was inflated.
        if (getArguments() != null) {
            shareCount = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
            // For example, "0" is displayed as "- -" and "12" is displayed as "12".
            mTexShareTopNum.setText("0".equals(shareCount) ? "- -" : shareCount);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the container passed and attachToRoot false, the container's layout params apply to
        // the root, but the view is not added to it here.
        View rootView = inflater.inflate(R.layout.fragment_direct_hty, container, false);
        return rootView;
    }


    @Override
    protected void initData() {
        super.initData();
        mBack.setVisibility(View.VISIBLE);
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(R.string.title_share_award);
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        // Created once here. getPageFragment returns this same instance for page 0.
        invitationFragment = InvitationPersonFragment.newInstance("2");

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        setupViewPager();


    }

    private void setupViewPager() {
        // The cast requires the indicator's parent to be a LinearLayout. The params object is kept
        // so the scroll listener can reapply it.
        indicatorParams = (LinearLayout.LayoutParams) mPagerIndicater.getLayoutParams();
        indicatorParams.width = screenWidth;

        mPagerIndicater.setLayoutParams(indicatorParams);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        AwardPagerAdapter adapter = new AwardPagerAdapter(getChildFragmentManager());
        mCommentVpagerContent.setAdapter(adapter);
        mCommentVpagerContent.setOnPageChangeListener(pageChangeListener);
        // Setting the listener does not report the initial page, so page 0 is recorded by calling
        // onPageSelected directly.
        pageChangeListener.onPageSelected(0);

    }

    @Override
    @OnClick({R.id.comment_rbtn_my_viewed, R.id.comment_rbtn_my, R.id.img_direct_back,
            R.id.tex_direct_friend, R.id.tex_share_tips, R.id.titlebar_imgBtn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Back finishes the whole host activity rather than popping a back stack.
                getActivity().finish();
                break;
            case R.id.tex_share_tips:
                Intent tipIntent = new Intent(getActivity(), WebActivity.class);
                // WebActivity receives the share-tips URL under the key HttpUrls.urlKey.
                tipIntent.putExtra(HttpUrls.urlKey, HttpUrls.shareTipsPage);
                startActivity(tipIntent);
                break;
            case R.id.tex_direct_friend:
                UserBean userBean = FolkApplication.ub;
                // With no user in FolkApplication.ub, the tap does nothing.
                if (userBean != null) {
                    PostingBean postingBean = new PostingBean();
                    // When sex is "0", the photo is sent as videoFrame with status "1". Any other
                    // value, null included, sends it as photo with sex "1". Both branches carry
                    // the token customer id and the user's share code.
                    if ("0".equals(userBean.sex)) {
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
                    Intent toShareIntent = new Intent(getActivity(), ShareToPraiseActivity.class);
                    toShareIntent.putExtra("PostingBean", postingBean);
                    // The share screen receives the bean under "PostingBean" and the share type
                    // "0" under "ShareType".
                    toShareIntent.putExtra("ShareType", "0");
                    startActivity(toShareIntent);
                }
                break;

            case R.id.comment_rbtn_my_viewed:
                // The two tab views select pages by index, and the page change listener then
                // records the new currentPage.
                mCommentVpagerContent.setCurrentItem(0);
                break;
            case R.id.comment_rbtn_my:
                mCommentVpagerContent.setCurrentItem(1);
                break;
        }
    }


    /**
     * Position 0 returns the shared invitationFragment. Any other position returns a new empty
     * Fragment.
     */
    private Fragment getPageFragment(int position) {
        Fragment fragment = new Fragment();
        switch (position) {
            case 0:
                fragment = invitationFragment;
                break;
        }
        return fragment;
    }

    // viewpager 适配器
    class AwardPagerAdapter extends FragmentPagerAdapter {

        public AwardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment for that position is attached
         * yet, and then keeps the one it gets.
         */
        @Override
        public Fragment getItem(int position) {
            // 找相应的 fragment
            return getPageFragment(position);
        }

        @Override
        public int getCount() {
            // With a count of one, the adapter only ever requests position 0.
            return 1;
        }
    }
}
