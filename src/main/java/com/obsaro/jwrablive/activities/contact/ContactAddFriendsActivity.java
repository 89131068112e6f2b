/*
 * Entry screen for adding friends: going back, opening search, opening the phone contacts screen,
 * and inviting friends through WeChat or QQ. widgetClick switches on the clicked view id,
 * including the buttons inside the share popup. The WeChat and QQ buttons store platformType and
 * call showSharePopup, which builds the popup once, relabels it for that platform and dims the
 * window. A popup button then comes back to widgetClick, which picks a SHARE_MEDIA from
 * platformType and calls shareTo. onActivityResult forwards results to UMShareAPI so shareListener
 * can report the outcome.
 */
package com.obsaro.jwrablive.activities.contact;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.ShareUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ContactAddFriendsActivity extends BaseActivity {

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mTitlebarImgBtnBack;
    @Bind(R.id.contact_edt_search)
    TextView mContactSearch;
    @Bind(R.id.contact_tv_hint)
    TextView mContactTvHint;
    @Bind(R.id.contact_add_phone_friends)
    TextView mContactAddPhoneFriends;
    @Bind(R.id.contact_add_weixin_friends)
    TextView mContactAddWeixinFriends;
    @Bind(R.id.contact_add_qq_friends)
    TextView mContactAddQqFriends;
    @Bind(R.id.friend_search_lv)
    ListView mFriendSearchLv;

    /**
     * Built on the first showSharePopup call and reused afterwards; popupView staying null marks
     * that it has not been built yet.
     */
    private PopupWindow sharePopup;
    private View popupView = null;
    // 微信是0 qq是1
    private static final int TYPE_WEIXIN = 0;
    private static final int TYPE_QQ = 1;
    /**
     * Must be set before showSharePopup runs, because fillSharePopup and the share buttons both read
     * it.
     */
    private int platformType;

    @Override
    public void initView() {
        setContentView(R.layout.activity_contact_add_friends);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registers this activity as the listener for the title-bar and list buttons, whose clicks
        // are then handled by id in widgetClick.
        mTitlebarImgBtnBack.setOnClickListener(this);
        mContactAddPhoneFriends.setOnClickListener(this);
        mContactAddWeixinFriends.setOnClickListener(this);
        mContactAddQqFriends.setOnClickListener(this);
        mContactSearch.setOnClickListener(this);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back://返回
                finish();
                break;
            case R.id.contact_add_phone_friends://手机通讯录
                // The contacts screen opens only when READ_CONTACTS is
                // granted. Only READ_CONTACTS is requested, with code 22.
                if (hasPermission(Manifest.permission.READ_CONTACTS)) {
                    startActivity(new Intent(ContactAddFriendsActivity.this, ContactAddLocalActivity.class));
                } else {
                    if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_CONTACTS)) {
                        startActivity(new Intent(ContactAddFriendsActivity.this, ContactAddLocalActivity.class));
                    } else {
                        // The first Runnable runs when the permission is granted and opens the
                        // same contacts screen. The second shows the permission_failed message.
                        requestPermission(22, new String[]{Manifest.permission.READ_CONTACTS}, new Runnable() {
                                              @Override
                                              public void run() {
                                                  startActivity(new Intent(ContactAddFriendsActivity.this, ContactAddLocalActivity.class));
                                              }
                                          }, new Runnable() {
                                              @Override
                                              public void run() {
                                                  ToastUtil.showMessage(activity, getString(R.string.permission_failed));
                                              }
                                          }
                        );
                    }
                }
                break;
            case R.id.contact_add_weixin_friends://微信好友
                platformType = TYPE_WEIXIN;
                showSharePopup();
                break;
            case R.id.contact_add_qq_friends://QQ好友
                platformType = TYPE_QQ;
                showSharePopup();
                break;
            case R.id.contact_edt_search:
                // Opens search with searchType 0.
                startActivity(new Intent(ContactAddFriendsActivity.this, ContactSearchActivity.class).putExtra("searchType", 0));
                break;

            // These ids exist only in the popup, so sharePopup is already built here. platformType
            // from the button that opened it picks WEIXIN or QQ. For share_tv_allfriend below it
            // picks WEIXIN_CIRCLE or QZONE.
            case R.id.share_tv_friend:
                if (platformType == TYPE_WEIXIN) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                } else {
                    shareTo(SHARE_MEDIA.QQ);
                }
                // Dismissing fires the popup's dismiss listener, which restores full window
                // brightness.
                sharePopup.dismiss();
                break;
            case R.id.share_tv_allfriend:
                if (platformType == TYPE_WEIXIN) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    shareTo(SHARE_MEDIA.QZONE);
                }
                sharePopup.dismiss();
                break;
            case R.id.share_tv_cancle:
                sharePopup.dismiss();
                break;
            default:
                break;
        }
    }

    private void showSharePopup() {
        if (popupView == null) {
            // Built only once; later calls skip straight to relabelling and showing the existing
            // popup.
            popupView = View.inflate(this, R.layout.contact_share_popuw, null);
            // 创建一个PopuwWindow对象
            sharePopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置PopuWindow动画效果
            sharePopup.setAnimationStyle(R.style.PopupAnimation);
            sharePopup.setTouchable(true);
            sharePopup.setFocusable(true);
            sharePopup.setOutsideTouchable(true);
            // Returning false consumes no touch, so events go on to the popup's normal handling.
            sharePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Any dismissal, whether by a share button, cancel or an outside tap, brings the
            // window alpha back to 1.
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            // Semi-transparent black background for the popup.
            ColorDrawable dw = new ColorDrawable(0x90000000);
            sharePopup.setBackgroundDrawable(dw);
        }
        // Relabelled on every show, because platformType may differ from the previous opening.
        fillSharePopup(popupView);
        // Shown at the bottom of the window; the anchor view only supplies the window to attach
        // to.
        sharePopup.showAtLocation(mContactAddPhoneFriends, Gravity.BOTTOM, 0, 0);
        // Dims the activity to 70% while the popup is open.
        setWindowAlpha(0.7f);
    }

    private void fillSharePopup(View contentView) {
        TextView shareTitle = (TextView) contentView.findViewById(R.id.share_tv_title);
        TextView shareFriends = (TextView) contentView.findViewById(R.id.share_tv_friend);
        TextView shareAllfriend = (TextView) contentView.findViewById(R.id.share_tv_allfriend);
        TextView shareCancle = (TextView) contentView.findViewById(R.id.share_tv_cancle);
        // QQ gets the QQ labels; any other value falls to the WeChat labels. The three buttons
        // route their clicks back to widgetClick.
        if (platformType == TYPE_QQ) {
            shareTitle.setText(getString(R.string.add_qq_friends));
            shareFriends.setText(getString(R.string.qq_friends));
            shareAllfriend.setText(getString(R.string.qq_space));
        } else {
            shareTitle.setText(getString(R.string.add_wx_friends));
            shareFriends.setText(getString(R.string.wx_friends));
            shareAllfriend.setText(getString(R.string.wx_space));
        }
        shareFriends.setOnClickListener(this);
        shareAllfriend.setOnClickListener(this);
        shareCancle.setOnClickListener(this);
    }

    /**
     * Sets the window's alpha, e.g. 0.7 to dim behind the popup and 1 to restore it.
     */
    public void setWindowAlpha(float alphaValue) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alphaValue;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The invite link is built from the customer id and FolkApplication.ub.code, so ub must be
     * non-null here. The app logo is decoded on each call to become the share image, and both
     * branches pass the same title, text and link.
     */
    private void shareTo(SHARE_MEDIA share_MEDIA) {
        String shareUrl = StringUtils3.getShareUrl(FolkApplication.tokenCustomerId, FolkApplication.ub.code);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
        UMImage image = new UMImage(ContactAddFriendsActivity.this, bitmap);
        if (share_MEDIA.equals(SHARE_MEDIA.QQ) || share_MEDIA.equals(SHARE_MEDIA.QZONE)) {
            ShareUtil.shareWebPage(activity, getString(R.string.share_title), StringUtils2.getString(ContactAddFriendsActivity.this, R.string.share_app, shareUrl), shareUrl, image, share_MEDIA, shareListener);
        } else {
            ShareUtil.shareWebPage(activity, getString(R.string.share_title), StringUtils2.getString(ContactAddFriendsActivity.this, R.string.share_app, shareUrl), shareUrl, image, share_MEDIA, shareListener);
        }
    }

    /**
     * Turns the share SDK's outcome into a toast: success, failure or cancel. Nothing happens on
     * start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_MEDIA) {
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform + platform");
            ToastUtil.showMessage(ContactAddFriendsActivity.this, getString(R.string.share_success));
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showMessage(ContactAddFriendsActivity.this, getString(R.string.share_failed));
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showMessage(ContactAddFriendsActivity.this, getString(R.string.share_cancel));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to UMShareAPI so the share SDK can finish and call shareListener
        // after the target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
