/*
 * Shows the signed-in user's personal QR code with avatar, id, nickname and sex icon, and lets the
 * user copy the link or the code, save the QR image, or share it. initListeners builds the link
 * from the application-wide user bean and customer id, renders a bitmap from it and fills the
 * header views. initEvents wires the buttons to onClick. qrBitmap and qrContent are set once there
 * and read by the copy, save and share paths. The share button lazily builds a bottom popup whose
 * entries route back through the same onClick into shareTo, and onActivityResult forwards results
 * to the share library so its outcomes reach shareListener.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.QrCodeGenerator;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrCodeActivity extends BaseActivity {

    @Bind(R.id.btn_save_qr_img)
    Button mBtnSave;

    @Bind(R.id.btn_save_qr_share)
    Button mBtnShare;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.img_mine_head_photo)
    ImageView mHeadPhoto;

    @Bind(R.id.txt_mine_jwid)
    TextView mFolkCamId;

    @Bind(R.id.txt_mine_nick_name)
    TextView mNickName;

    @Bind(R.id.img_mine_sex)
    ImageView mSex;

    @Bind(R.id.img_qr_code)
    ImageView mQrCode;

    @Bind(R.id.layout_qr_code)
    LinearLayout mLinearLayout;

    @Bind(R.id.txt_qr_code)
    TextView mTxtQrCode;

    @Bind(R.id.btn_save_qr_copy)
    Button mBtnCode;

    @Bind(R.id.btn_save_qr_url)
    Button mBtnUrl;

    /**
     * Created only when the share popup is first requested.
     */
    protected LayoutInflater inflater;
    /**
     * dialogView also serves as the flag that the popup has been built; popupWindow is assigned in
     * the same branch, so both are null or both are set.
     */
    private View dialogView = null;
    private PopupWindow popupWindow = null;
    /**
     * Rendered once from qrContent and reused by saveQrCode and shareTo; saveQrCode does nothing
     * while it is null.
     */
    private Bitmap qrBitmap;
    /**
     * The link encoded in the QR image, which the url button and the popup's url entry copy to the
     * clipboard.
     */
    private String qrContent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // FolkApplication.ub must already be set when this screen opens, because reading .code
        // from a null bean throws NullPointerException.
        String code = FolkApplication.ub.code;
        String tokenCustomerId = FolkApplication.tokenCustomerId;
        qrContent = StringUtils3.buildQrCodeUrl(tokenCustomerId, code);

        // The QR side is half the stored screen width, converted by dp2px and capped at 800. For
        // example, a converted value of 1080 becomes 800, while 600 stays 600.
        int size = ScreenUtil.dp2px(this, FolkApplication.width / 2.0F);
        if (size > 800) {
            size = 800;
        }
        // The bitmap is square, size by size, and ic_none_head, decoded from resources, is passed
        // as the last argument of encodeQrCode.
        qrBitmap = QrCodeGenerator.encodeQrCode(qrContent, size, size,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_none_head));

        mQrCode.setImageBitmap(qrBitmap);
        UserBean userBean = FolkApplication.ub;
        String photo = userBean.photo;
        String sex = userBean.sex;

