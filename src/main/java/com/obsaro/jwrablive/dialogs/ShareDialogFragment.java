/*
 * A bottom-anchored dialog showing a grid of seven share targets for a posting. newInstance puts
 * the share type and posting into the arguments, and initData reads them back and wires the grid
 * and the two text views. A tap at grid positions 0–5 builds a share link from the posting's
 * customer id and share code. It then chooses an image, title and text by share type and platform
 * and hands them to ShareUtil together with the listener from setShareListener. Position 6 opens
 * the QR code screen, and SMS under share type "0" opens the contact screen after a Dexter
 * permission check.
 */
package com.obsaro.jwrablive.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.contact.ContactAddLocalActivity;
import com.obsaro.jwrablive.activities.mine.QrCodeActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ShareUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

public class ShareDialogFragment extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.share_gv_dialog)
    GridView mShareGvDialog;
    @Bind(R.id.share_tv_cancle)
    TextView mShareTvCancle;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    private int[] shareIcons = {R.drawable.ic_share_wxcirecle, R.drawable.ic_share_weixin,R.drawable.ic_share_qzone,R.drawable.ic_share_qq,R.drawable.ic_share_sine,R.drawable.ic_share_sms,R.drawable.ic_code_share,};
    private String[] shareLabels = {ErrorMessages.SHARE_WX_CIRCLE,ErrorMessages.SHARE_WEIXIN,ErrorMessages.SHARE_QZONE,ErrorMessages.SHARE_QQ,ErrorMessages.SHARE_SINA,ErrorMessages.SHARE_SMS,ErrorMessages.SHARE_QR_CODE};
    private SHARE_MEDIA[] shareMedia = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS};
    private Activity activity;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pins the window to the bottom; onStart then stretches it to the full screen width.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** The share domain the server names is not used: share links are built by StringUtils3. */
    public static ShareDialogFragment newInstance(String shareType, PostingBean posting, String shareDomain) {
        return newInstance(shareType, posting);
    }

    /**
     * Share type "0", "1" or "2" picks the branch in onItemClick. The posting must be non-null for
     * any tap but position 6, because onItemClick reads its fields directly.
     */
    public static ShareDialogFragment newInstance(String shareType, PostingBean posting) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString("shareType", shareType);
        args.putSerializable("postingBean", posting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width comes from ScreenUtil.getScreenWidth, and the height wraps the grid and texts.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(getActivity()), WindowManager.LayoutParams.WRAP_CONTENT);
        // When the static FolkApplication.ub is null the logged-out tip is shown, otherwise the
        // logged-in one. Both strings are rendered through Html.fromHtml, so their markup is shown
        // as styling.
        if (FolkApplication.ub == null) {
            mTvTips.setText(Html.fromHtml(StringUtils2.getString(getActivity(), R.string.share_logout_tips)));
        } else {
            mTvTips.setText(Html.fromHtml(StringUtils2.getString(getActivity(), R.string.share_login_tips)));
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root attributes are not applied to any container;
        // onStart sets the window size instead.
        return inflater.inflate(R.layout.fragment_share_dialog, null);
    }

    /**
     * Both are filled by initData from the arguments and read on every grid tap.
     */
    private PostingBean posting;
    private String shareType;
    @Override
    protected void initData() {
        super.initData();
        activity=getActivity();
        // The keys here must match the ones written in newInstance.
        posting = (PostingBean) getArguments().getSerializable("postingBean");
        shareType = getArguments().getString("shareType");
        // The tips text is also clickable; onClick sends it to the web tips page.
        mShareGvDialog.setAdapter(new ShareAdapter());
        mShareGvDialog.setOnItemClickListener(this);
        mShareTvCancle.setOnClickListener(this);
        mTvTips.setOnClickListener(this);
    }

    private boolean enabled;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap that isFastClick(1000L) rejects does nothing at all, including the QR code entry.
        if (ActivityNavigator.isFastClick(1000L)) return;
        // Position 6 is the QR code cell (shareLabels[6]). shareMedia has only six entries, so
        // this check must come before any shareMedia[position] lookup.
        if (position == 6) {
            startActivity(new Intent(activity, QrCodeActivity.class));
        } else {
            // customerId is kept in a field as well as used here for the link.
            customerId = posting.customerId;
            String storyId = posting.shareCode;
            final String shareUrl = StringUtils3.buildShareUrl(customerId, storyId);
            // shareType must be non-null. Any value other than "0", "1" or "2" makes taps at 0–5
            // do nothing.
            if (shareType.equals("0")) {
                UMImage image = null;

                // For sex "1" the posting photo URL is used, falling back to the app logo when it
                // is empty or null.
                if ("1".equals(posting.sex)) {
                    if (!TextUtils.isEmpty(posting.photo)) {
                        image = new UMImage(activity, posting.photo);
                    } else {
                        image = new UMImage(activity, R.mipmap.app_logo);
                    }
                } else {
                    // 无可用视频帧时使用默认图片
                    if ("2".equals(posting.status) ||
                            "4".equals(posting.status) ||
                            "6".equals(posting.status) ||
                            "8".equals(posting.status) ||
                            TextUtils.isEmpty(posting.videoFrame) ||
                            "null".equals(posting.videoFrame)) {
                        image = new UMImage(activity, R.mipmap.app_logo);
                    } else {
                        image = new UMImage(activity, posting.videoFrame);
                    }

                    if (image == null) image = new UMImage(activity, R.mipmap.app_logo);
                }

                // 如果图片为空 使用默认图片
                if (image == null) {
                    final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                    image = new UMImage(activity, bmp);
                }

                // Positions map in order: 0 WeChat moments, 1 WeChat, 2 QZone, 3 QQ, 4 Sina, 5
                // SMS. For example, position 3 gives SHARE_MEDIA.QQ and takes the branch below.
                final SHARE_MEDIA snsMedia = shareMedia[position];
                if (snsMedia.equals(SHARE_MEDIA.QQ) || snsMedia.equals(SHARE_MEDIA.QZONE)) {//QQ或QQ空间
                    // The share_qq string is formatted with the share link, so the link appears in
                    // the body text.
                    String texttitle = StringUtils2.getString(activity, R.string.share_qq, shareUrl);
                    String title = posting.postTitle;
                    // TextUtils.isEmpty also covers null, so a missing title is sent as two
                    // spaces.
                    title = TextUtils.isEmpty(title) ? "  " : title;
                    ShareUtil.shareWebPage(activity, "" + title, texttitle, shareUrl, image, snsMedia, shareListener);
                } else if (snsMedia.equals(SHARE_MEDIA.SMS)) {//短信
                    // SMS does not go through ShareUtil. When no permission request is ongoing, Dexter receives
                    // READ_CONTACTS and SEND_SMS plus a callback whose onPermissionsChecked opens
                    // ContactAddLocalActivity.
                    if (!Dexter.isRequestOngoing()) {
                        Dexter.checkPermissions(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport response) {
                                // The report is not inspected; the contact screen opens whether or
                                // not the permissions were granted.
                                startActivity(new Intent(activity, ContactAddLocalActivity.class));
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues the request straight away, with no rationale shown
                                // first.
                                token.continuePermissionRequest();
                            }
                        }, Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS);
                    }
                } else {//微信、微信朋友圈和新浪微博
                    // The same formatted string serves as both title and text for these three
                    // platforms.
                    String texttitle = StringUtils2.getString(activity, R.string.share_wx_qq, shareUrl);
                    ShareUtil.shareWebPage(activity, texttitle, texttitle, shareUrl, image, snsMedia, shareListener);
                }
            } else if (shareType.equals("1")) {
                // Share type "1" always uses the app logo as its image.
                UMImage image = new UMImage(activity, R.mipmap.app_logo);

                // 如果图片为空 使用默认图片
                if (image == null) {
                    final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                    image = new UMImage(activity, bmp);
                }

                // Here SMS at position 5 goes through ShareUtil like the other platforms, with no
                // permission check.
                final SHARE_MEDIA snsMedia = shareMedia[position];
                if (snsMedia.equals(SHARE_MEDIA.QQ) || snsMedia.equals(SHARE_MEDIA.QZONE)) {//QQ或QQ空间
                    String texttitle = StringUtils2.getString(activity, R.string.share_qq, shareUrl);
                    // String concatenation turns a null postTitle into the literal text "null".
                    ShareUtil.shareWebPage(activity, "" + posting.postTitle, texttitle, shareUrl, image, snsMedia, shareListener);
                } else {//微信、微信朋友圈、新浪微博和短信
                    String texttitle = StringUtils2.getString(activity, R.string.share_wx_qq, shareUrl);
                    ShareUtil.shareWebPage(activity, "" + posting.postTitle, texttitle, shareUrl, image, snsMedia, shareListener);
                }
            } else if (shareType.equals("2")) {
                // posting.photo is read as a local file path here. If that file does not exist,
                // the tap does nothing.
                File file = new File(posting.photo);
                if (file.exists()) {
                    UMImage umImage = new UMImage(activity, file);
                    final SHARE_MEDIA snsMedia = shareMedia[position];
                    // Sina gets the message as title and text with the fixed site link. QZone gets
                    // the posting title, message and photoUrl. All others get empty title and text
                    // with the fixed link.
                    if (snsMedia.equals(SHARE_MEDIA.SINA)) {
                        ShareUtil.shareWebPage(activity, "" + posting.msg, "" + posting.msg, "http://www.appsite.example", umImage, snsMedia, shareListener);
                    } else if (snsMedia.equals(SHARE_MEDIA.QZONE)) {
                        ShareUtil.shareWebPage(activity, "" + posting.title, "" + posting.msg, posting.photoUrl, umImage, snsMedia, shareListener);
                    } else {
                        ShareUtil.shareWebPage(activity, "", "", "http://www.appsite.example", umImage, snsMedia, shareListener);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses. The tips text opens WebActivity on the share tips page, passed
        // under HttpUrls.urlKey, and then dismisses.
        switch (v.getId()) {
            case R.id.share_tv_cancle:
                dismiss();
                break;
            case R.id.tv_tips:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra(HttpUrls.urlKey, HttpUrls.shareTipsPage);
                getActivity().startActivity(intent);
                dismiss();
                break;
        }
    }

    /**
     * Stored only in a field, not in the arguments, so a fragment the system re-creates has no
     * listener until this is called again. Every ShareUtil call passes it on.
     */
    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Written on each tap at positions 0–5 and not read elsewhere in this class.
     */
    private String customerId;
    private UMShareListener shareListener;

    /**
     * Gets its seven cells from shareLabels.length. Each cell's icon and label are taken from the
     * same index in shareIcons and shareLabels, so those two arrays must stay the same length and
     * order.
     */
    class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareLabels.length;
        }

        @Override
        public Object getItem(int position) {
            // Callers use the position, not the item, to tell entries apart.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            // A recycled cell reuses the TextView cached in its tag, so findViewById runs only
            // once per cell.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = View.inflate(FolkApplication.getContext(), R.layout.item_share_gridview, null);
                holder.label = (TextView) convertView.findViewById(R.id.share_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            Drawable drawable = getResources().getDrawable(shareIcons[position]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.label.setCompoundDrawables(null, drawable, null, null);
            holder.label.setText(shareLabels[position]);
            return convertView;
        }

        class ViewHolder2 {
            public TextView label;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI as well as to the superclass.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
