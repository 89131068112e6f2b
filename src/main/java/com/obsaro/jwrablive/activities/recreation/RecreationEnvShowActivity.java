/*
 * Shows a venue's environment media as two swipeable pages, videos first and pictures second, with
 * title-bar buttons to add media and to toggle a selection mode on the current page. The "EnvType"
 * intent extra decides whether the viewer owns the content: only "0" reveals the add and edit
 * buttons. Tapping add first asks the repository how much media already exists and opens a bottom
 * popup only while under the limit. From the popup the user records a video, takes a photo or
 * picks album images. Captured or picked paths are gathered in selectedPics and handed to the
 * send-picture screen. Each page keeps its own edit state, which the page listener uses to restore
 * the buttons when the user swipes.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EvnBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.fragments.recreation.RecreationEnvPicFragment;
import com.obsaro.jwrablive.fragments.recreation.RecreationEnvVedioFragment;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecreationEnvShowActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 21;
    private static final int REQUEST_ALBUM = 22;
    private static final int REQUEST_PERMISSION_CAMERA = 23;
    private static final int REQUEST_PERMISSION_STORAGE = 24;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.tab_env_show)
    TabLayout mTabEnvShow;
    @Bind(R.id.vp_env_show)
    ViewPager mVpEnvShow;
    @Bind(R.id.titlebar_tv_edit)
    TextView mTxtEdit;
    @Bind(R.id.txt_titlebar_send_moment1)
    ImageView mTxtRecorderVideo;
    @Bind(R.id.ll_video_info)
    LinearLayout mLayout;
    @Bind(R.id.txt_titlebar_edit_env)
    TextView mTxtEditEnv;

    /**
     * Built once on the first showPopupWindow call and reused after that, so it is null until the
     * add button has led to a popup.
     */
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Output target for the camera app; onActivityResult reads it to find the captured image, so
     * it has to survive the activity being recreated.
     */
    private File tempPhotoFile;
    private ArrayList<Fragment> fragments;
    private String[] titles;
    private RecreationEnvVedioFragment videoFragment;
    private RecreationEnvPicFragment picFragment;
    /**
     * Holds image paths only between a camera or album result and openSendPicScreen, which empties
     * it again.
     */
    private ArrayList<String> selectedPics;
    /**
     * Index of the visible pager page: 0 is the video page and 1 is the picture page, matching the
     * order fragments are added.
     */
    private int currentPage = 0;
    /**
     * Passed to both fragments and to every repository query, so all data on this screen belongs
     * to one shop.
     */
    private String shopId = "";
    private RecreationRepository envApi;
    private List<EvnBean> envList;
    private List<String> contentList;
    private String envType;
    private LayoutInflater inflater;
    private boolean videoEditIdle = true;   // 视频片段编辑 状态空闲 Idle
    private boolean picEditIdle = true;     // 图片编辑 状态空闲 Idle

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_env_show);
    }

    @Override
    protected void initData() {
        contentList = new ArrayList<>();
        envList = new ArrayList<>();
        envApi = new RecreationRepository();
        selectedPics = new ArrayList<>();
        envType = getIntent().getStringExtra("EnvType");
        shopId = getIntent().getStringExtra("ShopId");

        // The intent must carry the "EnvType" string, because a missing extra makes this equals
        // call throw. Any value other than "0" keeps the add and edit buttons in their layout
        // state and only sets the title.
        if (envType.equals("0")) {
            mTxtTitlebarTitle.setText(R.string.txt_mine_env);
            mTxtRecorderVideo.setVisibility(View.VISIBLE);
            mTxtEditEnv.setVisibility(View.VISIBLE);
        } else {
            mTxtTitlebarTitle.setText(R.string.txt_env_show);
        }

        fragments = new ArrayList<>();
        // The video fragment receives the real envType, while the picture fragment always receives
        // an empty string.
        videoFragment = RecreationEnvVedioFragment.newInstance(shopId, envType);
        picFragment = RecreationEnvPicFragment.newInstance(shopId, "");
        fragments.add(videoFragment);
        fragments.add(picFragment);

        // The tab titles line up by index with the fragments list, so the two must keep the same
        // order and length.
        titles = new String[]{"视频", "图片"};
        mTabEnvShow.setTabMode(TabLayout.MODE_FIXED);
        mVpEnvShow.setAdapter(new EnvPagerAdapter(getSupportFragmentManager()));
        // Runs after the adapter is set, so the tabs are built from the adapter's page count and
        // titles.
        mTabEnvShow.setupWithViewPager(mVpEnvShow);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mVpEnvShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is updated here so that later button taps and the popup content act
                // on the page now shown.
                currentPage = position;
                switch (currentPage) {
                    case 0:
                        // Restores the buttons from the selected page's own idle flag. If the
                        // video page was left in edit mode and the user swipes back to it, the add
                        // button stays hidden and the label reads cancel.
                        if (envType.equals("0")) {
                            if (videoEditIdle) {
                                // 空闲状态显示 编辑按钮 隐藏 取消编辑按钮
                                mTxtRecorderVideo.setVisibility(View.VISIBLE);
                                mTxtEditEnv.setText("编辑");
                            } else {
                                // 非空闲状态 隐藏 编辑按钮 显示 取消编辑按钮
                                mTxtRecorderVideo.setVisibility(View.GONE);
                                mTxtEditEnv.setText("取消编辑");
                            }
                        }
                        break;
                    case 1:
                        if (envType.equals("0")) {
                            if (picEditIdle) {
                                // 空闲状态显示 编辑按钮 隐藏 取消编辑按钮
                                mTxtRecorderVideo.setVisibility(View.VISIBLE);
                                mTxtEditEnv.setText("编辑");
                            } else {
                                // 非空闲状态 隐藏 编辑按钮 显示 取消编辑按钮
                                mTxtRecorderVideo.setVisibility(View.GONE);
                                mTxtEditEnv.setText("取消编辑");
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_titlebar_send_moment1, R.id.txt_titlebar_edit_env})
    public void onViewClicked(View view) {
        // All three title-bar views share this handler through the generated binder; the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_send_moment1:
                // Page 1 checks the picture limit and any other page checks the video limit. Both
                // checks open the popup only when the server count allows it.
                if (currentPage == 1) {
                    checkPicQuota();
                } else {
                    checkVideoQuota();
                }
                break;
            case R.id.txt_titlebar_edit_env:
                // Toggles edit mode for the current page only. Entering edit mode hides the add
                // button, so nothing can be added while items are being selected.
                if (currentPage == 0) {
                    if (videoEditIdle) {
                        videoEditIdle = false;
                        mTxtRecorderVideo.setVisibility(View.GONE);
                        mTxtEditEnv.setText("取消编辑");
                        videoFragment.showSelectMode();
                    } else {
                        exitVideoEditMode();
                    }
                } else if (currentPage == 1) {
                    if (picEditIdle) {
                        picEditIdle = false;
                        mTxtRecorderVideo.setVisibility(View.GONE);
                        mTxtEditEnv.setText("取消编辑");
                        picFragment.showSelectMode();
                    } else {
                        exitPicEditMode();
                    }
                }

                break;
        }
    }

    /**
     * 将正在编辑中的图片 恢复为 未编辑状态
     */
    public void exitPicEditMode() {
        // Resets the flag before updating the views, so a swipe handled after this call shows the
        // idle buttons.
        picEditIdle = true;
        mTxtEditEnv.setText("编辑");
        mTxtRecorderVideo.setVisibility(View.VISIBLE);
        picFragment.hideSelectMode();
    }

    /**
     * 将正在编辑中的视频 恢复为 未编辑状态
     */
    public void exitVideoEditMode() {
        // Mirrors exitPicEditMode for the video page. The method is public, so code outside this
        // class can also end edit mode.
        mTxtRecorderVideo.setVisibility(View.VISIBLE);
        mTxtEditEnv.setText("编辑");
        videoEditIdle = true;
        videoFragment.hideSelectMode();

    }
    @Override
    public void onClick(View view) {
        // Handles the buttons inside the popup. initPopupView registers them with this activity as
        // listener, so every popup tap arrives here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_photo:
                popupWindow.dismiss();
                // isFastClick with a 1000 ms window blocks a second launch from a quick repeat tap
                // after the popup is closed.
                if (!ActivityNavigator.isFastClick(1000L)) {
                    if (currentPage == 0) {
                        // On the video page this opens the recorder screen with an empty bundle.
                        // On the picture page it starts the permission-guarded camera instead.
                        Bundle bundle = new Bundle();
                        ActivityNavigator.startActivityWithBundle(activity, RecorderMediaActivity.class, bundle);
                    } else {
                        openCameraWithPermission();
                    }
                }
                break;
            case R.id.txt_dialog_album:
                // Skips the request when a Dexter request is already running, since overlapping
                // requests would collide. In that case the tap does nothing and the popup stays
                // open.
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // The popup is dismissed only after permission is granted. On a denial
                            // the toast appears and the popup stays open.
                            openAlbum();
                            popupWindow.dismiss();
                        }


                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.showToast(activity, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues straight to the system permission dialog instead of
                            // showing an explanation first.
                            token.continuePermissionRequest();
                        }

                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }


    /**
     * 初始化相机
     */
    private void openCameraWithPermission() {
        // Same guard as the album path: while another Dexter request is running, the camera tap is
        // ignored.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    openCamera();
                }


                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    ToastUtil.showToast(activity, getString(R.string.toast_qx));
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the path of the pending camera file so that it can be restored if the activity is
        // recreated while the camera app is in front.
        FileUtil.savePath(outState, "tempPhotoFile", tempPhotoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Passes the current field as the fallback value for when the saved bundle has no path.
        tempPhotoFile = FileUtil.restoreFile(savedInstanceState, "tempPhotoFile", tempPhotoFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Reads the file chosen in openCamera, so this branch depends on tempPhotoFile
                    // being set or restored before the result arrives.
                    String originPath = tempPhotoFile.getAbsolutePath();
                    // The new name joins the customer token id, the current time in milliseconds
                    // and ".jpg", which makes names from one user differ by capture time.
                    String newName = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
                    if (!ImageUtil.isExistingImage(originPath)) {
                        // The image is compressed with the bounds 720 and 1280, then saved under
                        // the new name, and originPath is replaced by the saved file's path.
                        originPath = ImageUtil.saveBitmap(newName, ImageUtil.compressImage(originPath, 720, 1280), this);
                    } else {
                        originPath = ImageUtil.saveBitmap(newName, ImageUtil.compressImage(originPath, 720, 1280), this);
                    }
                    LogUtil.debug("originPath" + originPath);
                    // Collected and then handed off at once. openSendPicScreen clears the
                    // list afterwards.
                    selectedPics.add(originPath);
                    openSendPicScreen();
                }
                break;
            case REQUEST_ALBUM:
                // 8: 相册页选择图片后的返回码
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    // The picker returns its chosen paths in the "picpaths" string list extra.
                    ArrayList<String> lists = data.getStringArrayListExtra("picpaths");
                    LogUtil.debug("RESULT_CODE_SELECT_PICTURE" + lists.toString());
                    selectedPics.addAll(lists);
                }
                // Runs for any album result code. When nothing was picked the list is still empty,
                // so the call only clears it and opens no screen.
                openSendPicScreen();
                break;
        }

    }

    private void openSendPicScreen() {
        // Starts the send screen only when at least one path is present, so a cancelled camera or
        // picker result opens nothing.
        if (null != selectedPics && selectedPics.size() > 0) {
            Intent intent = new Intent(activity, RecreationEnvSendPicActivity.class);
            intent.putExtra("album_list", selectedPics);
            startActivity(intent);
        }
        selectedPics.clear();
    }


    private void showPopupWindow() {
        // Creates the view and window only on the first call. Every call after that reuses them
        // and only refreshes the content for the current page.
        if (popupView == null) {
            inflater = LayoutInflater.from(activity);
            popupView = inflater.inflate(R.layout.dialog_edit_head_photo, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置动画
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            //点击外部消失
            popupWindow.setOutsideTouchable(true);
            // Returning false lets every touch go on to normal handling, so outside taps still
            // close the popup.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //当弹窗消失的时候，把背景透明度调回去
                    setWindowAlpha(1.0f);
                }
            });
            //设置背景
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }

        // Runs on every show, because the album and video-count views depend on the page that is
        // current at that moment.
        initPopupView(popupView);
        //设置窗口显示位置
        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        //设置窗口透明度
        setWindowAlpha(0.7f);
    }

    private void initPopupView(View view) {
        TextView mTvCamera = (TextView) view.findViewById(R.id.txt_dialog_photo);
        // The first option is always relabelled for capture, whether it will record a video or
        // take a photo.
        mTvCamera.setText("拍摄");


        TextView mTvAlbum = (TextView) view.findViewById(R.id.txt_dialog_album);
        TextView mTvSave = (TextView) view.findViewById(R.id.txt_dialog_save_pic);
        TextView mTvVideoAmount = (TextView) view.findViewById(R.id.txt_video_amount);

        // The video page hides the album option and shows the video-count line. The picture page
        // does the opposite. The save option is always hidden.
        if (currentPage == 0) {
            mTvAlbum.setVisibility(View.GONE);
            mTvVideoAmount.setVisibility(View.VISIBLE);
        } else {
            mTvAlbum.setVisibility(View.VISIBLE);
            mTvVideoAmount.setVisibility(View.GONE);
        }

        mTvSave.setVisibility(View.GONE);

        TextView mTvCancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);

        // The save option gets a listener even though it is hidden, and onClick has no case for
        // its id.
        mTvCamera.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window. A value of 0.7 dims everything behind the
        // popup and 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        tempPhotoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定图片输出地址
        tempPhotoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".png");
        //适配7.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempPhotoFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent();
        // Allows up to 20 pictures in total. For example, with 5 already on the picture page the
        // picker is allowed 15 more.
        intent.putExtra("max_select", 20 - picFragment.getImageCount());
        intent.setClass(activity, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Copies the captured file into the given directory under a timestamped name, then broadcasts
     * a media scan so the gallery lists it, and shows the saved path in a toast.
     */
    private void saveImageToFile(File imageFile) {
        //将拍摄好的照片复制到相册
        String newName = System.currentTimeMillis() + ".jpeg";
        File newFile = new File(imageFile, newName);
        FileUtil.copyFile(tempPhotoFile, newFile);
        //通知系统媒体库刷新
        final Uri uri = Uri.fromFile(newFile);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(intent);
        ToastUtil.showToast(activity, getString(R.string.toast_baoc) + newFile.getAbsolutePath());
    }

    private void checkVideoQuota() {
        // Type "2" asks for the shop's video entries. The result decides whether the popup opens.
        envApi.fetchEnvironments(shopId, "2", "视频场所环境视频预览", this, new ResultCallback<List<EvnBean>>() {
            @Override
            public void onSuccess(List<EvnBean> data) {
                int videoAmount = 0;
                for (int i = 0; i < data.size(); i++) {
                    // Only entries whose auditResult is "0" or "1" are counted. If an entry has a
                    // null auditResult, this equals call throws.
                    if (data.get(i).auditResult.equals("0") || data.get(i).auditResult.equals("1")) {
                        videoAmount += 1;
                    }
                }

                // The popup opens only while fewer than 9 entries were counted. For example, 8
                // counted opens it, while 9 or more shows the limit toast.
                if (videoAmount < 9) {
                    showPopupWindow();
                } else {
                    ToastUtil.showToast(activity, "亲，最多可上传10个微视频哦");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Error code "10002" still opens the popup, so that one failure does not block
                // adding media. Other codes show the server message.
                if (code.equals("10002")) {
                    showPopupWindow();
                } else {
                    ToastUtil.showToast(activity, msg);
                }
            }
        });
    }

    private void checkPicQuota() {
        // Type "1" asks for picture entries. Each entry's content is a comma-separated list of
        // image paths.
        envApi.fetchEnvironments(shopId, "1", "视频场所环境视频预览", this, new ResultCallback<List<EvnBean>>() {
            @Override
            public void onSuccess(List<EvnBean> data) {
                contentList.clear();
                for (int i = 0; i < data.size(); i++) {
                    String content = data.get(i).content;
                    // Every comma-separated part is counted as one picture. For example, contents
                    // "a,b" and "c" give 3 paths, which is below 19, so the popup opens.
                    String[] paths = content.split(",");
                    for (int j = 0; j < paths.length; j++) {
                        contentList.add(paths[j]);
                    }
                }

                // The popup opens only while fewer than 19 paths are counted. At 19 or more the
                // limit toast is shown instead.
                if (contentList.size() < 19) {
                    showPopupWindow();
                } else {
                    ToastUtil.showToast(activity, "亲，最多可上传20张照片哦");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if ("10002".equals(code)) {
                    showPopupWindow();
                } else {
                    ToastUtil.showToast(activity, msg);
                }
            }
        });
    }

    /**
     * Returns the instances created in initData instead of building new ones. After a restore the
     * pages come back from the saved state, so instantiateItem points the fields at those.
     */
    class EnvPagerAdapter extends FragmentStatePagerAdapter {

        public EnvPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either restores a saved fragment or calls getItem. Copying the result
            // back into the fields keeps exitPicEditMode, exitVideoEditMode and openAlbum working
            // on the fragment that is actually shown.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                videoFragment = (RecreationEnvVedioFragment) item;
            } else if (position == 1) {
                picFragment = (RecreationEnvPicFragment) item;
            }
            return item;
        }
    }
}
