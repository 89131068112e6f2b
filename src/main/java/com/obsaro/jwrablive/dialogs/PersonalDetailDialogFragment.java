/*
 * Shows a card for one customer. newInstance stores a CustomerBean in the arguments, initData
 * reads it back, and needsRuntimePermission fills the bound views, using defaults wherever a field
 * is empty. onClick handles three views: close dismisses the dialog, follow sends a follow request
 * unless relation is already 1 or 2, and report opens a confirmation dialog. A confirmed report
 * first submits a post report and, if that succeeds, uploads the file at AppConfig.videoPath as a
 * video report. The relation field is shared by the display code, onClick and followUser. A
 * successful follow sets customer.relation to "1" and notifies the optional FollowListener.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.util.CustomerUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonalDetailDialogFragment extends BaseDialogFragment {

    /**
     * Created in initData, so followUser depends on initData having run.
     */
    private RelationRequest followManager;
    @Bind(R.id.img_user_info_portrait)
    ImageView imgUserInfoPortrait;
    @Bind(R.id.txt_user_info_name)
    TextView txtUserInfoName;
    @Bind(R.id.view_user_info_divider_line)
    View viewUserInfoDividerLine;
    @Bind(R.id.iv_user_info_gender)
    ImageView ivUserInfoGender;
    @Bind(R.id.ll_name_and_sex)
    LinearLayout llNameAndSex;
    @Bind(R.id.txt_fans_amount)
    TextView txtFansAmount;
    @Bind(R.id.txt_user_info_praise)
    TextView txtUserInfoPraise;
    @Bind(R.id.txt_user_location)
    TextView txtUserLocation;
    @Bind(R.id.ll_num_and_location)
    LinearLayout llNumAndLocation;
    @Bind(R.id.view_divider)
    View viewDivider;
    @Bind(R.id.txt_follow_user)
    TextView txtFollowUser;
    @Bind(R.id.rl_rate_of)
    RelativeLayout rlRateOf;
    @Bind(R.id.txt_personal_rab_num)
    TextView txtPersonalRabNum;
    @Bind(R.id.detial_tv_server_count)
    TextView detialTvServerCount;
    @Bind(R.id.txt_report)
    TextView mTxtReport;
    @Bind(R.id.txt_user_info_follow_amount)
    TextView txtUserInfoFollowAmount;
    @Bind(R.id.contact_tv_ratecall)
    TextView contactTvRatecall;
    @Bind(R.id.ll_fans_follow)
    LinearLayout llFansFollow;
    @Bind(R.id.ll_rate_of)
    LinearLayout llRateOf;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_rab)
    TextView tvRab;
    /**
     * Stays null when the dialog has no arguments. needsRuntimePermission then leaves every view
     * as the layout defines it.
     */
    private CustomerBean customer;
    private Context context;
    /**
     * Bundle key written by newInstance and read by initData; both must use the same value.
     */
    public static String customerBeanKey = "KEY_CUSTOMER_BEAN";


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent ignores the root's layout size attributes, so the window
        // size is set in onStart instead.
        return inflater.inflate(R.layout.layout_personal_detail_diagfragment, null);
    }

    /**
     * The customer travels through setArguments as a Serializable, which lets initData recover it
     * when the fragment is recreated.
     */
    public static PersonalDetailDialogFragment newInstance(CustomerBean customerBean) {
        PersonalDetailDialogFragment fragment = new PersonalDetailDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(customerBeanKey, customerBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        followManager = new RelationRequest();
        // Kept as a field because showReportDialog later casts it to Activity to reach the
        // fragment manager.
        context = getActivity();
        Bundle args = getArguments();
        // Without arguments customer stays null, and needsRuntimePermission returns at once.
        if (args != null) {
            customer = (CustomerBean) args.getSerializable(customerBeanKey);

        }
        needsRuntimePermission();
    }

    /**
     * 显示用户信息
     */
    private void needsRuntimePermission() {
        // Every view update below reads customer, so nothing is shown without one.
        if (customer == null)
            return;
        // The rate block is hidden only when CustomerUtil.isEmptyId reports the id as empty.
        // Otherwise it keeps its layout visibility.
        if (CustomerUtil.isEmptyId(customer.customerId)) {
            llRateOf.setVisibility(View.GONE);
        }

        //加载头像
        String headPortraitPath = customer.photo;
        if (!TextUtils.isEmpty(headPortraitPath)) {
            // Remote photo is shown cropped to a circle, with ic_none_head if loading fails.
            Glide.with(context).load(headPortraitPath).transform(new GlideCircleTransform(context)).error(R.drawable.ic_none_head).into(imgUserInfoPortrait);
        } else {
            //设置默认头像
            int headRes;
            // "0" selects the female default picture; any other value, including null, selects the
            // male one.
            if ("0".equals(customer.sex))
                headRes = R.drawable.ic_normal_female;
            else
                headRes = R.drawable.ic_normal_male;
            Glide.with(context).load(Integer.valueOf(headRes)).transform(new GlideCircleTransform(context)).error(R.drawable.ic_none_head).into(imgUserInfoPortrait);
        }
        //加载姓名
        if (!TextUtils.isEmpty(customer.remarkName)) {
            // Name priority is remarkName, then nickName, then an empty string.
            txtUserInfoName.setText(customer.remarkName);
        } else if (!TextUtils.isEmpty(customer.nickName)) {
            txtUserInfoName.setText(customer.nickName);
        } else {
            txtUserInfoName.setText("");
        }
        // 设置性别
        ivUserInfoGender.setImageResource("0".equals(customer.sex) ? R.drawable.ic_female
                : R.drawable.ic_male);

        // The rate row appears only when sex is "0". Like the gender icon, it treats every other
        // value as the other case.
        if ("0".equals(customer.sex)) {
            rlRateOf.setVisibility(View.VISIBLE);
        } else {
            rlRateOf.setVisibility(View.GONE);
        }


        //加载RAB号
        if (!TextUtils.isEmpty(customer.customerId))
            txtPersonalRabNum.setText(customer.customerId);
        else
            txtPersonalRabNum.setText("");

        // 设置所在位置
        String location = customer.location;
        if (!TextUtils.isEmpty(location)) {
            txtUserLocation.setText(location);
        } else {
            // An empty location shows the dialog_text_notext string.
            txtUserLocation.setText(StringUtils2.getStringRes(context, R.string.dialog_text_notext));
        }

        //粉丝数
        if (!TextUtils.isEmpty(customer.fansCnt))
            txtFansAmount.setText(context.getString(R.string.fragment_contact_detail_tips6) + customer.fansCnt);
        else
            txtFansAmount.setText("0");

        //关注数
        if (!TextUtils.isEmpty(customer.attentionCnt))
            txtUserInfoFollowAmount.setText(context.getString(R.string.fragment_contact_detail_tips3) + customer.attentionCnt);
        else
            txtUserInfoFollowAmount.setText("0");

        // 接通率
        if (!TextUtils.isEmpty(customer.rateOfCall)) {
            // The stored rate gets a percent sign: "85" becomes "85%". An empty rate shows "100%".
            contactTvRatecall.setText(customer.rateOfCall + "%");
        } else {
            contactTvRatecall.setText("100%");
        }
        // 好评率
        if (!TextUtils.isEmpty(customer.rateOfPraise)) {
            txtUserInfoPraise.setText(customer.rateOfPraise + "%");
        } else {
            txtUserInfoPraise.setText("100%");
        }
        //服务人数
        if (!TextUtils.isEmpty(customer.connectedCnt)) {
            // The served count is shown as given, or "0" when it is empty.
            detialTvServerCount.setText(customer.connectedCnt);
        } else {
            detialTvServerCount.setText("0");
        }

        // A relation that is null or not numeric throws. The exception is swallowed, and relation
        // keeps its earlier value, which is 0 on a new fragment.
        try {
            relation = Integer.parseInt(customer.relation);
        } catch (Exception e){

        }

        // Relation 1 or 2 selects the tips11 label, and any other value selects tips10. onClick
        // uses the same test to decide whether to follow.
        if (relation == 2
                || relation == 1) {
            // isAdded guards the getActivity call, since the string is read through the attached
            // activity.
            if (txtFollowUser != null && isAdded()) {
                txtFollowUser.setText(getActivity().getString(R.string.fragment_contact_detail_tips11));
            }
        } else {
            if (txtFollowUser != null && isAdded()) {
                txtFollowUser.setText(getActivity().getString(R.string.fragment_contact_detail_tips10));
            }
        }

    }


    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is the screen width minus ScreenUtil.dpToPx of 40. If that gives 120 on a 1080
            // pixel screen, the dialog is 960 wide. Height wraps the content.
            dialog.getWindow().setLayout(ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dpToPx(getActivity(), 40.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.txt_report, R.id.img_close, R.id.txt_follow_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_report:
                showReportDialog();
                break;
            case R.id.img_close:
                // dismiss is only called while the fragment is attached.
                if (isAdded()) {
                    dismiss();
                }
                break;
            case R.id.txt_follow_user:
                // Relation 1 or 2 makes a follow click do nothing. followUser parses
                // customer.relation again and checks the same values.
                if (relation == 2
                        || relation == 1) {
                } else {
                    followUser();
                }
                break;
        }
    }

    private CommonDialogFragment reportDialog;
    private String customerId;
    private String postId;
    private PostingBean posting;
    private File videoFile;

    private void showReportDialog() {
        // The confirmation dialog is built once and reused on later report clicks.
        if (reportDialog == null) {
            reportDialog = CommonDialogFragment.newInstance(StringUtils2.getStringRes(context, R.string.txt_report_other_confirm), "2", "");
        }
        // Showing it only when it is not already added stops a second tap from adding it twice.
        if (reportDialog != null && !reportDialog.isAdded()) {
            reportDialog.show(((Activity) context).getFragmentManager(), "mReportDialogFra");
        }
        // The callback is replaced on every call, so only the newest one runs on confirm.
        reportDialog.setCancelable(false);
        reportDialog.setCallback(new CommonDialogFragment.Callback2() {
            @Override
            public void onConfirm() {
                // Confirming starts the two-step report; cancelling does nothing.
                reportPost();
            }

            @Override
            public void onCancel(String mTag, String msg) {
            }
        });
    }

    /**
     * 举报
     */
    private void reportPost() {
        try {
            ReportApi api = new ReportApi();
            // The id and post id fall back to "" when empty. They are kept in fields because
            // reportVideo reads them later through posting.
            customerId = customer.customerId;
            if (TextUtils.isEmpty(customerId))
                customerId = "";
            postId = customer.postId;
            if (TextUtils.isEmpty(postId))
                postId = "";
            // posting captures the customer's values for reportVideo, which runs only after the
            // post report succeeds.
            posting = new PostingBean();
            posting.customerId = customerId;
            posting.postId = postId;
            posting.postType = "";
            posting.postTitle = customer.title;
            api.submitPostReport(FolkApplication.tokenCustomerId, customerId, "", this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The video upload is chained to the success of the post report, so a failed
                    // first step sends no file.
                    reportVideo();
                }

                @Override
                public void onFailure(String errCode, String errMessage) {
                    if (isAdded()) {
                        // The server's error text is shown only while the fragment is attached.
                        ToastUtil.show(getActivity(), errMessage);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is printed, and the report
            // stops.
            e.printStackTrace();
        }
    }

    private void reportVideo() {
        // Files are keyed by file name; at most one entry is added here.
        Map<String, File> files = new HashMap<>();
        // With no video path set, the success message is shown and no upload is made.
        if (!TextUtils.isEmpty(AppConfig.videoPath)) {
            videoFile = new File(AppConfig.videoPath);
            files.put(videoFile.getName(), videoFile);
            try {
                ReportApi api = new ReportApi();
                api.submitVideoReport(FolkApplication.tokenCustomerId, posting.customerId, posting.postId, "1", posting.postTitle,
                        StringUtils2.getStringRes(getActivity(), R.string.txt_video_report), files, this, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (isAdded()) {
                                    ToastUtil.show(getActivity(), StringUtils2.getStringRes(getActivity(), R.string.txt_report_success));
                                }
                                // The local video is deleted after a successful upload, even if
                                // the fragment is no longer attached. On failure it is kept and
                                // nothing is shown.
                                videoFile.delete();
                            }

                            @Override
                            public void onFailure(String errCode, String errMessage) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(getActivity(), StringUtils2.getStringRes(getActivity(), R.string.txt_report_success));
        }
    }


    /**
     * 与该用户的关系状态
     */
    private int relation;

    /**
     * relation is parsed again from customer.relation, so a value changed by an earlier successful
     * follow is seen.
     */
    private void followUser() {
        if (customer != null) {
            try {
                relation = Integer.parseInt(customer.relation);
            } catch (Exception e){

            }
            try {
                if (relation == 2
                        || relation == 1) {
                    // Already related (1 or 2): no request is sent.
                    return;
                } else {
                    // The request is started with the current user's id and the customer's id. The
                    // response listener is attached in the next statement.
                    followManager.followCustomer(FolkApplication.tokenCustomerId,
                            customer.customerId, context);
                    followManager
                            .setListener(new ApiClient.ResponseListener<BaseUrlBean>() {

                                @Override
                                public void onSuccess(BaseUrlBean data) {
                                    // Setting "1" makes the next followUser call parse relation as
                                    // 1 and return early. The int field itself is not updated
                                    // here.
                                    customer.relation = "1";
                                    // The listener is optional and is notified before the label
                                    // changes.
                                    if (followListener != null) {
                                        followListener.onFollowed();
                                    }
                                    // The label switches to the tips11 text only if the view still
                                    // exists and the fragment is attached.
                                    if (txtFollowUser != null && isAdded()) {
                                        txtFollowUser.setText(getActivity().getString(R.string.fragment_contact_detail_tips11));
                                    }
                                }

                                @Override
                                public void onFailure(Call Requests, Exception e) {
                                    if (isAdded()) {
                                        // Failure shows the txt_operation_failed string and leaves
                                        // relation unchanged, so the user can tap again.
                                        ToastUtil.show(context, StringUtils2.getStringRes(context, R.string.txt_operation_failed));
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关注事件
     */
    public interface FollowListener {
        /**
         * Called once per successful follow request, from the request's success callback.
         */
        void onFollowed();
    }

    private FollowListener followListener;

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setFollowListener(FollowListener listener) {
        followListener = listener;
    }

}
