/*
 * Shows the discover tab: a title bar without a back button, a login prompt, and a column of rows
 * that each open another screen. Views arrive through the ButterKnife binding, after which
 * initData sets the title and the row arrows and marks the fragment as set up. onResume and
 * onHiddenChanged reread the global user from FolkApplication.ub and decide whether the login
 * prompt and some rows show. viewClick sends each tap to its screen, going to login first for the
 * gated rows when no user is stored.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.contact.ContactListActivity;
import com.obsaro.jwrablive.activities.discover.GirlDynamicActivity;
import com.obsaro.jwrablive.activities.discover.MyAccessListActivity;
import com.obsaro.jwrablive.activities.discover.RecommendAwardActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.MissionAwardActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.widgets.MessageItemView;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

public class DiscoverFragment extends BaseFragment {

    @Bind(R.id.discover_girl_active)
    MessageItemView mMsgViewActive;
    @Bind(R.id.discover_share_prize)
    MessageItemView mMsgSharePrice;
    @Bind(R.id.discover_task_credits)
    MessageItemView mMsgTaskCredits;      //任务积分
    @Bind(R.id.discover_work_study)
    MessageItemView mMsgWorkStudy;        //WORK & STUDY
    @Bind(R.id.discover_people_plan)
    MessageItemView mPeoplePlan;
    @Bind(R.id.discover_contact)
    MessageItemView mContactList;
    @Bind(R.id.discover_who_viewed)
    MessageItemView mContactAccessList;   // 浏览着列表

    @Bind(R.id.view_login)
    View mLoginView;

    @Bind(R.id.txt_titlebar_title)
    TextView mTvTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageView ivBack;
    /**
     * Cached copy of FolkApplication.ub, refreshed in initData, onResume and onHiddenChanged; it
     * is null when no user is stored.
     */
    private UserBean currentUser;
    /**
     * True only when a user is stored and its customerId is non-empty, so a user object with an
     * empty id counts as logged out.
     */
    private boolean isLoggedIn;
    private String countText = "0";
    /**
     * Cleared at the end of initData; until then onHiddenChanged returns at once without touching
     * the views.
     */
    private boolean uninitialized = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, null);
    }

    @Override
    protected void initData() {
        // The discover tab is shown with no back button, so it is removed from the title bar
        // rather than just hidden.
        ivBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.txt_discover);
        currentUser = FolkApplication.ub;
        mMsgViewActive.setImageArraw(R.drawable.ic_mine_more);
        mMsgSharePrice.setImageArraw(R.drawable.ic_mine_more);
        mMsgTaskCredits.setImageArraw(R.drawable.ic_mine_more);

        mMsgWorkStudy.setImageArraw(R.drawable.ic_mine_more);
        mPeoplePlan.setImageArraw(R.drawable.ic_mine_more);

        mContactList.setImageArraw(R.drawable.ic_mine_more);
        mContactAccessList.setImageArraw(R.drawable.ic_mine_more);
        uninitialized = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        currentUser = FolkApplication.ub;
        isLoggedIn = currentUser != null && !TextUtils.isEmpty(currentUser.customerId);
        if (isLoggedIn) {
            mLoginView.setVisibility(View.GONE);
            // With a user but no token customer id, as ErrorMessages.isEmpty judges it, the viewer
            // list and task rows are hidden and the contact row gets a 10 dp bottom margin,
            // converted to pixels for the screen density.
            if (ErrorMessages.isEmpty(FolkApplication.tokenCustomerId)) {
                mContactAccessList.setVisibility(View.GONE);
                mMsgTaskCredits.setVisibility(View.GONE);
                // The cast assumes the contact row sits directly in a LinearLayout; any other
                // parent would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContactList.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dip2px(getActivity(), 10.0F);
                mContactList.setLayoutParams(layoutParams);
            } else {
                mContactAccessList.setVisibility(View.VISIBLE);
                mMsgTaskCredits.setVisibility(View.VISIBLE);
                mContactAccessList.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContactList.getLayoutParams();
                // The margin is reset to zero because the other branch may have set it on an
                // earlier resume.
                layoutParams.bottomMargin = 0;
                mContactList.setLayoutParams(layoutParams);
                // This last call overrides the VISIBLE set above: the task row shows only when the
                // user's sex field is exactly the string "1", so null or any other value hides it.
                mMsgTaskCredits.setVisibility("1".equals(currentUser.sex) ? View.VISIBLE : View.GONE);
            }
        } else {
            // Logged out: the login view is shown and the task row hidden. The other rows keep
            // whatever visibility an earlier resume gave them.
            mLoginView.setVisibility(View.VISIBLE);
            mMsgTaskCredits.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (uninitialized) {
            return;
        }
        currentUser = FolkApplication.ub;
        // Showing the fragment refreshes only the login prompt; row visibility is left as it is
        // until the next onResume.
        if (!hidden) {
            isLoggedIn = currentUser != null && !TextUtils.isEmpty(currentUser.customerId);
            if (isLoggedIn) {
                mLoginView.setVisibility(View.GONE);
            } else {
                mLoginView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @OnClick({R.id.discover_contact, R.id.discover_who_viewed, R.id.discover_share_prize, R.id.discover_girl_active,
            R.id.discover_task_credits, R.id.discover_work_study, R.id.discover_people_plan, R.id.btn_login})
    public void viewClick(View view) {
        // Each case matches one of the ids in the annotation above; an id with no case falls
        // through and nothing happens.
        switch (view.getId()) {
            // 登录
            case R.id.btn_login:
                // The login button opens LoginActivity whether or not a user is stored.
                Intent loginIn = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(loginIn);
                break;
            case R.id.discover_girl_active:
                // The gated rows test only whether a user object exists, not its customerId as
                // onResume does, so a stored user with an empty id goes on to the target screen.
                if (null == FolkApplication.ub) {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                } else {
                    ActivityNavigator.startActivity(getActivity(), GirlDynamicActivity.class, null);
                }
                break;
            case R.id.discover_contact:
                if (null == FolkApplication.ub) {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                } else {
                    Intent contactIntent = new Intent(getActivity(), ContactListActivity.class);
                    getActivity().startActivity(contactIntent);
                }
                break;
            case R.id.discover_who_viewed:
                if (null == FolkApplication.ub) {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                } else {
                    ActivityNavigator.startActivity(getActivity(), MyAccessListActivity.class, null);
                }
                break;
            case R.id.discover_task_credits:
                if (null == FolkApplication.ub) {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                } else {
                    ActivityNavigator.startActivity(getActivity(), MissionAwardActivity.class, null);
                }
                break;
            case R.id.discover_share_prize:
                if (null == FolkApplication.ub) {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                } else {
                    startActivity(new Intent(getActivity(), RecommendAwardActivity.class));
                }
                break;
            case R.id.discover_work_study:
                // The two partner rows need no login: each opens WebActivity with a page address
                // passed under HttpUrls.urlKey.
                Intent workstudy = new Intent(getActivity(), WebActivity.class);
                workstudy.putExtra(HttpUrls.urlKey, HttpUrls.studentPartnerCnPage);
                startActivity(workstudy);
                break;
            case R.id.discover_people_plan:
                Intent peopleplan = new Intent(getActivity(), WebActivity.class);
                peopleplan.putExtra(HttpUrls.urlKey, HttpUrls.cityPartnerCnPage);
                startActivity(peopleplan);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
