/*
 * Shows another user's private photos in a four-column grid, loaded by the customer id passed in
 * the intent. initData builds the adapter over an empty list and starts the first request. A
 * successful load replaces photoList and refreshes the adapter. A failed load switches the
 * EmptyLayout to a no-data or network-error state, and tapping that layout retries. Clicking a
 * photo whose flag is "1" opens the image viewer over all such photos; any other flag goes through
 * a confirm dialog to unlockPhoto, which on success marks the photo free, opens it and redraws the
 * grid.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformationNo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * 隐私照片的activity
 */
public class GirlPrivatePicActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Context context;
    private PhotoAdapter adapter;
    /**
     * Holds the grid's data and is replaced by each successful load; onItemClick and unlockPhoto
     * index it by grid position, so it must stay in step with what the adapter draws.
     */
    private List<PrivatePhotoBean> photoList = null;
    /**
     * Side length in pixels of every square grid cell, computed once in initData.
     */
    private int thumbSize;
    /**
     * Photo being unlocked and its position, kept in fields so the unlock response can flip its
     * flag and put it back in the same slot.
     */
    private PrivatePhotoBean selectedPhoto;
    private int selectedIndex;
    /**
     * URLs of photos whose flag is "1", rebuilt on every grid click and passed to the image viewer
     * as its page list.
     */
    private ArrayList<String> freePhotoUrls; //大小图切换
    private String customerId = ""; //用户id
    private ContentRepository photoService;
    private CommonDialogFragment rechargeDialog; //充值弹出框
    private CommonDialogFragment spendDialog;
    /**
     * The confirm callback reads this field rather than capturing the click position, so
     * confirming always unlocks the most recently clicked cell.
     */
    private int clickedPosition;

    @Bind(R.id.gv_private_pic)
    GridView mGvPic;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.empty_private_photo)
    EmptyLayout emptyLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_girl_private_pic);
    }

    @Override
    protected void initData() {
        super.initData();
        context = GirlPrivatePicActivity.this;
        rechargeDialog = CommonDialogFragment.newInstance("您的余额不足，请先充值", "3", "");
        photoService = new ContentRepository();
        // Takes 50dp of spacing off the screen width and splits the rest into four equal cells;
        // e.g. on a 1080px screen where 50dp comes to 150px, (1080 - 150) / 4 = 232px per side.
        thumbSize = (ScreenUtil.getScreenWidth(context)
                - ScreenUtil.dip2px(context, 50.0F)) / 4;
        // Without extras, customerId keeps its initial value and that value is sent as the album
        // owner in every request.
        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("targetCustomerId");
        }
        freePhotoUrls = new ArrayList<>();
        photoList = new ArrayList<>();
        // The adapter starts over an empty list so the grid exists before the first response
        // arrives.
        adapter = new PhotoAdapter(mGvPic, photoList, R.layout.layout_gv_private_pic_item);
        mGvPic.setAdapter(adapter);
        loadPrivatePhotos();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(getString(R.string.txt_girl_private_pic));
        mImgBtnBack.setVisibility(View.VISIBLE);
        // Built once here and reused for every locked-photo click; only its callback changes
        // between clicks.
        spendDialog = CommonDialogFragment.newInstance(getString(R.string.txt_spend_50_credits), "2", "内容可能不适合所有年龄！未满18岁者，不建议查看。");
    }

    @OnClick(R.id.titlebar_imgBtn_back)
    public void setListener(View view) {
        // Only the back button is bound to this method, so any other id falls through with no
        // effect.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mGvPic.setOnItemClickListener(this);
        // Tapping the empty or error layout shows the loading state and repeats the same request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadPrivatePhotos();
            }
        });
    }

    private void loadPrivatePhotos() {
        /**
         * 加载默认信息
         */
        Map<String, String> map = new HashMap<>();
        // Each request sends the album owner's id, the logged-in user's id from
        // FolkApplication.tokenCustomerId and a fixed priPhotoUrl value.
        map.put("customerId", customerId);
        map.put("customerIdUser", FolkApplication.tokenCustomerId);
        map.put("priPhotoUrl", "123");
        photoService.getPrivatePhotos(map, this, new ResultCallback<List<PrivatePhotoBean>>() {
            @Override
            public void onSuccess(List<PrivatePhotoBean> privatePhotoBeans) {
                photoList = privatePhotoBeans;
                adapter.setData(privatePhotoBeans);
                // The null checks cover a response that arrives after unbind has cleared the
                // field.
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Code "10002" gets the no-private-photos text and image; every other failure code
                // shows the network-error state.
                if (code.equals("10002")) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setNotifyInfo(getString(R.string.txt_no_private));
                        emptyLayout.setInfoImg(R.drawable.ic_no_private_pic);
                    }
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //清理大图
        freePhotoUrls.clear();
        // Rebuilding the list on every click keeps the viewer's pages in step with photos unlocked
        // since the last click.
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).flag.equals("1")) {
                freePhotoUrls.add(photoList.get(i).url);
            }
        }
        clickedPosition = position;
        PrivatePhotoBean curBean = photoList.get(position);
        //如果是免费照片，直接查看
        if (curBean.flag.equals("1")) {
            // index is the clicked URL's position among the free photos, not its grid position;
            // e.g. with flags 0,1,0,1, a click on grid position 3 gives index 1. It stays 0 if no
            // URL matches.
            int index = 0;
            for (int i = 0; i < freePhotoUrls.size(); i++) {
                if (freePhotoUrls.get(i).equals(curBean.url)) {
                    index = i;
                    break;
                }
            }
            Intent intent = new Intent(context, ImageDisplayActivity.class);
            intent.putStringArrayListExtra("imageUrls", freePhotoUrls);
            intent.putExtra("index", index);
            startActivity(intent);
        } else { //需要消耗积分解锁的付费照片
            //检测用户是否登录
            if (FolkApplication.ub == null) {
                ToastUtil.showToast(activity, activity.getString(R.string.login_pre));
            } else {
                // isAdded stops the same fragment from being shown twice on quick taps, and
                // setCancelable(false) leaves confirm or cancel as the only ways to close it.
                if (spendDialog != null && !spendDialog.isAdded()) {
                    spendDialog.show(getFragmentManager(), "");
                    spendDialog.setCancelable(false);
                }
                // The callback is replaced on every click, even when the dialog was already
                // showing; confirm unlocks clickedPosition.
                spendDialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        unlockPhoto(clickedPosition);
                    }

                    @Override
                    public void onCancel(String code, String msg) {
                        if (spendDialog != null && spendDialog.isAdded()) {
                            spendDialog.dismiss();
                        }
                    }
                });
            }

        }
    }

    /**
     * 解锁照片
     */
    private void unlockPhoto(int position) {
        selectedIndex = position;
        selectedPhoto = photoList.get(selectedIndex);
        Map<String, String> map = new HashMap<>();
        map.put("priPhotoUrl", selectedPhoto.url);
        map.put("customerId", customerId);
        map.put("customerIdUser", FolkApplication.tokenCustomerId);
        map.put("priPhotoType", "1");
        photoService.createPrivatePhotoList(map, this, new ResultCallback<List<PrivatePhotoBean>>() {
            @Override
            public void onSuccess(List<PrivatePhotoBean> photoList) {
                // The parameter named photoList hides the field and is unused, which is why the
                // field is reached below through GirlPrivatePicActivity.this.
                if (selectedPhoto != null) {
                    freePhotoUrls.add(selectedPhoto.url);
                    Intent intent = new Intent(context, ImageDisplayActivity.class);
                    intent.putStringArrayListExtra("imageUrls", freePhotoUrls);
                    // The unlocked URL was appended last, so the viewer opens on it; e.g. with
                    // three free photos it becomes index 3 of four.
                    intent.putExtra("index", freePhotoUrls.size()-1);
                    startActivity(intent);
                    // Setting the flag to "1" and putting the bean back at the same index makes
                    // the adapter draw it unblurred, and later clicks then open it as free.
                    selectedPhoto.flag = "1";
                    GirlPrivatePicActivity.this.photoList.remove(selectedIndex);
                    GirlPrivatePicActivity.this.photoList.add(selectedIndex, selectedPhoto);
                    adapter.setData(GirlPrivatePicActivity.this.photoList);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Code "10009" shows the recharge dialog, whose confirm opens RechargeActivity and
                // whose cancel does nothing; any other failure only shows a network-error toast.
                if ("10009".equals(code)) {
                    if (rechargeDialog != null && !rechargeDialog.isAdded()) {
                        rechargeDialog.show(getFragmentManager(), "");
                    }
                    rechargeDialog.setCallback(new CommonDialogFragment.Callback2() {
                        @Override
                        public void onConfirm() {
                            context.startActivity(new Intent(context, RechargeActivity.class));
                        }

                        @Override
                        public void onCancel(String code, String msg) {

                        }
                    });
                } else {
                    ToastUtil.showToast(GirlPrivatePicActivity.this, getString(R.string.toast_net_error_txt));
                }
            }
        });
    }

    /**
     * Sizes each cell to thumbSize and picks the image style from the photo's flag and whether the
     * viewer owns the album.
     */
    private class PhotoAdapter extends BaseListAdapter<PrivatePhotoBean> {

        public PhotoAdapter(AbsListView view, List<PrivatePhotoBean> listData, int layoutId) {
            super(view, listData, layoutId);
        }

        @Override
        public void convertItem(ListViewHolder holder, PrivatePhotoBean item, boolean isScrolling, int position) {
            super.convertItem(holder, item, isScrolling, position);
            // Width and height are both set before loading, so either Glide request draws into a
            // square of thumbSize.
            holder.findView(R.id.img_private_pic_item).getLayoutParams().width = thumbSize;
            holder.findView(R.id.img_private_pic_item).getLayoutParams().height = thumbSize;
            // A photo with flag "0" in someone else's album gets the lock icon and a blurred,
            // cropped image from the imageResize50Suffix URL. Every other photo, including all of
            // the owner's own photos, loads the imageResize100Suffix URL as a bitmap
            // centre-cropped to thumbSize, with no animation.
            if ("0".equals(item.flag) && !FolkApplication.tokenCustomerId.equals(customerId)) { //照片没有购买且不是自己的相册时显示模糊图
                holder.findView(R.id.img_private_pic_lock).setVisibility(View.VISIBLE);
                Glide.with(context).load(item.url + HttpUrls.imageResize50Suffix).transform(new BlurTransformationNo(
                        context, 20.0F), new CropTransformation(context)).crossFade().placeholder(R.drawable.ic_no_loading).error(R.drawable.ic_no_loading)
                .into((ImageView) holder.findView(R.id.img_private_pic_item));
            } else {
                holder.findView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                Glide.with(context).load(item.url + HttpUrls.imageResize100Suffix).asBitmap().override(thumbSize, thumbSize).centerCrop().dontAnimate
                        ().placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed).into((ImageView) holder.findView(R.id
                        .img_private_pic_item));
            }
        }
    }

}
