/*
 * Shows the signed-in user's invitation reward summary: how many people were invited and the
 * reward amount, fetched through BannerApi and written into two text views. Clicks on the title
 * bar and buttons all come to onClick. Depending on the view, it finishes the activity, reopens
 * MainActivity with a flag naming the chosen next step, or stacks the rule fragment over this one.
 * The empty layout covers the screen until the summary request ends, and tapping it retries the
 * request.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.GetShareDataBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.text.DecimalFormat;

/**
 * 奖励FM
 */
public class PrizeFragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    @Bind(R.id.btn_next)
    Button nextBtn;

    @Bind(R.id.btn_next_invite)
    Button mInviteBtn;

    @Bind(R.id.txt_mine_prize_person_account)
    TextView mPersonAccount;

    @Bind(R.id.txt_mine_prize_person_account2)
    TextView mPersonAccount2;

    @Bind(R.id.txt_prize_tips)
    TextView mTips;

    @Bind(R.id.txt_titlebar_save)
    TextView mPrizeRule;

    @Bind(R.id.emptyLayout_income)
    EmptyLayout mEmptyLayout;

    @Bind(R.id.layout_prize)
    LinearLayout mLinearLayout;

    //定位到Fragment Manager
    private FragmentManager fragmentManager;
    private RelativeLayout rootLayout;
    private ImageView bannerImage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout parameters for the
        // fragment_prize root.
        View view = inflater.inflate(R.layout.fragment_prize, null);
        return view;
    }

    @Override
    protected void initData() {
        // onClick uses this fragment manager to add the rule fragment.
        fragmentManager = getFragmentManager();

        bannerImage = new ImageView(context);
        rootLayout = new RelativeLayout(context);
        // The banner is full width and 0.24 times FolkApplication.width tall, truncated to an int:
        // a width of 1080 gives a height of 259.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (0.24 * FolkApplication.width));
        bannerImage.setLayoutParams(bannerParams);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rootLayout.addView(bannerImage);

        //加载奖励信息
        this.loadPrizeData();
        // Tapping the empty layout retries the request and shows the loading state while it runs.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPrizeData();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTxtTitleBarTitle.setText(R.string.title_prize);
        // The tips text is HTML so that the number 20 between the two string resources is drawn in
        // a separate color.
        mTips.setText(Html.fromHtml(getString(R.string.text_prize1) + "<font color='#ff9794'> 20 </font>" + getString(R.string.text_prize2)));

        mPrizeRule.setText(R.string.text_prize_gz);

        //返回
        mBack.setOnClickListener(this);
        // The fragment is the click listener for all four controls, and onClick tells them apart
        // by view id.
        nextBtn.setOnClickListener(this);
        //下一步，参加邀请
        mInviteBtn.setOnClickListener(this);
        //奖励规则
        mPrizeRule.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mPrizeRule.setVisibility(View.VISIBLE);
    }

    /***
     * 加载奖励统计数据
     */
    private void loadPrizeData() {
        // No request is made without a signed-in user.
        if (FolkApplication.ub != null) {
            BannerApi bannerApi = new BannerApi();
            String customerId = FolkApplication.ub.customerId;
            try {
                bannerApi.getShareData(customerId, getActivity(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                GetShareDataBean bean = BeanParser.parseShareData(response);
                                // A null bean, or an answer that arrives after the views are
                                // unbound, leaves both text views unchanged; the empty layout is
                                // still dismissed below when it is bound.
                                if (bean != null && mEmptyLayout != null) {
                                    // Empty size or amount fields become empty strings, so missing
                                    // data prints as blank rather than as null.
                                    String countPerson = "";
                                    String prize = "";
                                    if (TextUtils.isEmpty(bean.size))
                                        countPerson = "";
                                    else
                                        countPerson = bean.size;

                                    if (TextUtils.isEmpty(bean.rewardAmt))
                                        prize = "";
                                    else
                                        prize = bean.rewardAmt;

                                    // The amount is shown to one decimal place, with an empty
                                    // amount counted as 0: "5" becomes 5.0, "12.34" becomes 12.3,
                                    // and an empty value becomes 0.0.
                                    double prizeAmount = Double.valueOf(TextUtils.isEmpty(prize) ? "0" : prize);
                                    DecimalFormat df = new DecimalFormat("0.0");
                                    mPersonAccount.setText(getString(R.string.text_prize_tj) + countPerson + getString(R.string.text_prize_sy) + df.format(prizeAmount) + getString(R.string.text_mine_money_lable));

                                    String txt_prize_mq = getString(R.string.text_prize_mq);
                                    String txt_prize_fd = getString(R.string.text_prize_fd);
                                    String txt_prize_sylb = getString(R.string.text_prize_sylb);

                                    // The second line shows the raw amount string rather than the
                                    // formatted one, and HTML font tags color the count and the
                                    // amount.
                                    mPersonAccount2.setText(Html.fromHtml(txt_prize_mq + " <font color='#ff9794'>" + countPerson + "</font>" + txt_prize_fd + "<font color='#ff9794'>" + prize + "</font>  " + txt_prize_sylb));

                                }
                                if (mEmptyLayout != null)
                                    mEmptyLayout.dismiss();
                            }

                            @Override
                            public void onFailure(String errorNo, String strMsg) {
                                // A failed response dismisses the empty layout instead of showing
                                // an error, then toasts the server message.
                                if (mEmptyLayout != null)
                                    mEmptyLayout.dismiss();
                                ToastUtil.showToast(getActivity(), strMsg);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // Only an exception while issuing the request puts the empty layout into its
                // network error state, from which a tap retries.
                if (null != mEmptyLayout)
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Bundle bundle = new Bundle();
        switch (v.getId()) {

            // Both buttons reopen MainActivity with ExitCode 0 and a flagClass naming the button
            // that was pressed, then finish this activity.
            case R.id.btn_next:
                bundle.putString("flagClass", "PrizeFragment");
                bundle.putInt("ExitCode", 0);
                ActivityNavigator.startActivityWithBundle(getActivity(), MainActivity.class, bundle);
                getActivity().finish();
                break;

            case R.id.titlebar_imgBtn_back: //返回
                getActivity().finish();
                break;

            case R.id.btn_next_invite: //邀请有奖

                bundle.putString("flagClass", "PrizeFragmentInvite");
                bundle.putInt("ExitCode", 0);

                ActivityNavigator.startActivityWithBundle(getActivity(), MainActivity.class, bundle);
                getActivity().finish();

                break;

            case R.id.txt_titlebar_save:     //奖励规则
                PrizeRuleFragment prizeRuleFragment = new PrizeRuleFragment();
                // The rule fragment is added over this one, which is hidden rather than removed.
                // Because of the back-stack entry, pressing back pops the rule fragment and shows
                // this fragment again.
                fragmentManager.beginTransaction().add(R.id.content_container, prizeRuleFragment, "PrizeRuleFragment").hide(this).addToBackStack("").commit();
                break;
        }
    }

}
