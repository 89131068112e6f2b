/*
 * Lets the shop owner edit the shop profile. initData loads the current details from the server
 * into the form and a horizontal album preview. Taps reach onViewClicked, which opens one of four
 * things: a logo popup, the album editor, a text editor for phone or minimum charge, or a
 * read-only notice for name, business items and address. The logo popup offers camera or gallery,
 * and either path ends in a square crop written into photoFile. Results from the launched screens
 * come back through onActivityResult, which updates albumPaths, photoFile or the text fields.
 * Submit runs a callback chain: validate the inputs, upload photoFile if it is set, pass
 * albumPaths through ImageCompressor, then post every field as a map and finish on success.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.obsaro.jwrablive.adapter3.PrivatePicAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.EditOpenAlbumPhotoActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.RecreationDetailBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonOneBtnAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.ImageCompressor;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 编辑场所资料界面
 */
public class RecreationEditShopActivity extends BaseActivity {
    /**
     * onActivityResult dispatches on requestCode alone, so these codes and REQUEST_ALBUM_EDIT (7)
     * and REQUEST_SHOP_EDIT (8) must all stay distinct.
     */
    private static final int REQUEST_CAMERA = 21;//拍照的requestCode
    private static final int REQUEST_PICK_ALBUM = 22;//选择相册的requestCode
    private static final int REQUEST_CROP = 23;//剪裁照片的requestCode
    private static final int REQUEST_RESERVED = 24;//预留的requestCode
    private LoadingDialogFragment loadingDialog;

    /**
     * albumPaths is the full album list. It is filled from the server's comma-separated album
     * string and replaced in place by the album editor's result. It is also the list that submit
     * hands to ImageCompressor, and it must be non-empty before submit proceeds.
     */
    private ArrayList<String> albumPaths;
    /**
     * previewAlbum is what the album RecyclerView shows: a leading slice of albumPaths. It takes
     * at most 4 entries on first load and at most 5 after the album editor returns.
     */
    private ArrayList<String> previewAlbum;
    /**
     * shopLogoUrl is the server's logo URL, normalised to "" when absent. postShopInfo sends it
     * unchanged whenever no new logo URL came back from an upload.
     */
    private String shopLogoUrl, albumUrls;

    @Bind(R.id.txt_titlebar_title)
     TextView txtTitle;//标题
    @Bind(R.id.titlebar_imgBtn_back)
     ImageButton imgBtnBack;//返回键
    @Bind(R.id.img_shop_logo)
    ImageView imgShopLogo;//场所logo
    @Bind(R.id.rv_shop_album)
    RecyclerView rvShopAlbum;//Album相册
    @Bind(R.id.rv_shop_name)
    TextView rvShopName;//场所名称
    @Bind(R.id.rv_shop_tel)
    EditText rvShopTel;//联系电话
    @Bind(R.id.rv_shop_min_cum)
    EditText rvShopMinCum;//最低消费
    @Bind(R.id.rv_business_item_cum)
    TextView rvBusinessItemCum;//经营项目
    @Bind(R.id.rv_business_place)
    TextView rvBusinessPlace;//场所地址
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;//填充布局

