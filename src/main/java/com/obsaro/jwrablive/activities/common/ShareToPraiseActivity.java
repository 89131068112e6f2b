/*
 * Shows a grid of seven share targets for a post along with the signed-in user's share statistics,
 * and hands the chosen target to the Umeng share SDK. initData reads the PostingBean and the
 * ShareType and InterType strings from the launching Intent, fills the grid, and calls
 * loadShareInfo, whose result also sets topRank for the award screen. A grid click uses the same
 * index for iconIds, labels and platforms, then builds the image and text according to shareType
 * ("0", "1" or "2"). shareListener reports each share's outcome as a toast or a log entry, and
 * onActivityResult and onDestroy forward to UMShareAPI.
 */
package com.obsaro.jwrablive.activities.common;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.contact.ContactAddLocalActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.QrCodeActivity;
import com.obsaro.jwrablive.activities.mine.ShareAwardActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.ShareBean;
import com.obsaro.jwrablive.bean.ShareInfoListBean;
import com.obsaro.jwrablive.util.ShareUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 给点赞的第三方分享
 */

public class ShareToPraiseActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * These view fields are filled by id when the activity's views are bound, so each id must
     * exist in the layout set in initView.
     */
    @Bind(R.id.share_gv_dialog)
    GridView mGvDialog;
    @Bind(R.id.txt_titlebar_confirm)
    TextView mTxtShareAward;    // 奖励规则
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton titlebarImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView txtTitlebarTitle;
    @Bind(R.id.txt_share_count)
    TextView mTxtShareCount;
    @Bind(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Passed to ShareAwardActivity as the TOP extra; it stays null until loadShareInfo succeeds.
     */
    private String topRank;
    private PostingBean postingBean;
    /**
     * shareType selects the branch in onItemClick, and any value other than "0", "1" or "2" shares
     * nothing; interType only picks the title text.
     */
    private String shareType;
    private String interType;
    private String customerId;
    private String postTitle;

    /**
     * iconIds, labels and platforms are parallel by grid position, so position 0 is
     * SHARE_MEDIA.WEIXIN_CIRCLE with the first icon and label. iconIds and labels hold seven
     * entries and platforms holds six, so the seventh cell (position 6, the QR-code entry) has no
     * platform and onItemClick handles it before indexing platforms.
     */
    private int[] iconIds = {R.drawable.ic_share_wxcirecle, R.drawable.ic_share_weixin,
            R.drawable.ic_share_qzone, R.drawable.ic_share_qq, R.drawable.ic_share_sine,
            R.drawable.ic_share_sms, R.drawable.ic_code_share};
    private String[] labels = {ErrorMessages.SHARE_WX_CIRCLE, ErrorMessages.SHARE_WECHAT, ErrorMessages.SHARE_QZONE,
            ErrorMessages.SHARE_QQ, ErrorMessages.SHARE_SINA, ErrorMessages.SHARE_SMS, ErrorMessages.SHARE_QR_CODE};
    // 分享平台
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS};

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_to_praise);
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getIntent().getExtras();
        postingBean = (PostingBean) bundle.getSerializable("PostingBean");
        shareType = bundle.getString("ShareType");
        interType = bundle.getString("InterType");

        mGvDialog.setAdapter(new ShareAdapter());
        mGvDialog.setOnItemClickListener(this);
        // Tapping the empty layout retries the statistics request and shows the loading state.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadShareInfo();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
        loadShareInfo();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titlebarImgBtnBack.setVisibility(View.VISIBLE);
        // interType "1" gives the discover prize title, and any other non-null value gives the
        // other title; the title bar's confirm slot is reused as the award-rules link.
        if (interType.equals("1")) {
            txtTitlebarTitle.setText(getString(R.string.discover_txt_prize));
        } else {
            txtTitlebarTitle.setText(getString(R.string.mine_txt_img_text_aty_prize));
        }
        mTxtShareAward.setText(getString(R.string.text_prize_gz));
        mTxtShareAward.setVisibility(View.VISIBLE);
        mTxtShareAward.setTextSize(14);
        mGvDialog.setFocusable(false);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_share_type, R.id.txt_titlebar_confirm})
    public void setClickListener(View v) {
        // Each of the three bound click views arrives here and is told apart by id; the award
        // entry sends a signed-out user (FolkApplication.ub is null) to LoginActivity instead.
        int resId = v.getId();
        switch (resId) {
            case R.id.titlebar_imgBtn_back:
                // 返回
                finish();
                break;
            case R.id.txt_titlebar_confirm:
                // 奖励规则
                Intent shareTimes = new Intent(activity, WebActivity.class);
                shareTimes.putExtra(HttpUrls.KEY_URL, HttpUrls.PRIZE_RULE_URL);
                startActivity(shareTimes);
                break;
            case R.id.txt_share_type:
                // 奖励
                if (FolkApplication.ub == null) {
                    Intent login = new Intent(activity, LoginActivity.class);
                    startActivity(login);
                } else {
                    Intent intent = new Intent(activity, ShareAwardActivity.class);
                    intent.putExtra("TOP", topRank);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Loads the user's share statistics into mTxtShareCount and topRank. With no user signed in
     * it only dismisses the empty layout.
     */
    public void loadShareInfo() {
        BannerApi bannerApi = new BannerApi();
        if (FolkApplication.ub == null) {
            if (mEmptyLayout != null) {
                mEmptyLayout.dismiss();
            }
            return;
        }
        // The request sends the current customer with the fixed arguments shown; the callback
        // writes only to views and topRank, and it checks each view for null before using it.
        String customerId = FolkApplication.ub.customerId;
        try {
            bannerApi.listPagedPictures(customerId, "1", "0",  "1", "10", activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null parse result switches the empty layout to NODATA; otherwise the first
                    // myInfo entry supplies the rank and the praise count.
                    ShareBean shareBean = BeanParser.parseShareBean(result);
                    String shareCount = getString(R.string.txt_share_count);
                    if (shareBean != null) {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.dismiss();
                        }
                        ArrayList<ShareInfoListBean> myInfo = shareBean.myInfo;
                        String topRank = myInfo.get(0).myTop+"";
                        String moneyCount = myInfo.get(0).myAmt+"";
                        String praiseCount = myInfo.get(0).myCnt+"";
                        // The + "" concatenation turns each value into text, and topRank falls
                        // back to "- -" only when that text is empty.
                        ShareToPraiseActivity.this.topRank = TextUtils.isEmpty(topRank) ? "- -" : topRank;
                        // txt_share_count is a format string whose first argument is the praise
                        // count, so a myCnt of 12 puts "12" into the shown text.
                        String count = String.format(shareCount, TextUtils.isEmpty(praiseCount) ? "-" : praiseCount);
                        if (mTxtShareCount != null) {
                            mTxtShareCount.setText(count);
                        }

                    } else {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        }
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // A failed request shows NODATA, the same as a response that does not parse.
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                    }

                }
            });
        } catch (Exception e) {
            // An exception raised while issuing the request only dismisses the empty layout and
            // leaves the count text unchanged.
            e.printStackTrace();
            if (mEmptyLayout != null) {
                mEmptyLayout.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 6 opens QrCodeActivity, and positions 0 to 5 index platforms. Every other path
        // reads postingBean and shareType, so both extras must be present. The URL built from the
        // post's customerId and shareCode is used by the "0" and "1" branches and by the SINA case
        // of "2".
        if (position == 6) {
            // 二维码分享
            Intent qrCodeIntent = new Intent(activity, QrCodeActivity.class);
            startActivity(qrCodeIntent);

        } else {
            customerId=postingBean.customerId;
            String shareCode=postingBean.shareCode;
            String url = StringUtils3.buildShareUrl(customerId, shareCode);
            if (shareType.equals("0")) {
                // For shareType "0" with sex "1", the post photo is used when present and the app
                // logo otherwise. For any other sex, status 2, 4, 6 or 8, or a videoFrame that is
                // empty or the literal "null", falls back to the logo, and every other case uses
                // videoFrame; for example, status "3" with a videoFrame shares that frame.
                UMImage umImage = null;
                if ("1".equals(postingBean.sex)) {
                    if (!TextUtils.isEmpty(postingBean.photo)) {
                        umImage = new UMImage(activity, postingBean.photo);
                    } else {
                        umImage = new UMImage(activity, R.mipmap.app_logo);
                    }
                } else {
                    if ("2".equals(postingBean.status) || "4".equals(postingBean.status)
                            || "6".equals(postingBean.status) || "8".equals(postingBean.status)
                            || TextUtils.isEmpty(postingBean.videoFrame)|| "null".equals(postingBean.videoFrame)) {
                        // 显示默认图片
                        umImage = new UMImage(activity, R.mipmap.app_logo);
                    } else {
                        umImage = new UMImage(activity, postingBean.videoFrame);
                    }
                    if (umImage == null) {
                        umImage = new UMImage(activity, R.mipmap.app_logo);
                    }
                }

                if (umImage == null) {
                    Resources res = getResources();
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.app_logo);
                    umImage = new UMImage(this, bmp);
                }
                SHARE_MEDIA platform = platforms[position];
                // QQ and QZONE get the post title as the title, replaced by two spaces when it is
                // empty, and the share_qq text with the URL filled in.
                if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                    // QQ分享加title
                    String context = StringUtils2.formatString(activity,
                            R.string.share_qq, url);
                    postTitle = postingBean.postTitle;
                    if (TextUtils.isEmpty(postTitle)) {
                        postTitle = "  ";
                    }
                    ShareUtil.shareWebPage(activity, postTitle + "", context, url, umImage,
                            platform, shareListener);
                } else if (platform.equals(SHARE_MEDIA.SMS)) {
                    // 短信
                    if (!Dexter.isRequestOngoing()) {
                        Dexter.checkPermissions(new MultiplePermissionsListener() {
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                startActivity(new Intent(activity, ContactAddLocalActivity.class));
                            }

                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                           PermissionToken token) {
                                // Continuing the token lets the request go on to the system dialog
                                // instead of stopping at the rationale step.
                                token.continuePermissionRequest();
                            }
                        }, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.SEND_SMS);
                    }

                } else {
                    // 微信等平台分享
                    String context = StringUtils2.formatString(activity,
                            R.string.share_wx_qq, url);
                    ShareUtil.shareWebPage(activity, context + "", context, url, umImage,
                            platform, shareListener);
                }

            } else if (shareType.equals("1")) {
                // shareType "1" always shares the app logo with postTitle + "" as the title, which
                // is the text "null" when postTitle is null; only the body text differs between
                // QQ/QZONE and the rest, and SMS takes the general branch here.
                UMImage umImage = new UMImage(activity, R.mipmap.app_logo);
                if (umImage == null) {
                    Resources res = getResources();
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.app_logo);
                    umImage = new UMImage(this, bmp);
                }
                SHARE_MEDIA platform = platforms[position];
                if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                    // QQ分享加title
                    String context = StringUtils2.formatString(activity,
                            R.string.share_qq, url);
                    ShareUtil.shareWebPage(activity, postingBean.postTitle + "", context, url, umImage,
                            platform, shareListener);
                } else {
                    // 微信等平台分享
                    String context = StringUtils2.formatString(activity,
                            R.string.share_wx_qq, url);
                    ShareUtil.shareWebPage(activity, postingBean.postTitle + "", context, url, umImage,
                            platform, shareListener);
                }

            } else if (shareType.equals("2")) {
                // shareType "2" treats postingBean.photo as a local file path, and a missing file
                // means nothing is shared. SINA gets msg plus share_url as its text, QZONE links
                // to photoUrl with title and msg, and other platforms, SMS included, receive only
                // the image through ShareAction.
                File file = new File(postingBean.photo);
                if (file.exists()) {
                    UMImage umImage = new UMImage(activity, file);
                    SHARE_MEDIA platform = platforms[position];
                    if (platform.equals(SHARE_MEDIA.SINA)) {
                        // 新浪
                        String text = postingBean.msg + getString(R.string.share_url);
                        ShareUtil.shareWebPage(activity, text, postingBean.msg, url, umImage,
                                platform, shareListener);
                    } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                        // qq空间
                        ShareUtil.shareWebPage(activity, postingBean.title, postingBean.msg,
                                postingBean.photoUrl, umImage, platform, shareListener);
                    } else {
                        ShareAction shareAction = new ShareAction(activity).setPlatform(platform).setCallback(shareListener);
                        if (umImage != null) {
                            shareAction.withMedia(umImage).share();
                        } else {
                            shareAction.share();
                        }
                    }

                }

            }

        }
    }

    /**
     * Created with the activity and passed to every share call. A success shows share_success
     * using the application context, an error is only logged, and a cancel from QQ or QZONE is
     * logged without the share_cancel toast shown for other platforms.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.logWithArgs("plat", new Object[]{"platform" + platform});
            ToastUtil.showToast(FolkApplication.mAppContext,
                    getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.logWithArgs("plat", new Object[]{"platform" + platform});
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                LogUtil.log("-------------platplatform-----" + platform);
            } else {
                ToastUtil.showToast(FolkApplication.mAppContext,
                        getString(R.string.share_cancel));
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI handle results from the platform apps it launched
        // and report them to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * The cell count follows labels.length (seven); getItem returns null, so callers work from the
     * position, as onItemClick does.
     */
    class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return labels.length;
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
            // A recycled cell reuses the ViewHolder2 stored as its tag, so findViewById runs only
            // when a cell is first inflated. Icon and label are set on every call because a
            // recycled cell still shows its old position.
            ViewHolder2 holder;
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = View.inflate(FolkApplication.getContext(),
                        R.layout.item_share_gridview, null);
                holder.label = (TextView) convertView.findViewById(R.id.share_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            Drawable img = getResources().getDrawable(iconIds[position]);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size before it is placed above the text.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.label.setCompoundDrawables(null, img, null, null);
            holder.label.setText(labels[position]);

            return convertView;
        }

        class ViewHolder2 {
            public TextView label;
        }
    }
}
