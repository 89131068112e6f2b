/*
 * Shows a bottom-anchored share dialog whose grid lists six targets; newInstance packs the image
 * URL, title, share URL and subtitle into the arguments, and initData reads them back and fills
 * the grid. A tap on a cell builds a UMImage, using the app logo when no image URL was given, and
 * passes everything plus the listener from setShareListener to ShareUtil.share. The SMS target
 * also checks the contacts and SMS permissions and opens ContactAddLocalActivity with a prepared
 * message. onClick handles the tips text and the cancel button, and activity results are passed on
 * to UMShareAPI.
 */
package com.obsaro.jwrablive.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.contact.ContactAddLocalActivity;
import com.obsaro.jwrablive.activities.discover.RecommendAwardActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.Constants;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ShareUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Description:    活动分享
 */
public class ActivityShareDialogFragment extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Filled from the dialog layout when ButterKnife.bind runs in onCreateView; until then these
     * fields are null.
     */
    @BindView(R.id.share_gv_dialog)
    GridView mShareGvDialog;
    @BindView(R.id.share_tv_cancle)
    TextView mShareTvCancle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;


    private UMShareListener shareListener;
    /**
     * shareIcons, shareLabels and shareMedias are parallel arrays read at the same grid position,
     * so index 2 gives the Qzone icon, label and platform; reorder or extend all three together,
     * because the grid size comes from shareLabels.length.
     */
    private int[] shareIcons = {R.drawable.ic_share_wxcirecle,
            R.drawable.ic_share_weixin,
            R.drawable.ic_share_qzone,
            R.drawable.ic_share_qq,
            R.drawable.ic_share_sine,
            R.drawable.ic_share_sms};
    private String[] shareLabels = new String[]{
            Constants.SHARE_NAME_WEIXIN_CIRCLE,
            Constants.SHARE_NAME_WEIXIN,
            Constants.SHARE_NAME_QZONE,
            Constants.SHARE_NAME_QQ,
            Constants.SHARE_NAME_SINA,
            Constants.SHARE_NAME_SMS};

    private SHARE_MEDIA[] shareMedias = {SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.SMS};
    /**
     * Copied from the fragment arguments in initData; shareImage is rebuilt on every grid tap.
     */
    private String imageUrl;
    private String shareUrl;
    private String shareTitle;
    private UMImage shareImage;
    private Activity activity;
    private String subtitle;

    /**
     * Anchors the dialog's window to the bottom of the screen before the content view is bound.
     */
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater Inflater, ViewGroup container, Bundle savedInstanceState) {
        //这里设置了fragment的位置
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this, super.onCreateView(Inflater, container, savedInstanceState));
        return super.onCreateView(Inflater, container, savedInstanceState);
    }

    /**
     * The keys "img", "shareTitle", "shareUrl" and "subtitle" must match the ones initData reads;
     * a fragment built without this method has no arguments, and initData then fails on
     * getArguments().
     */
    public static ActivityShareDialogFragment newInstance(String imageUrl, String shareTitle, String shareUrl,String subtitle) {
        ActivityShareDialogFragment fragment = new ActivityShareDialogFragment();
        Bundle args = new Bundle();
        args.putString("img", imageUrl);
        args.putString("shareTitle", shareTitle);
        args.putString("shareUrl", shareUrl);
        args.putString("subtitle",subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every start: it stretches the window to the full screen width with a height that
     * wraps the content, then fills the tips text from R.string.txt_see as HTML and hides it with
     * GONE.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvTips.setText(Html.fromHtml(ResourceUtils.getString(getActivity(), R.string.txt_see)));
        mTvTips.setVisibility(View.GONE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_share_dialog, null);
    }

    /**
     * The adapter gets shareLabels.length, which is six, so every target shows; the fragment
     * itself listens for grid taps and for clicks on cancel and tips.
     */
    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        imageUrl = getArguments().getString("img");
        shareTitle = getArguments().getString("shareTitle");
        shareUrl = getArguments().getString("shareUrl");
        subtitle = getArguments().getString("subtitle");
        mShareGvDialog.setAdapter(new ShareGridAdapter(shareLabels.length));
        mShareGvDialog.setOnItemClickListener(this);

        mShareTvCancle.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
    }

    /**
     * Taps that ActivityNavigator.isFastClick(1000L) flags are dropped. The position picks the
     * platform, so position 5 gives SMS. TextUtils.isEmpty treats null and "" alike, so either one
     * falls back to the app logo image.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ActivityNavigator.isFastClick(1000L)) {
            return;
        }
        SHARE_MEDIA shareMedia = shareMedias[position];
        if(TextUtils.isEmpty(imageUrl)){
            shareImage = new UMImage(activity, R.mipmap.app_logo);
        }else {
            shareImage = new UMImage(activity, imageUrl);
        }
        // Sharing starts for every platform, SMS included, before the SMS-only branch below runs.
        ShareUtil.share(activity, "" + shareTitle, "" + subtitle, shareUrl, shareImage, shareMedia, shareListener);

        //点击短信分享时要申请通讯录和短信权限
        if (shareMedia.equals(SHARE_MEDIA.SMS)) {
            // If either permission is missing, both are requested together under request code 54,
            // with sendSms as one callback and a failure toast as the other; when both are already
            // held, sendSms runs at once.
            if (!checkPermission(Manifest.permission.READ_CONTACTS) || !checkPermission(Manifest.permission.SEND_SMS)) {
                requestPermissionsIfNeeded(54,
                        new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS}, new Runnable() {
                            @Override
                            public void run() {
                                sendSms();
                            }
                        }, () -> ToastUtil.showToast(activity,"通讯录权限失败"));
            } else {
                sendSms();
            }
        }
    }

    /**
     * The format arguments are shareTitle and then imageUrl, so the placeholders in
     * R.string.share_video_sms must follow that order; the text travels as the "sms_body" extra.
     */
    private void sendSms() {
        Intent intent_contact = new Intent(activity, ContactAddLocalActivity.class);
        intent_contact.putExtra("sms_body", String.format(getString(R.string.share_video_sms), shareTitle,imageUrl));
        startActivity(intent_contact);
    }

    /**
     * Draws one cell per share target, and a count of 0 falls back to shareLabels.length. getItem
     * returns null, so callers work from the position alone, as onItemClick does.
     */
    class ShareGridAdapter extends BaseAdapter {

        int count;

        public ShareGridAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count == 0 ? shareLabels.length : count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell's ItemViewHolder comes back from its tag, so the TextView lookup
            // happens only when a cell is first inflated.
            ItemViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ItemViewHolder();
                convertView = View.inflate(FolkApplication.getContext(), R.layout.item_share_gridview, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.share_item_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            Drawable d = getResources().getDrawable(shareIcons[position]);
            // 此为Drawalbe设置显示的大小，如果不设置则默认是按Drawable的大小显示
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            // Putting the drawable in the top slot places the icon above the label text.
            viewHolder.title.setCompoundDrawables(null, d, null, null);
            viewHolder.title.setText(shareLabels[position]);
            return convertView;
        }

        class ItemViewHolder {
            public TextView title;
        }
    }

    /**
     * Tips opens LoginActivity when FolkApplication.ub is null and RecommendAwardActivity
     * otherwise, then dismisses the dialog; cancel only dismisses, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tips:
                if (FolkApplication.ub == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, RecommendAwardActivity.class));
                }
                dismiss();
                break;
            case R.id.share_tv_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Call this before any item is tapped; the listener is passed straight to ShareUtil.share.
     */
    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Every result, whatever its request code, is also handed to UMShareAPI for the share flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