    @Bind(R.id.rl_edit_shop)
    RelativeLayout mLayout;//选择头像的整个布局
    private boolean uploading;
    private final int REQUEST_ALBUM_EDIT = 7;//跳转到相册编辑界面的requestCode
    private final int REQUEST_SHOP_EDIT = 8;//跳转到场所资料编辑界面的requestCode
    /**
     * photoFile is the shared target for both the camera capture and the crop output.
     * validateAndSubmit uploads it whenever it is non-null. Its path is carried across activity
     * recreation by onSaveInstanceState and onRestoreInstanceState.
     */
    private File photoFile;
    private View popupView;
    private LayoutInflater layoutInflater;
    private PopupWindow popupWindow;
    private Intent editIntent;
    /**
     * These fields are captured in validateAndSubmit and read later by postShopInfo, after the
     * asynchronous upload steps have completed.
     */
    private String inputShopName, inputTelephone, inputMinCharge;//提交时读取的输入内容
    /**
     * These are the values fetched from the server. shopTelephone and shopMinCharge seed the text
     * editor screen, while businessItems and shopAddress are posted back as-is because this screen
     * cannot change them.
     */
    private String shopName,shopTelephone,shopMinCharge,businessItems,shopAddress;//服务器返回的
    private String uploadedLogoUrl;
    private StringBuilder albumUrlBuilder;//上传后返回的相册地址
    /**
     * pickingAlbum is set true when the album editor is opened and false when the logo popup is
     * shown. A REQUEST_PICK_ALBUM result is taken as a new logo only while it is false.
     */
    private boolean pickingAlbum;//是否为选取相册过程中
    private boolean albumChanged;//相册是否有更改标志
    private PrivatePicAdapter albumAdapter;

