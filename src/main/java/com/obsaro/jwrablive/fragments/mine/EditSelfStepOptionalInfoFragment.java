/*
 * Drives the optional-profile step. It fills the bound widgets from the host activity's UserBean,
 * lets pickers and the album screen write new values back into that same bean, and on submit sends
 * the whole profile in one request. Submission runs in a fixed chain: validateAndSubmit, then
 * uploadPhotosThenSave, then submitInfo, each handing over only when its step succeeds. The
 * isSubmitting flag blocks a second submit until one of the failure paths clears it. Star-face
 * choices are kept as "label,value" strings, which parseAndSelect splits both for display and for
 * the request parameters.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.EditOpenAlbumPhotoActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.bean.EventMessage.StatusEvent;
import com.obsaro.jwrablive.bean.FilterTypeBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.dialogs.CommonOneBtnAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ImageCompressor;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.PickItemView;
import com.obsaro.jwrablive.widgets.RangeWheelPicker;
import com.obsaro.jwrablive.widgets.picker.OptionPicker;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选填资料填写
 */

public class EditSelfStepOptionalInfoFragment extends BaseFragment {


    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.ll_open_photo_container)
    LinearLayout mLlOpenPhotoContainer;
    @Bind(R.id.rlayout_person_open_photo)
    RelativeLayout mRlayoutPersonOpenPhoto;
    @Bind(R.id.tv_item_open_tips)
    TextView mTvItemOpenTips;
    @Bind(R.id.item_height_weight)
    PickItemView mItemHeightWeight;
    @Bind(R.id.item_san_wei)
    PickItemView mItemSanWei;
    @Bind(R.id.item_star_face)
    PickItemView mItemStarFace;
    @Bind(R.id.tv_open_photo)
    TextView mTvOpenPhoto;
    @Bind(R.id.tv_person_toll)
    TextView mTextPersonToll;
    @Bind(R.id.edit_person_toll)
    EditText mEditPersonToll;
    @Bind(R.id.rlayout_person_toll)
    RelativeLayout mRlayoutPersonToll;
    @Bind(R.id.tv_price_price)
    TextView mTvPricePrice;
    /**
     * Set true the first time the album screen returns a list different from the current one.
     * Nothing here resets it.
     */
    private boolean albumChanged;
    /**
     * Current album entries. The list is passed to the album activity and the compressor, and
     * onActivityResult refills this same instance in place.
     */
    private ArrayList<String> albumPaths;
    /**
     * Exactly three image views, created once in initOpenPhotos. Because of this, at most three
     * album entries are ever displayed.
     */
    private ArrayList<ImageView> photoViews;
    private FragmentManager fragmentManager;
    private LoadingDialogFragment loadingDialog;
    private ContentRepository filterRequest;
    /**
     * Remembered by loadFilterOptions so the asynchronous callback knows which picker to open.
     */
    private String screenType;
    private boolean isMale;
    private UserBean userInfo;
    /**
     * Comma-joined strings sent as the "photo" parameter. It is rebuilt on every submit and is
     * empty when the album is empty.
     */
    private StringBuilder photoUrlBuilder;
    private LoadingDialogFragment uploadDialog;
    private PostingApi infoRequest;
    private String stepFalse;
    private String stepSuccess;
    /**
     * True from the submit tap until a failure path clears it. On success the activity finishes
     * instead.
     */
    private boolean isSubmitting;
    /**
     * onActivityResult matches the literal 0x07, so this value and that case label must change
     * together.
     */
    private final int albumRequestCode = 0x07;


    public static EditSelfStepOptionalInfoFragment newInstance() {
        EditSelfStepOptionalInfoFragment fragment = new EditSelfStepOptionalInfoFragment();
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_step_optional_info, null);
    }

    @Override
    protected void initData() {
        // Must be set before initOpenPhotos, which hides the price, body and star-face rows when
        // it is true.
        isMale = "1".equals(FolkApplication.ub.sex);
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.notice_msg_loading));
        uploadDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_load));
        filterRequest = new ContentRepository();
        mTxtTitlebarTitle.setText(R.string.txt_optional_fill);
        fragmentManager = getFragmentManager();
        // userInfo is the host activity's own object, so every edit made here is visible to that
        // activity.
        if (context instanceof EditSelfInfoActivity) {
            userInfo = ((EditSelfInfoActivity) context).userInfo;
        }
        initOpenPhotos();//初始化图片控件
        // Only shows the stored star-face label. The returned value part is not used at this
        // point.
        parseAndSelect(userInfo.star_face, mItemStarFace);
        // Height and weight are shown only when both are present; a single value leaves the row at
        // its hint.
        if (!TextUtils.isEmpty(userInfo.height) && !TextUtils.isEmpty(userInfo.weight)) {
            String heightWeightText = String.format(getString(R.string.text_height_weight), userInfo.height, userInfo.weight);
            mItemHeightWeight.setSelectItem(heightWeightText, true);
            mItemHeightWeight.setItemHintColor(getResources().getColor(R.color.txt_time_color2));
        }

        if (!TextUtils.isEmpty(userInfo.star_face)) {
            mItemStarFace.setItemHintColor(getResources().getColor(R.color.txt_time_color2));
        }


        if (!TextUtils.isEmpty(userInfo.bust) && !TextUtils.isEmpty(userInfo.waist) && !TextUtils.isEmpty(userInfo.hips)) {
            String sanwei = String.format(getString(R.string.text_x_y_t_tips), userInfo.bust, userInfo.waist, userInfo.hips);
            mItemSanWei.setSelectItem(sanwei, true);
            mItemSanWei.setItemHintColor(getResources().getColor(R.color.txt_time_color2));

        }

        infoRequest = new PostingApi();
        if(!TextUtils.isEmpty(userInfo.postPrice)){
            mEditPersonToll.setText(userInfo.postPrice);
        }

        // For users who are not certified this overrides any saved postPrice. The edit box is
        // hidden and holds "30", and validateAndSubmit reads that box, so these users always
        // submit "30".
        if (!"1".equals(userInfo.isCertified)) {//未验证
            mEditPersonToll.setText("30");
            mTextPersonToll.setText("30");
            mTextPersonToll.setVisibility(View.VISIBLE);
            mEditPersonToll.setVisibility(View.GONE);
        }
    }

    private void initOpenPhotos() {
        //open photo
        mTvOpenPhoto.setText(String.format(getString(R.string.txt_person_photo_open), ""));
        // Each photo is a square one fifth of FolkApplication.width, for example 216 px on a 1080
        // px width, with 5 px side margins.
        LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams((int) FolkApplication.width / 5, (int) FolkApplication.width / 5);
        photoParams.setMargins(5, 0, 5, 0);
        // The null check makes the three views get created and added only on the first call.
        if (albumPaths == null) {
            albumPaths = new ArrayList<>();
            //view
            photoViews = new ArrayList<>(3);

            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(photoParams);
                photoViews.add(imageView);
                mLlOpenPhotoContainer.addView(imageView, i);
            }
        }
        if (!TextUtils.isEmpty(userInfo.album)) {
            // For example, "a.jpg,b.jpg" adds two entries, which are shown in the first two slots.
            String[] albumArrays = userInfo.album.split(",");
            if (albumArrays.length > 0) {
                for (int j = 0; j < albumArrays.length; j++) {
                    albumPaths.add(albumArrays[j]);
                }
            }
        }
        refreshPhotoViews(albumPaths);

        if (isMale) {
            mRlayoutPersonToll.setVisibility(View.GONE);
            mTvPricePrice.setVisibility(View.GONE);
            mItemSanWei.setVisibility(View.GONE);
            mItemStarFace.setVisibility(View.GONE);
            mTvItemOpenTips.setText(R.string.text_person_man_tips);
        }
    }

    /*刷新相册图片*/
    private void refreshPhotoViews(List<String> albumList) {

        // With two paths, slots 0 and 1 load those images and slot 2 is hidden. With five paths,
        // only the first three are shown.
        int albumSize = albumList.size();
        for (int i = 0; i < photoViews.size(); i++) {
            if (i < albumSize) {
                photoViews.get(i).setVisibility(View.VISIBLE);
                Glide.with(context).load(albumList.get(i)).transform(new GlideRoundTransform(context, 5)).into(photoViews.get(i));
            } else {
                photoViews.get(i).setVisibility(View.GONE);
            }
        }
        // An empty album shows the add-picture drawable in slot 0, so the row still has something
        // visible to tap.
        if (albumSize == 0) {
            photoViews.get(0).setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ic_add_pic).transform(new GlideRoundTransform(context, 5)).into(photoViews.get(0));
        }
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.rlayout_person_open_photo, R.id.item_height_weight
            , R.id.item_san_wei, R.id.item_star_face, R.id.tv_person_toll, R.id.tv_submit})
    public void onViewClicked(final View view) {

        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                fragmentManager.popBackStack();
                break;
            case R.id.rlayout_person_open_photo:
                /*相册*/
                Intent intent = new Intent(context, EditOpenAlbumPhotoActivity.class);
                // The current list goes to the album screen, and the edited list comes back
                // through onActivityResult.
                intent.putExtra("album_list", albumPaths);
                startActivityForResult(intent, albumRequestCode);
                break;
            case R.id.item_height_weight:
                /*身高体重*/
                showHeightWeightPicker();
                break;
            case R.id.item_san_wei:
                /*三围*/
                showSanWeiPicker();
                break;
            case R.id.item_star_face:
                /*形象*/
                loadFilterOptions("star_face");
                break;
            case R.id.tv_person_toll:
                /*私照聊币*/
                final CommonOneBtnAlertDialogFragment dialog = CommonOneBtnAlertDialogFragment.newInstance(StringUtils2.resolveString(getActivity(), TextUtils.isEmpty(userInfo.mVeryPhoto) ? R.string.txt_unauth_step2 : R.string.txt_unauth_iscertified), getString(R.string.txt_know));
                dialog.setCancelable(false);
                if (!dialog.isAdded()) {
                    dialog.show(getActivity().getFragmentManager(), "dialog");
                }
                dialog.setConfirmCallback(new CommonOneBtnAlertDialogFragment.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.tv_submit:
                /*提交*/
                if(!isSubmitting){
                    isSubmitting = true;
                    validateAndSubmit();
                }
                break;
        }
    }

    private void validateAndSubmit() {
        String price = mEditPersonToll.getText().toString();
        // The typed price is stored into userInfo even when it is then rejected.
        userInfo.postPrice = price;
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast(context, R.string.toast_toll_null);
            isSubmitting = false;
            return;
        } else {
            // Only certified users are range-checked, with bounds inclusive. "20" and "500" pass,
            // "19" and "501" fail, and non-numeric text such as "abc" fails through the
            // NumberFormatException branch.
            if ("1".equals(userInfo.isCertified)) {
                try {
                    int allowPrice = Integer.parseInt(price);
                    if (allowPrice < 20 || allowPrice > 500) {
                        ToastUtil.showToast(context, R.string.toast_liaobi);
                        isSubmitting = false;
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, R.string.toast_liaobi);
                    isSubmitting = false;
                    return;
                }
            }
        }
        uploadPhotosThenSave();
    }

    public void loadFilterOptions(String screenType) {
        // The loading dialog is shown before the request and dismissed in both callbacks.
        if (loadingDialog != null) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(getActivity().getFragmentManager(), "mLoadingDialog");
            }
        }
        this.screenType = screenType;
        Map<String, String> params = new HashMap<>();
        params.put("ScreenType", screenType);
        filterRequest.getFilterTypes(params, this, new ResultCallback<List<FilterTypeBean>>() {
            @Override
            public void onSuccess(List<FilterTypeBean> data) {
                if (loadingDialog != null) {
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                }
                // Only "star_face" opens a picker. Any other type just dismisses the dialog.
                switch (EditSelfStepOptionalInfoFragment.this.screenType) {
                    case "star_face":
                        showStarFacePicker(data);
                        break;
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (loadingDialog != null) {
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                }
                ToastUtil.showToast(EditSelfStepOptionalInfoFragment.this.context, getString(R.string.toast_net_error_txt));
            }
        });

    }

    private String getValuePart(String item) {
        return parseAndSelect(item, null);
    }

    /**
     * Splits a "label,value" string, for example "Sweet,3". It shows "Sweet" on target when target
     * is non-null and returns "3". A null or empty item returns "".
     */
    private String parseAndSelect(String item, PickItemView target) {
        String value = "";
        if (!TextUtils.isEmpty(item)) {
            String[] keyValue = item.split(",");
            if (target != null) {
                target.setSelectItem(keyValue[0], true);
            }
            value += keyValue[1];
        }
        return value;
    }

    private void showStarFacePicker(final List<FilterTypeBean> filterTypes) {

        //removeDefaultItem
        filterTypes.remove(0);
        // The options are built after the first entry is removed, so the index the picker reports
        // lines up with filterTypes.
        String starFaceOptions[] = new String[filterTypes.size()];
        for (int i = 0; i < filterTypes.size(); i++) {
            starFaceOptions[i] = filterTypes.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), starFaceOptions);
        picker.setTitleText(R.string.title_choose);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mItemStarFace.setSelectItem(item);
                // Stored in the same "label,value" form that parseAndSelect and getValuePart read
                // back.
                userInfo.star_face = item + "," + filterTypes.get(index).value;
            }
        });
        picker.show();
    }

    private void showHeightWeightPicker() {
        RangeWheelPicker picker = new RangeWheelPicker(getActivity());
        // Height runs 140–200 cm and weight 30–100 kg. This picker reports through
        // onOptionTwoPicked, so its onOptionPicked body is left empty.
        picker.setRange(140, 200);
        picker.setRangeSecond(30, 100);
        picker.setThreeVisiable();
        picker.setTextSize(14);
        picker.setLabel("cm");
        picker.setLabelSecond("kg");
        picker.setLabel1(getString(R.string.text_height));
        picker.setLabel2(getString(R.string.text_weight));
        picker.show();
        picker.setOnOptionPickListener(new RangeWheelPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int indexFirst, String itemFirst, int indexSecond, String itemSecond, int indexThree, String itemThree) {

            }

            @Override
            public void onOptionTwoPicked(int index, String height, int secondIndex, String weight) {
                userInfo.height = height;
                userInfo.weight = weight;
                String heightWeightText = String.format(getString(R.string.text_height_weight), height, weight);
                mItemHeightWeight.setSelectItem(heightWeightText, false);
            }
        });

    }

    private void showSanWeiPicker() {
        RangeWheelPicker picker = new RangeWheelPicker(getActivity());
        // Bust, waist and hips ranges are 70–100, 50–90 and 70–100, reported together through
        // onOptionPicked.
        picker.setRange(70, 100);
        picker.setRangeSecond(50, 90);
        picker.setRangeThree(70, 100);
        picker.setTextSize(14);
        picker.setLabel1(getString(R.string.text_xiongw));
        picker.setLabel2(getString(R.string.text_yaow));
        picker.setLabel3(getString(R.string.text_tuiw));
        picker.show();
        picker.setOnOptionPickListener(new RangeWheelPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int indexFirst, String bust, int secondIndex, String waist, int thridIndex, String hips) {
                userInfo.bust = bust;
                userInfo.waist = waist;
                userInfo.hips = hips;
                String sanwei = String.format(getString(R.string.text_x_y_t_tips), bust, waist, hips);
                mItemSanWei.setSelectItem(sanwei, false);
            }

            @Override
            public void onOptionTwoPicked(int index, String item, int indexSecond, String itemSecond) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x07:
                // Only result code 0x08 from the album request updates the album. Any other result
                // leaves the list as it was.
                if (resultCode == 0x08) {
                    ArrayList<String> receivePaths = data.getStringArrayListExtra("picpaths");
                    if (!receivePaths.equals(albumPaths) && !albumChanged) {
                        albumChanged = true;
                    }
                    // The same list instance is refilled rather than replaced, keeping albumPaths
                    // as the single shared list.
                    if (albumPaths != null) {
                        albumPaths.clear();
                    } else {
                        albumPaths = new ArrayList<>();
                    }
                    albumPaths.addAll(receivePaths);
                    LogUtil.log(albumPaths.size() + "mAlbumList===" + albumPaths.toString());
                    refreshPhotoViews(albumPaths);
                }
                break;
        }
    }

    private void uploadPhotosThenSave() {

        // With no photos, compression is skipped and the "photo" parameter is sent as an empty
        // string.
        if (albumPaths == null || albumPaths.size() == 0) {
            photoUrlBuilder = new StringBuilder();
            submitInfo();
        } else {

            if (uploadDialog != null) {
                if (!uploadDialog.isAdded()) {
                    uploadDialog.show(getActivity().getFragmentManager(), "loadingDialogFragment");
                }
            }

            ImageCompressor compressor = new ImageCompressor(context);
            compressor.compressAll(albumPaths, new ResultCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {

                    LogUtil.log("上传 后的地址" + data + "====");

                    // The entries are joined and the trailing comma is cut. For example, ["x","y"]
                    // becomes "x,y," and then "x,y".
                    photoUrlBuilder = new StringBuilder();
                    for (String url : data) {
                        photoUrlBuilder.append(url).append(",");
                    }
                    photoUrlBuilder.delete(photoUrlBuilder.length() - 1, photoUrlBuilder.length());
                    submitInfo();
                    // submitInfo has already shown loadingDialog by this point, so the upload
                    // dialog hands over to it.
                    uploadDialog.dismiss();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    LogUtil.log("errCode===" + errCode + "errMsg==" + errMsg);
                    ToastUtil.showToast(EditSelfStepOptionalInfoFragment.this.context, errMsg);
                    // Clearing the flag lets the user tap submit again after a compression
                    // failure.
                    isSubmitting = false;
                    uploadDialog.dismiss();
                }
            });
        }
    }

    private int uploadErrorCount = 0;


    private void submitInfo() {


        LogUtil.log("mBuilderUrl.toString()=======" + photoUrlBuilder.toString() + "mImagePhotoUrl======头像" + userInfo.photo + "mImageVeryUrl===="
                + userInfo.mVeryPhoto);


        if (loadingDialog != null) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(getActivity().getFragmentManager(), "loadingDialogFragment");
            }
        }

        // Month "03" and day "15" give "0315". If either part is empty, "0000" is sent.
        String monthAndDay = userInfo.month + userInfo.day;
        if (TextUtils.isEmpty(userInfo.month) || TextUtils.isEmpty(userInfo.day)) {
            monthAndDay = "0000";
        }
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("nickName", userInfo.nickName);
        params.put("age", userInfo.age);
        params.put("photo", photoUrlBuilder.toString());
        params.put("city", userInfo.native_place);
        params.put("job", userInfo.job);
        params.put("customerPhoto", userInfo.photo);//头像地址
        params.put("cerPhoto", TextUtils.isEmpty(userInfo.mVeryPhoto) ? "" : userInfo.mVeryPhoto);//认证照片
        params.put("chatTheme", userInfo.myChatTheme);
        params.put("motto", userInfo.motto);
        params.put("postPrice", userInfo.postPrice);
        params.put("monthAndDay", monthAndDay);

        // These fields are stored as "label,value", and only the value part is sent.
        params.put("education", getValuePart(userInfo.education));
        params.put("feature", getValuePart(userInfo.feature));
        params.put("affectiveStatus", getValuePart(userInfo.affective_status));
        params.put("appearPlace", getValuePart(userInfo.appear_place));
        params.put("talentShow", getValuePart(userInfo.talent_show));
        params.put("isDate", getValuePart(userInfo.is_date));
        params.put("starFace", getValuePart(userInfo.star_face));
        //身高体重
        params.put("height", TextUtils.isEmpty(userInfo.height) ? "" : userInfo.height);
        params.put("weight", TextUtils.isEmpty(userInfo.weight) ? "" : userInfo.weight);
        //三围
        params.put("bust", TextUtils.isEmpty(userInfo.bust) ? "" : userInfo.bust);
        params.put("waist", TextUtils.isEmpty(userInfo.waist) ? "" : userInfo.waist);
        params.put("hips", TextUtils.isEmpty(userInfo.hips) ? "" : userInfo.hips);
        //籍贯
        params.put("nativePlace", TextUtils.isEmpty(userInfo.native_place) ? "" : userInfo.native_place);

        try {
            BannerApi bannerApi = new BannerApi();
            bannerApi.requestWithParams(params, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    //通知资料已更新
                    EventBus.getDefault().post(new StatusEvent("change_info", ""));
                    FolkApplication.ub.nickName = userInfo.nickName;
                    FolkApplication.ub.photo = userInfo.photo;
                    // isSubmitting is not cleared here because the screen closes.
                    getActivity().finish();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    // The failure path resets the builder and the submit guard so a new submit
                    // starts fresh.
                    uploadErrorCount = 0;
                    photoUrlBuilder = new StringBuilder();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    isSubmitting = false;
                    ToastUtil.showToast(context, errMsg);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            uploadErrorCount = 0;
            photoUrlBuilder = new StringBuilder();
            isSubmitting = false;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
