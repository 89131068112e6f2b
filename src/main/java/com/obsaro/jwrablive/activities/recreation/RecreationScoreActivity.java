/*
 * Screen where a customer rates a shop with a star bar, writes a comment, attaches up to nine
 * photos and picks tags, then submits the form. initWidget reads the shop id, business type and
 * name from the launching intent. It also builds a horizontal photo strip and a four-column tag
 * grid whose tags depend on the business type. photoPaths is shared by the photo adapter, the
 * camera and picker flows and onActivityResult; while fewer than nine photos are present, it ends
 * with an empty entry that acts as the add slot. Submission runs validateAndSubmit, then
 * ImageCompressor, then submitEvaluation, and the loading dialog stays up until one of their
 * callbacks dismisses it.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ImageGridAdapter;
import com.obsaro.jwrablive.adapter.LabelSelectAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.GalleryPersonActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.ImageCompressor;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own rating listener so that onRatingChanged can show or hide the tag container as
 * the stars change.
 */
public class RecreationScoreActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {
    private static final int REQUEST_CAPTURE_PHOTO = 17;
    /**
     * Shared by the picture picker and the gallery viewer; onActivityResult tells them apart by
     * result code.
     */
    private static final int REQUEST_PICK_PHOTO = 18;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.rbar_score)
    RatingBar mRbarScore;
    @Bind(R.id.edt_score_content)
    EditText mEdtScoreContent;
    @Bind(R.id.tv_edt_tips)
    TextView mTvEdtTips;
    @Bind(R.id.rcv_score)
    RecyclerView mRcvScore;
    @Bind(R.id.rcv_label)
    RecyclerView mRcvLable;
    @Bind(R.id.ll_prize_container)
    LinearLayout mLinearContainer;
    private LabelSelectAdapter labelAdapter;
    /**
     * Fixed-size list backed by a resource string array; loadLabelList fills it before the adapter
     * is built.
     */
    private List<String> labelList;
    private String shopId;
    private String businessItems;
    /**
     * Same list instance the photo adapter displays, so every change must be followed by
     * notifyDataSetChanged, which refreshPhotoList does.
     */
    private ArrayList<String> photoPaths;
    private ImageGridAdapter photoAdapter;
    /**
     * Target file for the camera app; onActivityResult reads its path, and it is kept across saved
     * instance state.
     */
    private File photoFile;
    private CustomDialog photoDialog;
    private LoadingDialogFragment loadingDialog;
    private String shopName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_score);
    }

    @Override
    protected void initWidget() {
        // Created once and reused for every submit attempt; isAdded checks guard its show and
        // dismiss calls.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.notice_msg_loading));
        Intent intent = getIntent();
        shopId = intent.getStringExtra("targetShopId");
        businessItems = intent.getStringExtra("businessItems");
        shopName = intent.getStringExtra("shopName");
        // Falls back to a fixed title when the intent carries no shop name or an empty one.
        if (TextUtils.isEmpty(shopName)) {
            shopName = "商户评价";
        }
        mTxtTitlebarTitle.setText(shopName);
        mRbarScore.setOnRatingBarChangeListener(this);
        //上传区域
        photoPaths = new ArrayList<>();
        // Starts with only the empty add slot, so the strip first shows a single add tile.
        photoPaths.add("");
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvScore.setLayoutManager(manager);
        photoAdapter = new ImageGridAdapter(this, photoPaths);
        mRcvScore.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty entry is the add slot and opens the photo source chooser; a real path
                // opens the gallery viewer at that position.
                if (TextUtils.isEmpty(photoPaths.get(position))) {
                    buildPhotoDialog();
                } else {
                    openGallery(position);
                }
            }
        });
        //数据初始化
        initLabels();
    }

    /**
     * 初始化数据
     */
    private void initLabels() {
        //处理查看的类型
        loadLabelList();
        // GridLayoutManager extends LinearLayoutManager, giving four tags per row.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRcvLable.setLayoutManager(layoutManager);
        // labelList must already be set here, which is why loadLabelList runs first in this
        // method.
        labelAdapter = new LabelSelectAdapter(this, labelList);
        mRcvLable.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                labelAdapter.toggleSelection(position);
            }
        });
    }

    /**
     * 根据经营项目加载标签列表
     */
    private void loadLabelList() {
        String bj = getString(R.string.txt_business_item_bj);
        String wb = getString(R.string.txt_business_item_wb);
        String mf = getString(R.string.txt_business_item_mf);
        String ktv = getString(R.string.txt_business_item_ktv);
        String jb = getString(R.string.txt_business_item_jb);
        String cy = getString(R.string.txt_business_item_cy);
        Resources resources = getResources();

        // Picks one tag array by comparing businessItems with six business-type strings in order;
        // for example, a value equal to the ktv string yields customer_prize_ktv, and no match
        // yields customer_prize.
        labelList = Arrays.asList(
                businessItems.equals(bj) ? resources.getStringArray(R.array.customer_prize_bj)
                        :businessItems.equals(wb) ? resources.getStringArray(R.array.customer_prize_wb)
                        :businessItems.equals(mf) ? resources.getStringArray(R.array.customer_prize_mf)
                        :businessItems.equals(ktv) ? resources.getStringArray(R.array.customer_prize_ktv)
                        :businessItems.equals(jb) ? resources.getStringArray(R.array.customer_prize_jb)
                        :businessItems.equals(cy) ? resources.getStringArray(R.array.customer_prize_cy) : resources.getStringArray(R.array.customer_prize));
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_evaluate_submit})
    public void onViewClicked(View view) {
        // Both ids reach here through the ButterKnife binding: back closes the screen, and submit
        // starts validation.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_evaluate_submit:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        List<String> selectedLabels = labelAdapter.getSelectList();
        // The cast truncates the rating, so 4.5 counts as 4 and needs a tag, while 3.5 becomes 3
        // and does not; this matches the threshold at which onRatingChanged shows the tag
        // container.
        if ((int) mRbarScore.getRating() >= 4 && selectedLabels.size() == 0) {
            ToastUtil.show(this, getString(R.string.txt_add_one_lable));
        } else if (TextUtils.isEmpty(mEdtScoreContent.getText().toString().trim())) {
            ToastUtil.show(activity, getString(R.string.txt_input_comment_txt));
        } else {
            // Works on a copy, so that stripping the add slot below does not change the list the
            // adapter shows.
            ArrayList<String> paths = new ArrayList<>();
            paths.addAll(photoPaths);
            // An empty first entry means the list holds only the add slot, so no photo has been
            // attached.
            if (TextUtils.isEmpty(paths.get(0))) {
                ToastUtil.show(activity, getString(R.string.txt_need_upload_pic));
            } else {
                //末尾空位移除
                int lastIndex = paths.size() - 1;
                // The add slot is present only when fewer than nine photos exist, so it is checked
                // before removal.
                if (TextUtils.isEmpty(paths.get(lastIndex))) {
                    paths.remove(lastIndex);
                }
                // Skips showing again if the dialog is already attached, for example after a
                // second submit tap during an upload.
                if (!loadingDialog.isAdded()) {
                    loadingDialog.show(getFragmentManager(), "");
                }
                //压缩多图片并上传
                new ImageCompressor(this).compressAll(paths, new ResultCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        //将集合拼接成字符串
                        StringBuilder builder = new StringBuilder();
                        // Joins the compressed paths with commas; for example, "a" and "b" give
                        // "a,b," before the trailing comma is deleted, leaving "a,b".
                        for (String path : list) {
                            builder.append(path).append(",");
                        }
                        builder.delete(builder.length() - 1, builder.length());
                        submitEvaluation(builder.toString());
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Compression failure closes the dialog and shows the generic network
                        // error instead of submitting.
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(activity, ErrorMessages.NETWORK_ERROR);
                    }
                });
            }
        }
    }

    private void submitEvaluation(String picUrls) {
        List<String> labels = labelAdapter.getSelectList();
        // Same truncation as in validation; the score is sent as a whole-number string such as
        // "4".
        int score = (int) mRbarScore.getRating();
        StringBuilder builder = new StringBuilder();
        // Tags are joined with commas only when at least one is selected; otherwise an empty
        // string is sent.
        if (labels.size() > 0) {
            for (String label : labels) {
                builder.append(label).append(",");
            }
            builder.delete(builder.length() - 1, builder.length());
        }
        // Sends the shop id, score, joined photo paths from the compressor, the logged-in customer
        // id, the trimmed comment and the joined tags; this activity is passed along with the
        // callback.
        new RecreationRepository().submitForm(shopId,score+"",picUrls,FolkApplication.tokenCustomerId,
                mEdtScoreContent.getText().toString().trim(),builder.toString(),this,new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // On success the server's text is shown and the screen closes; on failure
                        // the screen stays open with the error message so the user can retry.
                        if (loadingDialog!=null && loadingDialog.isAdded()){
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(activity,s);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (loadingDialog!=null && loadingDialog.isAdded()){
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(activity,message);
                    }
                });
    }

    /**
     * 权限
     */
    private void buildPhotoDialog() {
        // Bottom sheet offering gallery, camera or cancel. Each action dismisses the sheet right
        // after starting its flow, whether or not a permission request is still pending.
        photoDialog = new CustomDialog.Builder(this)
                .setCustomLayout(R.layout.dialog_person_choose_photo)
                .setOnClickListener(R.id.txt_dialog_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read access is checked, but both read and write are requested.
                        // pickPictures runs right away or after a grant, and a refusal only shows
                        // a toast.
                        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            pickPictures();
                        } else {
                            requestPermission(26, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                                @Override
                                public void run() {
                                    pickPictures();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(activity, getString(R.string.toast_qx));
                                }
                            });
                        }
                        photoDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.txt_dialog_psis, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without camera permission, it is requested first; takePhoto runs only
                        // after a grant.
                        if (hasPermission(Manifest.permission.CAMERA)) {
                            takePhoto();
                        } else {
                            requestPermission(35, new String[]{Manifest.permission.CAMERA}, new Runnable() {
                                @Override
                                public void run() {
                                    takePhoto();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(activity, getString(R.string.permission_failed));
                                }
                            });
                        }
                        photoDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.txt_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    private void openGallery(int position) {
        // Removes empty entries so that the gallery receives only real paths. The add slot is
        // last, so the clicked position still points at the same photo.
        if (photoPaths != null && photoPaths.size() > 0) {
            //判断是否有为空
            for (int i = 0; i < photoPaths.size(); i++) {
                if (TextUtils.isEmpty(photoPaths.get(i))) {
                    photoPaths.remove(i);
                }
            }
            Intent intent = new Intent();
            // Position and flag are passed as strings; a result code of 14 brings back the edited
            // list in "picpaths".
            intent.putExtra("position", position + "");
            intent.putExtra("flag", "0");
            intent.putExtra("data", photoPaths);
            intent.setClass(activity, GalleryPersonActivity.class);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }

    private void takePhoto() {
        //移除最后一个
        photoPaths.remove(photoPaths.size() - 1);
        //生成系统图片file对象
        photoFile = new File(FileUtil.getPhotoDir(this), System.currentTimeMillis() + ".png");
        //系统照相
        /**
         * 适配7.0以上系统获取权限
         */
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(FileUtil.getPhotoDir(this),System.currentTimeMillis()+".png");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
        }else{
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA,photoFile.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT,getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues));
            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
        }
    }

    private void pickPictures() {
        //移除最后一个
        photoPaths.remove(photoPaths.size() - 1);
        //跳转相册
        Intent intent = new Intent();
        //最大选择图片数
        intent.putExtra("max_select", 9 - photoPaths.size());
        intent.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path if the activity is recreated while the camera app is in
        // front, so that onActivityResult can still read it.
        FileUtil.savePath(outState, "photoFile", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE_PHOTO:
                if (resultCode == RESULT_OK) {
                    String absolutePath = photoFile.getAbsolutePath();
                    String header = String.valueOf(FolkApplication.tokenCustomerId);
                    // The name is the customer id followed by the current milliseconds, e.g. "42"
                    // and 1000 give "421000.jpg".
                    String filename = header + new Date().getTime() + ".jpg";
                    String originPath = "";
                    //是否需要压缩
                    if (!ImageUtil.needsCompress(absolutePath)) {
                        // Scales the captured image to within 720 by 1280 and saves it under the
                        // generated name.
                        originPath = ImageUtil.saveBitmap(filename, ImageUtil.scaleBitmap(absolutePath, 720, 1280), this);
                    } else {
                        originPath = ImageUtil.saveBitmap(filename, ImageUtil.scaleBitmap(absolutePath, 720, 1280), this);
                    }
                    LogUtil.d("mFilePath11" + photoFile.getAbsolutePath());
                    LogUtil.d("originPath" + originPath);
                    // Appends the camera file's path and then restores the add slot.
                    photoPaths.add(photoFile.getAbsolutePath());
                    refreshPhotoList();
                } else {
                    // A cancelled capture still needs refreshPhotoList, because takePhoto already
                    // removed the add slot.
                    refreshPhotoList();
                }
                break;
            case REQUEST_PICK_PHOTO:
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    ArrayList<String> picPaths = data.getStringArrayListExtra("picpaths");
                    // Appends the picked paths only when fewer than ten came back;
                    // refreshPhotoList then restores the add slot.
                    if (picPaths.size() < 10) {
                        photoPaths.addAll(picPaths);
                    }
                    refreshPhotoList();
                    LogUtil.d("====pickedList=======" + picPaths);
                } else if (resultCode == 14) {
                    ArrayList<String> picPaths = data.getStringArrayListExtra("picpaths");
                    LogUtil.d("RESULT_CODE_DELETE_PICTURE" + picPaths.toString());
                    photoPaths.clear();
                    if (picPaths != null) {
                        photoPaths.addAll(picPaths);
                    }
                    refreshPhotoList();
                } else {
                    // Any other result, such as a cancel, just restores the add slot that
                    // pickPictures or openGallery removed.
                    refreshPhotoList();
                }
                break;
        }
    }

    private void refreshPhotoList() {
        // The add slot is appended only while at most eight photos exist. Eight photos plus the
        // slot make nine tiles, while nine photos get no slot, so nothing more can be added.
        if (photoPaths.size() <= 8) {
            photoPaths.add("");
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Four stars or more reveal the tag container; lower ratings hide it, and then validation
        // no longer requires a tag.
        if (rating >= 4.0) {
            mLinearContainer.setVisibility(View.VISIBLE);
        } else {
            mLinearContainer.setVisibility(View.GONE);
        }
    }
}