    /**
     * imageUploader is used only for the logo. Album paths go through ImageCompressor instead.
     */
    private PostingApi imageUploader = new PostingApi();
    private RecreationRepository shopApi;
    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_edit_stop);
    }

    @Override
    protected void initData() {
        super.initData();

        // The loading dialog is created once and reused on every submit. The isAdded checks around
        // it prevent showing it twice or dismissing it when it is not showing.
        loadingDialog = LoadingDialogFragment.newInstance("正在请求中...");

        //初始化相册  1.相册地址集 2.预览相册集 3.预览的相册适配器
        albumPaths = new ArrayList<>();
        previewAlbum = new ArrayList<>();
        // The preview is refreshed by mutating previewAlbum and then calling notifyDataSetChanged.
        // The adapter is never handed a new list.
        albumAdapter = new PrivatePicAdapter(activity, previewAlbum, R.layout.layout_gv_private_pic_item);

        shopApi = new RecreationRepository();
        setupAlbumList();
        loadShopDetail();
    }

    /**
     * Lays the album preview out as one horizontal row with 10 spacing between items, then
     * attaches the shared adapter.
     */
    private void setupAlbumList() {
        //1.RecycleView设置横向排列的LinearLayoutManager布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        //2.设置是横向布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShopAlbum.setLayoutManager(linearLayoutManager);
        //3.设置item之间的间隔
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        rvShopAlbum.addItemDecoration(decoration);

        //4.设置相册的适配器
        rvShopAlbum.setAdapter(albumAdapter);
    }

    private void loadShopDetail() {
        // Fetches the details using the logged-in tokenCustomerId and two empty strings. On
        // success the form is filled and the empty layout is dismissed. On failure the empty
        // layout switches to its network-error state. Both callbacks do nothing when emptyLayout
        // is null, meaning the views have already been unbound.
        shopApi.fetchDetail(FolkApplication.tokenCustomerId, "", "", this, new ResultCallback<RecreationDetailBean>() {
            @Override
            public void onSuccess(RecreationDetailBean recreationDetailBean) {
                if (emptyLayout != null){
                    fillShopDetail(recreationDetailBean);
                    emptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (emptyLayout != null){
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Copies each server field into its field and view. Any null or empty value becomes "", so
     * later setText calls and postShopInfo's map never receive null.
     */
    private void fillShopDetail(RecreationDetailBean recreationDetailBean) {
        //头像
        shopLogoUrl = recreationDetailBean.shopLogo;
        if (TextUtils.isEmpty(shopLogoUrl)){
            shopLogoUrl = "";
        }
        Glide.with(activity).load(shopLogoUrl)
                .placeholder(R.drawable.ic_male_forbid)
                .error(R.drawable.ic_male_forbid).centerCrop().into(imgShopLogo);

        //相册
        albumUrls = recreationDetailBean.album;
       if (!TextUtils.isEmpty(albumUrls)){
           //1.切出一个相册集合
           String[] albumUrlArray = albumUrls.split(",");
           //2.遍历放到相册里面去
           for (int i = 0; i < albumUrlArray.length; i++) {
               albumPaths.add(albumUrlArray[i]);
           }
           //3.相册到预览的集合里面去
           if (albumPaths.size() > 0){

               // The first-load preview stops at index 3, so it holds at most 4 images.
               for (int i = 0; i<albumPaths.size() && i<4;i++){
                   previewAlbum.add(albumPaths.get(i));
               }
               albumAdapter.notifyDataSetChanged();
           }
       }

        //场所名称
        shopName = recreationDetailBean.shopName;
        if (TextUtils.isEmpty(shopName)){
            shopName = "";
        }
        rvShopName.setText(shopName);
        //联系电话
        shopTelephone = recreationDetailBean.telephone;
        if (TextUtils.isEmpty(shopTelephone)){
            shopTelephone = "";
        }
        rvShopTel.setText(shopTelephone);
        //最低消费
        shopMinCharge = recreationDetailBean.servicePrice;
        if (TextUtils.isEmpty(shopMinCharge)){
            shopMinCharge = "";
        }
        rvShopMinCum.setText(shopMinCharge);
        //经营项目
        businessItems = recreationDetailBean.businessItems;
        if (TextUtils.isEmpty(businessItems)){
            businessItems = "";
        }
        rvBusinessItemCum.setText(businessItems);

        //场所地址
        shopAddress = recreationDetailBean.shopAddress;
        if (TextUtils.isEmpty(shopAddress)){
            shopAddress = "";
        }
        rvBusinessPlace.setText(shopAddress);
    }

    @Override
    protected void initListeners() {
        // Sets the title text and makes the back button visible. The back button is bound and
        // clickable regardless of this call, but only becomes visible here.
        super.initListeners();
        //1.设置标题
        txtTitle.setText("编辑场所资料");
        //2.显示返回键
        imgBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_photo:
                // The popup is closed before the permission check. The camera opens only from
                // onPermissionGranted, and a denial shows a toast instead.
                popupWindow.dismiss();
                //没有进行中的权限请求时才请求相机权限
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            //拍照
                            takePhoto();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.showToast(activity, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                            // Continuing the request goes straight to the system permission dialog
                            // without showing any rationale UI first.
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CAMERA);
                }
                break;
            case R.id.txt_dialog_album:
                //没有进行中的权限请求时才请求读取存储权限
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // On this branch the popup is dismissed only after permission is
                            // granted. After a denial it stays open, behind the toast.
                            pickAlbumPhoto();
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.showToast(activity, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);

                }

                break;
        }
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.rl_shop_logo, R.id.rl_shop_album, R.id.rv_shop_tel, R.id.rv_shop_min_cum, R.id.rl_shop_tel, R.id.rl_shop_min_cum, R.id.rl_shop_name, R.id.rl_shop_business_item, R.id.rl_shop_place, R.id.txt_submit_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.rl_shop_logo:
                //更改头像
                pickingAlbum = false;
                showPhotoPopup();
                break;
            case R.id.rl_shop_album:
                // Marks the album flow as active, so that onActivityResult does not treat a
                // REQUEST_PICK_ALBUM result as a logo pick.
                pickingAlbum = true;
                editIntent = new Intent(activity, EditOpenAlbumPhotoActivity.class);
                // 将当前相册传递给相册编辑页面
                editIntent.putExtra("album_list", albumPaths);
                editIntent.putExtra("AlbumType", 1);
                startActivityForResult(editIntent, REQUEST_ALBUM_EDIT);
                break;
            case R.id.rl_shop_tel:
                editIntent = new Intent(activity, ShopTypeEditActivity.class);
                editIntent.putExtra("ShopEditType", ShopTypeEditActivity.TYPE_PHONE);
                editIntent.putExtra("ShopEditContent", shopTelephone);
                startActivityForResult(editIntent, REQUEST_SHOP_EDIT);
                break;
            case R.id.rv_shop_tel:
                editIntent = new Intent(activity, ShopTypeEditActivity.class);
                editIntent.putExtra("ShopEditType", ShopTypeEditActivity.TYPE_PHONE);
                editIntent.putExtra("ShopEditContent", shopTelephone);
                startActivityForResult(editIntent, REQUEST_SHOP_EDIT);
                break;
            case R.id.rl_shop_min_cum:
                editIntent = new Intent(activity, ShopTypeEditActivity.class);
                editIntent.putExtra("ShopEditType", ShopTypeEditActivity.TYPE_MIN_CONSUME);
                editIntent.putExtra("ShopEditContent", shopMinCharge);
                startActivityForResult(editIntent, REQUEST_SHOP_EDIT);
                break;
            case R.id.rv_shop_min_cum:
                editIntent = new Intent(activity, ShopTypeEditActivity.class);
                editIntent.putExtra("ShopEditType", ShopTypeEditActivity.TYPE_MIN_CONSUME);
                editIntent.putExtra("ShopEditContent", shopMinCharge);
                startActivityForResult(editIntent, REQUEST_SHOP_EDIT);
                break;
            case R.id.rl_shop_name:
                // Name, business items and address cannot be edited here. Each row shows a
                // one-button notice telling the user to contact customer service, and returns
                // early when ActivityNavigator.isFastClick(800L) is true.
                if (ActivityNavigator.isFastClick(800L)) return;
                CommonOneBtnAlertDialogFragment commonOneBtnAlertDialogFragment = CommonOneBtnAlertDialogFragment.newInstance("若要更改场所名称，请联系客服", "知道了");
                if (!commonOneBtnAlertDialogFragment.isAdded()) {
                    commonOneBtnAlertDialogFragment.show(getFragmentManager(), "");
                }
                break;
            case R.id.rl_shop_business_item:
                if (ActivityNavigator.isFastClick(800L)) return;
                CommonOneBtnAlertDialogFragment businessItemDialogFragment = CommonOneBtnAlertDialogFragment.newInstance("若要更改经营项目，请联系客服", "知道了");
                if (!businessItemDialogFragment.isAdded()) {
                    businessItemDialogFragment.show(getFragmentManager(), "");
                }
                break;
            case R.id.rl_shop_place:
                if (ActivityNavigator.isFastClick(800L)) return;
                CommonOneBtnAlertDialogFragment onBtnAlertDialogFragment = CommonOneBtnAlertDialogFragment.newInstance("若要更改场所地址，请联系客服", "知道了");
                if (!onBtnAlertDialogFragment.isAdded()) {
                    onBtnAlertDialogFragment.show(getFragmentManager(), "");
                }
                break;
            case R.id.txt_submit_store:
                // Submit uses a longer 1000 ms window with isFastClick before starting the
                // callback chain.
                if (ActivityNavigator.isFastClick(1000L)) return;
                //判断是否相册是否为空
                validateAndSubmit();
                break;
        }
    }

    /**
     * Checks in this order: album non-empty, then name, phone and minimum charge after trimming.
     * The first failure shows its toast and stops. For example, a phone field containing only
     * spaces trims to "" and toasts "请设置联系电话" without reading the charge. Once all checks pass,
     * the loading dialog is shown. The logo upload runs first when photoFile is set; otherwise the
     * flow goes straight to the album step.
     */
    private void validateAndSubmit() {
        if (albumPaths == null || albumPaths.size()==0){
            ToastUtil.showToast(activity,"请选择公开相册");
        }else {
            //获取场所名称
            inputShopName = rvShopName.getText().toString().trim();
            if (TextUtils.isEmpty(inputShopName)){
                ToastUtil.showToast(activity,"请设置场所名称");
                return;
            }
            //获取联系电话
            inputTelephone = rvShopTel.getText().toString().trim();
            if (TextUtils.isEmpty(inputTelephone)){
                ToastUtil.showToast(activity,"请设置联系电话");
                return;
            }
            //获取最低消费价格
            inputMinCharge = rvShopMinCum.getText().toString().trim();
            if (TextUtils.isEmpty(inputMinCharge)){
                ToastUtil.showToast(activity,"请设置最低消费价格");
            }else {
                if (loadingDialog != null){
                    if (!loadingDialog.isAdded()){
                        loadingDialog.show(getFragmentManager(),"");
                    }
                }
                if (photoFile != null) {
                    // The remote file name is the current millisecond timestamp followed by
                    // ".jpg".
                    String logoUrl = System.currentTimeMillis() + ".jpg";
                    imageUploader.uploadImage(photoFile.getAbsolutePath(), logoUrl, activity, new ResultCallback<FeedsResourceBean>() {
                        @Override
                        public void onSuccess(FeedsResourceBean feedsResourceBean) {
                            // The chain continues to the album step only when the response carries
                            // a non-empty imageUrl. postShopInfo then prefers that URL over
                            // shopLogoUrl.
                            uploadedLogoUrl = feedsResourceBean.imageUrl;
                            if (feedsResourceBean != null && !TextUtils.isEmpty(uploadedLogoUrl)) {
                                //开始上传相册图片
                                 uploadAlbumAndSubmit();
                            }
                        }

                        @Override
                        public void onFailure(String errCode, String errMsg) {
                            // When the logo upload fails, only the loading dialog is closed. No
                            // toast is shown and nothing is posted.
                            if (loadingDialog!=null){
                                if (loadingDialog.isAdded()){
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    //未更改logo的状态下
                    uploadAlbumAndSubmit();
                }
            }
        }
    }
    /**
     * When albumPaths is empty, an empty builder makes previewPicture "". Called from
     * validateAndSubmit, the list is already non-empty, so the compressor branch runs.
     */
    private void uploadAlbumAndSubmit() {
        if (albumPaths == null || albumPaths.size()==0){
            albumUrlBuilder = new StringBuilder();
            postShopInfo();
        }else {
            new ImageCompressor(activity).compressAll(albumPaths, new ResultCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> strings) {
                    LogUtil.log("上传 后的地址" + strings + "====");
                    albumUrlBuilder = new StringBuilder();
                    for (String url : strings) {
                        // Worked example: ["u1","u2"] builds "u1,u2,", and the delete below
                        // removes the final comma, giving "u1,u2".
                        albumUrlBuilder.append(url).append(",");
                    }
                    //删除字符串末尾的逗号
                    albumUrlBuilder.delete(albumUrlBuilder.length() - 1, albumUrlBuilder.length());
                    postShopInfo();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    // A compression failure shows the server's errMsg, closes the loading dialog
                    // and ends the chain without posting.
                    LogUtil.log("errCode===" + errCode + "errMsg==" + errMsg);
                    ToastUtil.showToast(activity, errMsg);
                    if (loadingDialog!=null){
                        if (loadingDialog.isAdded()){
                            loadingDialog.dismiss();
                        }
                    }
                    uploading = false;
                }
            });
        }
    }

    /**
     * Builds the form map from the inputs captured in validateAndSubmit and the server values held
     * in the fields. latitude and longitude are sent as empty strings, and shopId comes from
     * FolkApplication.ub.customerId. albumUrlBuilder must already be set by uploadAlbumAndSubmit
     * before this runs.
     */
    private void postShopInfo() {
        LogUtil.log("mBuilderUrl.toString()======="+albumUrlBuilder.toString()+"mImagePhotoUrl======头像"+shopLogoUrl);
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessItems", businessItems);
        params.put("shopId", FolkApplication.ub.customerId);
        params.put("latitude", "");
        params.put("longitude", "");
        params.put("shopAddress", shopAddress);

        // The logo uses the freshly uploaded URL when one came back; otherwise it resubmits the
        // server's URL, which may be "".
        if (!TextUtils.isEmpty(uploadedLogoUrl)){
            params.put("shopLogo",uploadedLogoUrl);
        }else {
            params.put("shopLogo",shopLogoUrl);
        }
        params.put("shopName", inputShopName);
        params.put("telephone", inputTelephone);
        params.put("minCharge", inputMinCharge);
        params.put("previewPicture", albumUrlBuilder.toString());

        // The loading dialog is dismissed before createShopInfo is sent. The failure branch's own
        // isAdded check then normally finds nothing to dismiss.
        if (loadingDialog != null){
            if (loadingDialog.isAdded()){
                loadingDialog.dismiss();
            }
        }
        shopApi.createShopInfo(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Success shows a toast and closes the screen. The map sent above is the only
                // record of the edit.
                ToastUtil.showToast(RecreationEditShopActivity.this,"场所资料已提交");
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (loadingDialog!=null){
                    if (loadingDialog.isAdded()){
                        loadingDialog.dismiss();
                    }
                }
                ToastUtil.showToast(RecreationEditShopActivity.this,errMsg);
                uploading = false;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtil.savePath(outState, "photoFile", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ALBUM_EDIT://相册编辑界面
                // The album editor reports success with the literal result code 8.
                if (resultCode == 8) {
                    List<String> picPaths = data.getStringArrayListExtra("picpaths");
                    if (!picPaths.equals(albumPaths)) {
                        if (!albumChanged) {
                            albumChanged = true;
                        }
                    }
                    // albumPaths is refilled in place rather than replaced. For example, an editor
                    // result of 7 paths leaves albumPaths with 7 entries and refills previewAlbum
                    // with the first 5.
                    if (albumPaths != null) {
                        albumPaths.clear();
                    } else {
                        albumPaths = new ArrayList<>();
                    }
                    albumPaths.addAll(picPaths);
                    LogUtil.log(albumPaths.size()+"mAlbumList==="+albumPaths.toString());

                    if (albumPaths.size() > 0){
                        previewAlbum.clear();
                        for (int i = 0; i<albumPaths.size() && i<5;i++){
                            previewAlbum.add(albumPaths.get(i));
                        }
                    }
                    albumAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_PICK_ALBUM:
                // This is a gallery pick for the logo. The first picked file is copied into a new
                // timestamped photoFile, and the crop then reads the original path.
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED && !pickingAlbum) {
                    ArrayList<String> picPaths = data.getStringArrayListExtra("picpaths");
                    photoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".jpg");
                    FileUtil.copyFile(new File(picPaths.get(0)), photoFile);
                    // The crop writes its result to photoFile (EXTRA_OUTPUT), so afterwards
                    // photoFile holds the 300x300 image that submit uploads.
                    cropPhoto(picPaths.get(0));
                }
                break;
            case REQUEST_SHOP_EDIT:
                //ShopTypeEditActivity
                if (data != null){
                    if (data.getExtras() != null){
                        int shopChangeType = data.getIntExtra("ShopResultType",0);
                        String shopChangeContent = data.getStringExtra("ShopResultContent");
                        switch (shopChangeType){
                            case ShopTypeEditActivity.TYPE_SHOP_NAME:
                                rvShopName.setText(shopChangeContent);
                                break;
                            case ShopTypeEditActivity.TYPE_PHONE:
                                rvShopTel.setText(shopChangeContent);
                                break;
                            case ShopTypeEditActivity.TYPE_MIN_CONSUME:
                                rvShopMinCum.setText(shopChangeContent);
                                break;
                        }

                    }
                }
                break;
            // The raw capture in photoFile is compressed with limits 720 and 1280 and saved under
            // a new name built from tokenCustomerId plus the time. That copy is what gets cropped,
            // and the crop output then overwrites photoFile.
            case REQUEST_CAMERA:
                //拍照返回
                if (resultCode == Activity.RESULT_OK) {
                    String originPath = photoFile.getAbsolutePath();
                    originPath = ImageUtil.saveToFile((FolkApplication.tokenCustomerId + new Date().getTime()) + ".jpg", ImageUtil.compressImage(originPath, 720, 1280), activity);
                    LogUtil.log("mFilePath11" + photoFile.getAbsolutePath());
                    LogUtil.log("originPath" + originPath);
                    cropPhoto(originPath);
                }
                break;
            case REQUEST_CROP:
                //剪裁照片返回
                if (resultCode == Activity.RESULT_OK) {
                    if (photoFile!=null){
                        Glide.with(activity).load(photoFile).centerCrop()
                                .placeholder(R.drawable.jmui_picture_not_found)
                                .error(R.drawable.jmui_picture_not_found).into(imgShopLogo);
                    }
                }
                break;
            default:
        }
    }

    /**
     * The popup is inflated and configured on the first call only, then reused. Each show dims the
     * activity window to 0.7, and the dismiss listener restores it to 1.
     */
    private void showPhotoPopup() {
        if (popupView == null) {
            layoutInflater = LayoutInflater.from(activity);
            popupView
                    = layoutInflater.inflate(R.layout.dialog_edit_head_photo, null);
            // 设置按钮监听
            setupPopupListeners(popupView);
            // 初始化弹框
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 动画效果
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            // 设置可以获得焦点
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // 设置弹窗外可点击
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f); //0.0-1.0
                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // 设置Popupwindow显示位置（从底部弹出）
        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        // 设置背景透明度
        setWindowAlpha(0.7f); //0.0-1.0
    }

    /**
     * The photo, album and cancel buttons all route to this activity's onClick. The save button is
     * hidden, although it still gets the listener.
     */
    private void setupPopupListeners(View popupView) {
        // 设置按钮监听
        TextView txtPhoto;
        TextView txtAlbum;
        TextView txtSave;
        TextView txtCancel;

        txtPhoto = (TextView) popupView.findViewById(R.id.txt_dialog_photo);
        txtAlbum = (TextView) popupView.findViewById(R.id.txt_dialog_album);
        txtSave = (TextView) popupView.findViewById(R.id.txt_dialog_save_pic);
        txtSave.setVisibility(View.GONE);
        txtCancel = (TextView) popupView.findViewById(R.id.txt_dialog_cancel);

        txtPhoto.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        txtAlbum.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the whole activity window: 1 is fully opaque and 0.7 dims it behind the
     * popup.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }

    private void takePhoto() {
        photoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".png");
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".png");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(mIntent, REQUEST_CAMERA);
        } else {
            ContentValues mValues = new ContentValues(1);
            mValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri mUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mValues);
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(mIntent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens the app's picture picker limited to one selection. onActivityResult uses only the
     * first returned path.
     */
    private void pickAlbumPhoto() {
        Intent intent = new Intent();
        intent.putExtra("max_select", 1);
        intent.setClass(activity, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_ALBUM);
    }

    /**
     * Copies photoFile under a new timestamped .jpeg name in rootDir, then broadcasts a
     * media-scanner request so the copy is indexed, and toasts the saved path.
     */
    private void saveCroppedPhoto(File rootDir) {
        String name = System.currentTimeMillis() + ".jpeg";
        File photo = new File(rootDir, name);
        FileUtil.copyFile(photoFile, photo);
        Uri uri = Uri.fromFile(photo);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(intent);
        ToastUtil.showToast(activity, getString(R.string.toast_baoc)
                + photo.getAbsolutePath());
    }

    /**
     * Starts the system crop activity on filePath with a 1:1 aspect ratio, 300x300 output and JPEG
     * format, writing to photoFile. photoFile must therefore be set before this is called; both
     * the camera and gallery paths set it first.
     */
    private void cropPhoto(String filePath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(
                    activity, "com.obsaro.jwrablive.fileProvider", new File(filePath));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(imageUri, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scaleUpIfNeeded", "true");
        startActivityForResult(intent, REQUEST_CROP);
    }
}