//       加载用户头像信息
        if (!TextUtils.isEmpty(photo)) {

            // A non-empty photo URL is loaded through GlideRoundTransform with 5. ic_none_head is
            // shown both while the image loads and if loading fails.
            Glide.with(activity).load(photo).
                    transform(new BitmapTransformation[]{new GlideRoundTransform(activity, 5)})
                    .centerCrop().placeholder(R.drawable.ic_none_head).error(R.drawable.ic_none_head)
                    .dontAnimate().centerCrop().into(mHeadPhoto);
        } else {
            // Only "0" picks the female placeholder; any other value, null included, picks the
            // male one.
            Integer drawable = "0".equals(sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male;
            Glide.with(activity).load(drawable).
                    transform(new BitmapTransformation[]{new GlideRoundTransform(activity, 5)}).
                    dontAnimate().into(mHeadPhoto);
        }
        // isMerchantId chooses the label. A personal id gets the localized id prefix and a sex
        // icon, where only "1" shows ic_male and every other value shows ic_female. A merchant id
        // gets the fixed merchant prefix, and the sex icon is hidden.
        if (!ErrorMessages.isMerchantId(tokenCustomerId)) {
            mFolkCamId.setText(StringUtils2.getString(activity, R.string.txt_person_id) + tokenCustomerId);
            mSex.setImageResource("1".equals(sex) ? R.drawable.ic_male : R.drawable.ic_female);
        } else {
            mFolkCamId.setText("商户号：" + tokenCustomerId);
            mSex.setVisibility(View.GONE);
        }
        // A null or empty nickname hides the view instead of leaving a blank line.
        if (!TextUtils.isEmpty(FolkApplication.ub.nickName)) {
            mNickName.setText(FolkApplication.ub.nickName);
        } else {
            mNickName.setVisibility(View.GONE);
        }

        // The code shown here is the same value the copy button puts on the clipboard.
        mTxtQrCode.setText(getString(R.string.tex_my_code) + FolkApplication.ub.code);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // All five buttons use this activity as their listener, so onClick tells them apart by
        // view id.
        mTxtTitleBarTitle.setText(R.string.title_my_qr_code);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mBtnSave.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mBtnUrl.setOnClickListener(this);
        mBtnCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids from both the activity layout and the popup layout arrive here. The share entries
        // can call popupWindow.dismiss because those views exist only after showSharePopup has
        // built the popup.
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.btn_save_qr_url:
            // The popup's url entry shares this branch with the main url button, so both copy the
            // same link.
            case R.id.img_login_url:
                // setText replaces whatever the clipboard held with the plain link text.
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb1.setText(qrContent);
                ToastUtil.showToast(activity, getString(R.string.toast_url));
                break;
            case R.id.btn_save_qr_copy:
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the user's code, without the link around it.
                cmb2.setText(FolkApplication.ub.code);
                ToastUtil.showToast(activity, getString(R.string.toast_copy_qr_code));
                break;
            case R.id.btn_save_qr_img:
                saveQrCode();
                break;
            case R.id.btn_save_qr_share:
                showSharePopup();
                break;
            case R.id.img_login_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
                break;
            case R.id.img_login_qq:
                shareTo(SHARE_MEDIA.QQ);
                popupWindow.dismiss();
                break;
            case R.id.img_login_sina:
                shareTo(SHARE_MEDIA.SINA);
                popupWindow.dismiss();
                break;
            case R.id.img_login_wxcri:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Wraps qrBitmap as the share image and sends outcome callbacks to shareListener. Only
     * SHARE_MEDIA.SINA also gets the localized text; the other platforms receive the image alone.
     */
    private void shareTo(SHARE_MEDIA platform) {
        UMImage image = new UMImage(activity, qrBitmap);

        if (platform.equals(SHARE_MEDIA.SINA)) {
            new ShareAction(activity).setPlatform(platform)
                    .setCallback(shareListener).withText(getString(R.string.text_tuliaos))
                    .withMedia(image).share();
        } else {
            new ShareAction(activity).setPlatform(platform).setCallback(shareListener).
                    withMedia(image).share();
        }

    }

    private void saveQrCode() {
        // The file is named after the current time in milliseconds plus .jpg, so saves made at
        // different moments go to separate files.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        if (qrBitmap != null) {
            // Saves under the Pictures folder of external storage. mkdir creates only that last
            // folder level, and if that fails, the failure appears as FileNotFoundException when
            // the stream opens.
            File path = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            if (!path.exists()) {
                path.mkdir();
            }
            File file = new File(path, fileName);

            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Writes JPEG at quality 100. Any failure while opening, writing or closing
                // returns early, so neither the scan broadcast nor the toast happens.
                qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Uri uri = Uri.fromFile(file);
            // The media-scanner broadcast makes the new file visible to gallery apps, and the
            // toast then shows the file's absolute path.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtil.showToast(activity, getString(R.string.toast_baoc) + file.getAbsolutePath());
        }
    }

    private void showSharePopup() {
        // The popup is built on the first call only; later calls just show it again.
        if (dialogView == null) {
            // 弹出框视图控件
            inflater = LayoutInflater.from(this);
            // Inflated without a parent because the PopupWindow, not a layout, hosts this view.
            dialogView = inflater.inflate(R.layout.dialog_qr_share, null);
            // Registers this activity as the click listener on the five share entries, so their
            // taps go to onClick.
            initDialogViews(dialogView);

            // 弹出框
            popupWindow = new PopupWindow(dialogView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);//这个属性设置为true，点击区域才能有反应
            popupWindow.setFocusable(true);//设置否PopuWindow可获得焦点
            popupWindow.setOutsideTouchable(true);//点击外面的区域，是否会让PopuWindow dismiss掉，默认是false，
            // The interceptor returns false for every touch, so no touch is consumed here and each
            // one goes on to the popup's normal handling.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Dismissal restores full window opacity, undoing the dimming applied on show. This
            // covers outside taps, back, and the explicit dismiss calls in onClick.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            // Gives the popup a background drawable, which PopupWindow relies on for outside-touch
            // dismissal on older platform versions.
            ColorDrawable colorDrawable = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(colorDrawable);

        }

        // Anchored at the bottom of the window through mLinearLayout's window. The window is
        // dimmed to 0.7 after showing, and the dismiss listener sets it back to 1.0.
        popupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void initDialogViews(View convertView) {
        // Each lookup casts to TextView and expects dialog_qr_share to contain the id; a missing
        // id gives null and then NullPointerException at setOnClickListener.
        TextView txt_wx = (TextView) convertView.findViewById(R.id.img_login_wx);
        TextView txt_wxcri = (TextView) convertView.findViewById(R.id.img_login_wxcri);
        TextView txt_qq = (TextView) convertView.findViewById(R.id.img_login_qq);
        TextView txt_sina = (TextView) convertView.findViewById(R.id.img_login_sina);
        TextView txt_url = (TextView) convertView.findViewById(R.id.img_login_url);

        txt_wx.setOnClickListener(this);
        txt_wxcri.setOnClickListener(this);
        txt_qq.setOnClickListener(this);
        txt_sina.setOnClickListener(this);
        txt_url.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the whole activity window, so all its views fade together; 1.0 is fully
     * opaque.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Receives the outcomes of shareTo. onStart does nothing, success logs and toasts, errors only
     * log, and cancel toasts for every platform except QQ and QZONE, which only log. Toasts use
     * the application context.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.logWithTag("plat", "platform" + platform);
            ToastUtil.showToast(FolkApplication.mAppContext, getString(R.string.share_success));

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.logWithTag("plat", "platform" + platform);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                LogUtil.log("-------------platplatform-----" + platform);
            } else {
                ToastUtil.showToast(FolkApplication.mAppContext, getString(R.string.share_cancel));
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, so share flows that return through an activity
        // result can complete and report to shareListener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
