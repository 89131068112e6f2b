/*
 * Collects the step-one data for shop certification and stores it on the AuthorInfoBean passed in
 * the arguments: the selected shop, the person's name, ID number and phone, and five photos.
 * Tapping a photo slot records which slot is pending and opens a bottom dialog; the gallery or
 * camera choice asks for a runtime permission through Dexter and then starts an activity for a
 * result. onActivityResult sets photoFile, and showPickedImage loads that file into the pending
 * slot and writes its path onto the bean. The shop arrives as an EventBus RecreationShopEvent,
 * with registration in createView paired with unregistration in onDestroyView. submitInfo checks
 * the fields in a fixed order and then shows or adds the step-two fragment with the same bean.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.recreation.SelectStoreActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.AuthorInfoBean;
import com.obsaro.jwrablive.bean.EventMessage.RecreationShopEvent;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthorShopStep1Fragment extends BaseFragment {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;
    @Bind(R.id.tv_sel_tips)
    TextView mTvShopSelTips;
    @Bind(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @Bind(R.id.edt_name)
    EditText mEdtName;
    @Bind(R.id.edt_id_num)
    EditText mEdtIdNum;
    @Bind(R.id.edt_phone_num)
    EditText mEdtPhoneNum;
    @Bind(R.id.iv_id_card_up)
    ImageView mIvIdCardUp;
    @Bind(R.id.iv_id_card_back)
    ImageView mIvIdCardBack;
    @Bind(R.id.iv_id_card_hand)
    ImageView mIvIdCardHand;
    @Bind(R.id.iv_sp_card_up)
    ImageView mIvSpCardUp;
    @Bind(R.id.iv_sp_card_hand)
    ImageView mIvSpCardHand;
    /**
     * Made visible once a shop address is known, either from authorInfo in initData or from
     * onShopSelected.
     */
    @Bind(R.id.rl_fill_address)
    View mRlAddress;
    /**
     * The single record being filled in; submitInfo puts this same reference into step two's
     * arguments.
     */
    private AuthorInfoBean authorInfo;
    private FragmentManager fragmentManager;
    /**
     * Image currently being handled: openCamera sets it before launching the camera, a gallery
     * result replaces it, and showPickedImage reads it.
     */
    private File photoFile;
    /**
     * Slot codes stored in pendingImageType; showPickedImage switches on them to choose the target
     * ImageView and the bean field.
     */
    private static final int ID_CARD_UP_TYPE = 11;
    private static final int ID_CARD_BACK_TYPE = 12;
    private static final int ID_CARD_HAND_TYPE = 13;
    private static final int SHOP_CARD_UP_TYPE = 14;
    private static final int SHOP_CARD_HAND_TYPE = 15;
    private static final int SHOP_CARD_EXTRA_TYPE = 16;
    /**
     * -1 means no slot was chosen. A result handled while it is -1 matches no case in
     * showPickedImage, so nothing is shown or recorded.
     */
    private int pendingImageType = -1;
    /**
     * Request codes let onActivityResult tell the camera result from the gallery result; any other
     * code is ignored.
     */
    private static final int REQUEST_CAPTURE_PHOTO = 33;
    private static final int REQUEST_PICK_PHOTO = 34;
    private CustomDialog photoDialog;
    private String shopId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this fragment, so the slot and the capture file are restored.
        if (savedInstanceState != null) {
            // Falls back to -1 when the key is absent, which keeps the no-slot meaning.
            pendingImageType = savedInstanceState.getInt("pendingImageType", -1);
            photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a result arriving after the fragment is recreated still finds its slot and
        // file.
        outState.putInt("pendingImageType", pendingImageType);
        FileUtil.savePath(outState, "photoFile", photoFile);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each view lifetime registers
        // exactly once. EventBus throws if the same subscriber is registered twice without
        // unregistering.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_shop_auth, null);
    }

    @Override
    protected void initData() {
        // The arguments must carry "authorInfo". It is dereferenced below without a null check.
        authorInfo = (AuthorInfoBean) getArguments().getSerializable("authorInfo");
        // Kept for submitInfo, which looks up step two by its tag in this manager.
        fragmentManager=getFragmentManager();
        mTxtTitlebarTitle.setText(R.string.txt_zz_auth);
        // Each photo is shown as a square half of FolkApplication.width. For example, a width of
        // 1080 gives sideLength 540, so each image is 540 by 540.
        int sideLength= (int) (FolkApplication.width/2f);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mIvIdCardUp.getLayoutParams();
        layoutParams.height=sideLength;
        layoutParams.width=sideLength;
        mIvIdCardUp.setLayoutParams(layoutParams);
        // The one LayoutParams instance taken from mIvIdCardUp is given to all five images, so
        // they share that object and its size.
        mIvIdCardBack.setLayoutParams(layoutParams);
        mIvIdCardHand.setLayoutParams(layoutParams);
        mIvSpCardUp.setLayoutParams(layoutParams);
        mIvSpCardHand.setLayoutParams(layoutParams);
        String shopAddress=authorInfo.shopAddress;
        // Prefills only for a non-empty address. With a null or empty address the row keeps the
        // layout's initial state until a RecreationShopEvent arrives.
        if (!TextUtils.isEmpty(shopAddress)){
            mRlAddress.setVisibility(View.VISIBLE);
            mTvShopSelTips.setText(R.string.txt_resel);
            mTvShopName.setText(authorInfo.shopName);
            mTvShopAddress.setText(shopAddress);
            }
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.rl_sel_address, R.id.iv_id_card_up, R.id.tv_id_up, R.id.iv_id_card_back,
            R.id.tv_id_back, R.id.iv_id_card_hand, R.id.tv_id_hand, R.id.iv_sp_card_up, R.id.tv_sp_up,
            R.id.iv_sp_card_hand,R.id.tv_sp_hand,R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                //返回
                getActivity().onBackPressed();
                break;
            case R.id.rl_sel_address:
                //去选址
                Intent intent=new Intent(getActivity(), SelectStoreActivity.class);
                getActivity().startActivity(intent);
                break;
            //身份证正面
            case R.id.iv_id_card_up:
                // The slot must be set before the chooser opens, because showPickedImage reads it
                // only after the picker or camera returns.
                pendingImageType=ID_CARD_UP_TYPE;
                showPhotoChooser();
                break;
            case R.id.tv_id_up:
                // The tv_* views only show a sample picture for the matching slot and leave
                // pendingImageType unchanged.
                showDemoDialog(R.drawable.pic_id_card_up);
                break;
            //身份证背面
            case R.id.iv_id_card_back:
                pendingImageType=ID_CARD_BACK_TYPE;
                showPhotoChooser();
                break;
            case R.id.tv_id_back:
                showDemoDialog(R.drawable.pic_id_card_back);
                break;
            //手持身份证
            case R.id.iv_id_card_hand:
                pendingImageType=ID_CARD_HAND_TYPE;
                showPhotoChooser();
                break;
            case R.id.tv_id_hand:
                showDemoDialog(R.drawable.pic_id_card_hand);
                break;
            //营业执照
            case R.id.iv_sp_card_up:
                pendingImageType=SHOP_CARD_UP_TYPE;
                showPhotoChooser();
                break;
            case R.id.tv_sp_up:
                showDemoDialog(R.drawable.pic_sp_card_up);
                break;
            //手持营业执照
            case R.id.iv_sp_card_hand:
                pendingImageType=SHOP_CARD_HAND_TYPE;
                showPhotoChooser();
                break;
            case R.id.tv_sp_hand:
                showDemoDialog(R.drawable.pic_shop_card_hand);
                break;
            //下一步
            case R.id.btn_next:
                submitInfo();
                break;
        }
    }

    private void showDemoDialog(@DrawableRes int rid) {
        // Builds a full-width dialog from the sample layout, then puts the given drawable into its
        // iv_pic_show image.
        CustomDialog customDialog =new CustomDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_auth_pic_demo)
                .setFullWidth()
                .create();
        customDialog.setImageRes(R.id.iv_pic_show,rid);
    }

    /**
     * Checks run in order: shop address, name, ID number, phone, then the photo paths. The first
     * empty value shows its toast and returns, so only one message appears per tap.
     */
    private void submitInfo() {
        String shopAddress=mTvShopAddress.getText().toString().trim();
        if (TextUtils.isEmpty(shopAddress)) {
            ToastUtil.showToast(context,getString(R.string.txt_sel_auth_shop));
            return;
        }
        String name=mEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtil.showToast(context,getString(R.string.txt_input_name_tips));
            return;
        }
        String idNum=mEdtIdNum.getText().toString().trim();
        if (TextUtils.isEmpty(idNum)){
            ToastUtil.showToast(context,getString(R.string.txt_input_idnum_tips));
            return;
        }
        String phone=mEdtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast(context,getString(R.string.txt_input_phone_tips));
            return;
        }
        // The typed values are written to the bean before the photo checks, so the bean keeps them
        // even when a missing photo stops the submit.
        authorInfo.name=name;
        authorInfo.IDNum=idNum;
        authorInfo.phoneNum=phone;
        if (TextUtils.isEmpty(authorInfo.IdUp)){
            ToastUtil.showToast(context,getString(R.string.txt_sel_idcard_tips));
            return;
        }
        if (TextUtils.isEmpty(authorInfo.IdBack)){
            ToastUtil.showToast(context,getString(R.string.txt_sel_idcard_back_tips));
            return;
        }
        if (TextUtils.isEmpty(authorInfo.IdHand)){
            ToastUtil.showToast(context,getString(R.string.txt_sel_hand_card_tips));
            return;
        }
        if (TextUtils.isEmpty(authorInfo.shopCardHand)){
            ToastUtil.showToast(context,getString(R.string.txt_sel_shop_card_tips));
            return;
        }
        if (TextUtils.isEmpty(authorInfo.shopCardUp)){
            ToastUtil.showToast(context,getString(R.string.txt_sel_handcard_tips));
            return;
        }

        // If step two already exists under its tag, it is shown and this fragment hidden.
        // Otherwise a new one is added and the transaction joins the back stack, so back returns
        // to this step.
        Fragment authorStep2 = fragmentManager.findFragmentByTag("AuthorShopStep2Fragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (authorStep2 != null) {
            transaction.show(authorStep2).hide(this);
        } else {
            // The new fragment receives the bean through its arguments under the same "authorInfo"
            // key that initData reads here.
            AuthorShopStep2Fragment fragment=new AuthorShopStep2Fragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("authorInfo",authorInfo);
            fragment.setArguments(bundle);
            transaction.add(R.id.content_container, fragment, "AuthorShopStep2Fragment")
                    .hide(this).addToBackStack("tag");
        }
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }
    @Subscribe
    public void onShopSelected(RecreationShopEvent event){
        mTvShopSelTips.setText(R.string.txt_resel);
        mRlAddress.setVisibility(View.VISIBLE);
        mTvShopName.setText(event.shopName);
        mTvShopAddress.setText(event.shopAddress);
        authorInfo.shopName = event.shopName;
        authorInfo.shopAddress = event.shopAddress;
        shopId = event.shopId;
    }
    private void showPhotoChooser() {

        // Kept in a field so that each button's listener can dismiss the dialog it belongs to.
        photoDialog = new CustomDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_person_choose_photo)
                .setOnClickListener(R.id.txt_dialog_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While another Dexter request is ongoing the tap does nothing and the
                        // dialog stays open.
                        if (!Dexter.isRequestOngoing()) {
                            Dexter.checkPermission(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    openGallery();
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    ToastUtil.showToast(context, getString(R.string.toast_qx));
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // Proceeds straight to the system prompt without showing any
                                    // explanation first.
                                    token.continuePermissionRequest();
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE);
                            // The dialog closes as soon as the request starts, without waiting for
                            // the grant or denial.
                            photoDialog.dismiss();

                        }

                    }
                })
                .setOnClickListener(R.id.txt_dialog_psis, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Dexter.isRequestOngoing()) {
                            Dexter.checkPermission(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    openCamera();
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    ToastUtil.showToast(context, getString(R.string.toast_qx));
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }, Manifest.permission.CAMERA);
                            photoDialog.dismiss();
                        }
                    }
                })
                .setOnClickListener(R.id.txt_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        photoDialog.dismiss();
                    }
                })
                .setGravityBottom()
                .setFullWidth()
                .setCancelable(true)
                .setAnimation(R.style.PopupAnimation)
                .setDimBackground(true)
                .create();
    }
    private void openCamera() {
        //创建文件
        photoFile = new File(FileUtil.getImageDir(context), System.currentTimeMillis() + ".png");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(FileUtil.getImageDir(context), System.currentTimeMillis() + ".png");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));//指定输出路径
            startActivityForResult(captureIntent, REQUEST_CAPTURE_PHOTO);
        } else {//7.0及以上通过MediaStore插入获取输出Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA,photoFile.getAbsolutePath());
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            startActivityForResult(captureIntent, REQUEST_CAPTURE_PHOTO);
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {

        Intent intent = new Intent();
        // Limits the picker to one image; onActivityResult reads index 0 of the "picpaths" list it
        // returns.
        intent.putExtra("max_select", 1);
        intent.setClass(context, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PHOTO);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unknown results leave photoFile, pendingImageType and the bean unchanged.
        switch (requestCode) {
            case REQUEST_CAPTURE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {

                    // A copy decoded at up to 720 by 1280 is saved under tokenCustomerId plus the
                    // timestamp plus ".jpg". showPickedImage still uses photoFile itself.
                    String mFilePath = photoFile.getAbsolutePath();
                    String originPath = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
                    Bitmap mPath = ImageUtil.decodeBitmap(mFilePath, 720, 1280);
                    originPath = ImageUtil.saveBitmap(originPath, mPath, context);
                    LogUtil.log("mFilePath11" + photoFile.getAbsolutePath());
                    LogUtil.log("originPath" + originPath);
                    showPickedImage();
                }
                break;
            case REQUEST_PICK_PHOTO:
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    // Only RESULT_PICKED is handled, and then data is read without a null check.
                    // The first returned path becomes photoFile.
                    ArrayList<String> mPictureList = data.getStringArrayListExtra("picpaths");
                    String filePath = mPictureList.get(0);
                    photoFile = new File(filePath);
                    showPickedImage();

                }
                break;
        }
    }

    private void showPickedImage() {
        // The same half-width side used in initData, so Glide decodes each image at the size it is
        // displayed.
        int sideLength= (int) (FolkApplication.width/2f);
        String mFilePath = photoFile.getAbsolutePath();
        // -1 and any code without a case leave the views and the bean unchanged.
        switch (pendingImageType){
            //身份证正面
            case ID_CARD_UP_TYPE:
                Glide.with(this)
                        .load(mFilePath)
                        .override(sideLength, sideLength)
                        .into(mIvIdCardUp);
                // The bean stores the absolute path. submitInfo only checks that it is non-empty,
                // not that the file exists.
                authorInfo.IdUp=mFilePath;
                LogUtil.log("正面身份证======"+mFilePath);
                break;
            //背面
            case ID_CARD_BACK_TYPE:
                Glide.with(this)
                        .load(mFilePath)
                        .override(sideLength, sideLength)
                        .into(mIvIdCardBack);
                authorInfo.IdBack=mFilePath;
                LogUtil.log("背面身份证======"+mFilePath);
                break;
            //手持
            case ID_CARD_HAND_TYPE:
                Glide.with(this)
                        .load(mFilePath)
                        .override(sideLength, sideLength)
                        .into(mIvIdCardHand);
                authorInfo.IdHand=mFilePath;
                LogUtil.log("手持身份证======"+mFilePath);
                break;
            //营业执照
            case SHOP_CARD_UP_TYPE:
                Glide.with(this)
                        .load(mFilePath)
                        .override(sideLength, sideLength)
                        .into(mIvSpCardUp);
                authorInfo.shopCardUp=mFilePath;
                LogUtil.log("营业执照======"+mFilePath);
                break;
            case SHOP_CARD_HAND_TYPE:
                Glide.with(this)
                        .load(mFilePath)
                        .override(sideLength, sideLength)
                        .into(mIvSpCardHand);
                authorInfo.shopCardHand=mFilePath;
                LogUtil.log("手持营业执照======"+mFilePath);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters to match the registration in createView, so a later createView can register
        // again without EventBus throwing.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
