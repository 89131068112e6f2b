/*
 * Shows the image paths or URLs passed in the launching intent as zoomable pages in a ViewPager.
 * The user can delete the current page or open a popup menu to save, upload as avatar, or set as
 * home picture. initData reads the extras, then initListeners builds the pages and title bar, and
 * a page listener keeps currentIndex and the "n/total" counter in step. picPaths and pageViews are
 * parallel lists indexed by currentIndex. The back button, the back key and deleting the last
 * picture all return the remaining paths under "picpaths" with result code 14.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ViewPagerAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.account.AccountService;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;
import com.obsaro.jwrablive.widgets.zoom.ViewPagerFixed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryPersonActivity extends BaseActivity {
    @Bind(R.id.btn_gallery_confirm)
    Button mBtnGalleryConfirm;
    @Bind(R.id.txt_titlebar_title)
    TextView positionTextView;
    @Bind(R.id.rlayout_person_gallery_actionbar)
    RelativeLayout mActionBar;
    @Bind(R.id.topic_action_bar)
    RelativeLayout mActionBar2;
    @Bind(R.id.vp_gallery)
    ViewPagerFixed mVpGallery;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_send_moment)
    TextView mMoreText;
    /**
     * pageViews holds one PhotoView per entry of picPaths, in the same order; it stays null until
     * addPageView first runs.
     */
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews = null;
    private ArrayList<String> picPaths;
    private Intent mIntent;
    /**
     * position is the page to open first, parsed from the intent; currentIndex starts at 0 and is
     * updated only in onPageSelected.
     */
    private int position;
    private int currentIndex = 0;

    private PopupWindow popupWindow;
    private View popupView;
    private LayoutInflater inflater;
    /**
     * Set when the "flag" extra equals "1"; it hides the titlebar text that opens the popup menu.
     */
    private boolean hideMoreText = false;
    private LoadingDialogFragment loadingDialog;

    @Override public void initView() {
        setContentView(R.layout.activity_gallery_person);
    }

    @Override protected void initData() {
        super.initData();
        this.mIntent = getIntent();
        // One dialog instance is created here and reused by every upload flow, which is why its
        // show calls guard against adding it twice.
        loadingDialog =
            LoadingDialogFragment.newInstance(getString(R.string.dialog_unload_pic));

        if (getIntent().getExtras() != null) {
            // Comparing from the literal side keeps a missing "flag" extra from throwing.
            if ("1".equals(getIntent().getExtras().getString("flag"))) {
                hideMoreText = true;
            }
            this.picPaths = (ArrayList<String>) mIntent.getSerializableExtra("data");
        }
        // A missing or non-numeric extra makes parseInt throw NumberFormatException (null
        // included), so the gallery opens at page 0; "3" opens the fourth page.
        String position = mIntent.getStringExtra("position");
        try {
            this.position = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            this.position = 0;
        }
    }

    @Override protected void initListeners() {
        super.initListeners();
        // initPager fills pageViews and the adapter, and updateDeleteButton reads picPaths, so
        // both need the data loaded in initData.
        initPager();
        updateDeleteButton();
        mBtnGalleryConfirm.setText(getString(R.string.text_clean));
        mBack.setVisibility(View.VISIBLE);
        mMoreText.setText(R.string.text_gallery_nore);
        mMoreText.setVisibility(hideMoreText ? View.GONE : View.VISIBLE);
        mActionBar2.setBackgroundResource(R.color.all_translucent_background);
        mBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_page));
        // The counter is one-based: position 0 with 5 paths shows "1/5".
        positionTextView.setText((position + 1) + "/" + picPaths.size());
    }

    /**
     * Enables the delete button only while pictures remain; the pressed state and text colour mark
     * it active or inactive.
     */
    public void updateDeleteButton() {
        if (picPaths.size() > 0) {
            onPicPathsChanged();
            mBtnGalleryConfirm.setPressed(true);
            mBtnGalleryConfirm.setClickable(true);
            mBtnGalleryConfirm.setTextColor(Color.WHITE);
        } else {
            mBtnGalleryConfirm.setPressed(false);
            mBtnGalleryConfirm.setClickable(false);
            mBtnGalleryConfirm.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    private void initPager() {
        // The listener is set before setAdapter and setCurrentItem so later selections update
        // currentIndex; every page is built up front, one per path.
        mVpGallery.setOnPageChangeListener(pageChangeListener);
        for (int i = 0; i < picPaths.size(); i++) {
            addPageView(picPaths.get(i));
        }
        pagerAdapter = new ViewPagerAdapter(pageViews);
        mVpGallery.setAdapter(pagerAdapter);
        mVpGallery.setPageMargin(2);
        mVpGallery.setCurrentItem(position);
    }

    /**
     * With one page left, it clears the list, sends the "data.broadcast.action" broadcast, returns
     * the empty list with result 14 and finishes. Otherwise it removes index currentIndex from
     * both picPaths and pageViews. removeAllViews clears the pager's attached pages before the
     * adapter gets the shortened list. For example, deleting page 2 of 3 (currentIndex 1) leaves
     * the counter at "2/2".
     */
    private void deleteCurrentPic() {
        // pageViews size equals picPaths size, because both are filled in initPager and trimmed
        // together below.
        if (pageViews.size() == 1) {
            picPaths.clear();
            onPicPathsChanged();
            sendBroadcast(new Intent("data.broadcast.action"));
            Intent intent = new Intent();
            intent.putStringArrayListExtra("picpaths",
                picPaths);
            setResult(14, intent);
            this.finish();
        } else {
            if (picPaths != null) {
                // Both removals must use the same index, or pages and paths fall out of step.
                picPaths.remove(currentIndex);
                mVpGallery.removeAllViews();
                pageViews.remove(currentIndex);

                pagerAdapter.setViews(pageViews);
                onPicPathsChanged();
                pagerAdapter.notifyDataSetChanged();
                positionTextView.setText(
                    (currentIndex + 1) + "/" + this.picPaths.size());
            }
        }
    }

    private void onPicPathsChanged() {
    }

    /**
     * Glide loads the image asynchronously into the view; the same loading drawable shows while
     * loading and on error.
     */
    private void addPageView(String url) {
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        PhotoView view = new PhotoView(this);
        view.setBackgroundColor(Color.BLACK);
        Glide.with(activity).load(url)
            .placeholder(R.drawable.ic_gallery_loding)
            .error(R.drawable.ic_gallery_loding)
            .into(view);
        view.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pageViews.add(view);
    }

    @OnClick({
        R.id.titlebar_imgBtn_back, R.id.btn_gallery_confirm, R.id.txt_titlebar_send_moment
    }) public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Mirrors onBackPressed, returning the current paths with result code 14.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("picpaths",
                    picPaths);
                setResult(14, intent);
                finish();
                break;
            case R.id.btn_gallery_confirm:
                deleteCurrentPic();
                break;
            case R.id.txt_titlebar_send_moment:
                showPhotoDialog();
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener =
        new ViewPager.OnPageChangeListener() {
            // The only place currentIndex changes; the other two callbacks have empty bodies.
            @Override public void onPageSelected(int arg0) {
                GalleryPersonActivity.this.currentIndex = arg0;
                positionTextView.setText(
                    (GalleryPersonActivity.this.currentIndex + 1)
                        + "/"
                        + GalleryPersonActivity.this.picPaths.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override public void onPageScrollStateChanged(int arg0) {

            }
        };

    /**
     * Handles the popup menu items wired in initDialogViews; each closes the popup first. Saving
     * runs on a new thread because saveCurrentPic performs a blocking download.
     */
    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_photo:
                popupWindow.dismiss();
                new Thread(new Runnable() {
                    @Override public void run() {
                        saveCurrentPic();
                    }
                }).start();
                break;
            case R.id.txt_dialog_psis:
                popupWindow.dismiss();
                uploadAvatar();
                break;
            case R.id.txt_dialog_home_pic:
                popupWindow.dismiss();
                prepareHomePic();
                break;
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Empty paths and paths with the remote prefix go straight to setHomePic. Local files are
     * first uploaded through PostingApi, and the returned imageUrl is used instead.
     */
    private void prepareHomePic() {
        String picPath = picPaths.get(currentIndex);

        if (TextUtils.isEmpty(picPath) || picPath.startsWith("http://cdn")) {
            setHomePic(picPath);
        } else {
            // local picture: upload it first, then use the returned url
            PostingApi postingApi = new PostingApi();
            // The file name is the customer id followed by the current time in milliseconds; for
            // example, id "42" at time 123 gives "42123.jpg".
            String uploadFileName =
                FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
            // The isAdded check keeps an already shown dialog fragment from being added again.
            if (loadingDialog != null && !loadingDialog.isAdded()) {
                loadingDialog.show(getFragmentManager(),
                    "loadingDialogFragment");
            }
            postingApi.uploadImage(picPath, uploadFileName, activity,
                new ResultCallback<FeedsResourceBean>() {
                    @Override public void onSuccess(FeedsResourceBean data) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        LogUtil.log("imagePath: " + data.imageUrl);
                        setHomePic(data.imageUrl);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        ToastUtil.showToast(activity, errorMsg);
                    }
                });
        }
    }

    /**
     * Sends picPath to fetchUploadPhoto for the current customer. The loading dialog is dismissed
     * on success, on failure, or when starting the request throws.
     */
    private void setHomePic(String picPath) {
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            // Any leftover fragment with the same tag is removed first, so showing the dialog
            // never stacks a second copy.
            FragmentUtil.removeFragment(activity, "loadingDialogFragment");
            loadingDialog.show(activity.getFragmentManager(),
                "loadingDialogFragment");
        }
        AccountService accountService = new AccountService();
        try {
            accountService.fetchUploadPhoto(FolkApplication.tokenCustomerId,
                picPath, activity, new ResultCallback<String>() {
                    @Override public void onSuccess(String result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToast(activity,
                            getString(R.string.toast_home_xxz));
                    }

                    @Override public void onFailure(String errorCode,
                        String errorMsg) {
                        ToastUtil.showToast(activity, errorMsg);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        } catch (Exception e) {
            // An exception here means the request did not start and neither callback will run, so
            // the dialog is dismissed in this block.
            e.printStackTrace();
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    /**
     * Blocks the calling thread until the body is read. It returns null on IOException or a url
     * it cannot parse (an empty one too), and BitmapFactory also returns null for data it cannot
     * decode. The permissive thread policy stays in place after the call returns.
     */
    private Bitmap downloadBitmap(String url) {
        // allows the synchronous download on the calling thread
        StrictMode.ThreadPolicy policy =
            new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // A new client is built on each call.
        final OkHttpClient client = new OkHttpClient();
        try {
            Request request = new Request.Builder().url(url).build();

            // execute blocks until the response arrives, so callers run this off the main thread,
            // as onClick does for saving.
            Response response = client.newCall(request).execute();
            return BitmapFactory.decodeStream(
                response.body().byteStream());
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveCurrentPic() {
        // Only remote paths are downloaded; local paths get the toast_this_pic message instead.
        String picPath = picPaths.get(currentIndex);
        if (TextUtils.isEmpty(picPath) || picPath.startsWith("http://cdn")) {
            Bitmap bitmap = downloadBitmap(picPath);
            if (bitmap != null) {
                File corpDir = new File(
                    Environment.getExternalStorageDirectory(),
                    Environment.DIRECTORY_PICTURES);
                // mkdir creates only the last directory, which sits under the external storage
                // root.
                if (!corpDir.exists()) corpDir.mkdir();
                // The file is named after the last path segment of the URL; for example,
                // ".../a/b.jpg" becomes "b.jpg", and an existing file of that name is overwritten.
                File mFile = new File(corpDir,
                    picPath.substring(picPath.lastIndexOf('/') + 1));
                FileOutputStream fOut;
                try {
                    fOut = new FileOutputStream(mFile);
                    // JPEG at quality 100; a write failure shows the save-failed toast and returns
                    // before the scan broadcast.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(activity, R.string.text_save_failed);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(activity, R.string.text_save_failed);
                    return;
                }

                Uri photoUri = Uri.fromFile(mFile);
                // The media scanner broadcast makes the new file visible to gallery apps.
                sendBroadcast(new Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    photoUri));

                ToastUtil.showToast(activity,
                    getString(R.string.toast_baoc) + mFile.getAbsolutePath());
            }
        } else {
            ToastUtil.showToast(GalleryPersonActivity.this.activity,
                getString(R.string.toast_this_pic));
        }
    }

    private void uploadAvatar() {
        // Any fragment with the loading tag is removed before showing, so the dialog is not added
        // twice.
        FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        loadingDialog.show(activity.getFragmentManager(),
            "loadingDialogFragment");
        String uploadFileName =
            FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
        String avatar = picPaths.get(currentIndex);
        // A non-empty path goes through ImageUtil.compress with 720 and 1280, then
        // ImageUtil.saveImage under the generated name. The resulting path is sent as the "file"
        // parameter.
        if (!ImageUtil.isEmpty(avatar)) {
            avatar = ImageUtil.saveImage(uploadFileName,
                ImageUtil.compress(avatar, 720, 1280), this);
        }
        ApiServiceImpl apiService = new ApiServiceImpl();
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("file", avatar);
        apiService.updatePhoto(params, this, new ResultCallback<String>() {
            @Override public void onSuccess(String result) {
                // On success, the new URL is read from data.photoUrl into the global user bean. A
                // JSON error is only logged, and the success toast still shows.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataJO =
                        jsonObject.getJSONObject("data");
                    String photoUrl = dataJO.getString("photoUrl");
                    FolkApplication.ub.photo = photoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(activity, StringUtils2.getString(activity,
                    R.string.toast_unload_pic_sucess));
            }

            @Override public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(activity, errorMsg);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void showPhotoDialog() {
        // The popup is built once, on first use, and reused on later calls.
        if (popupView == null) {
            inflater = LayoutInflater.from(activity);
            popupView = inflater.inflate(
                R.layout.dialog_person_choose_photo_album, null);
            initDialogViews(popupView);
            popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            // Focusable with outside touch enabled and a background drawable set, so a touch
            // outside the popup closes it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Returning false lets every touch continue to the popup's normal handling.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Restores full window opacity whenever the popup closes, by any route.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            ColorDrawable dw =
                new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        popupWindow.showAtLocation(mActionBar, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to 0.7 while the popup is open.
        setWindowAlpha(0.7f);
    }

    private void initDialogViews(View view) {
        TextView photo = (TextView) view.findViewById(R.id.txt_dialog_photo);
        TextView psis = (TextView) view.findViewById(R.id.txt_dialog_psis);
        TextView cancal = (TextView) view.findViewById(R.id.txt_dialog_cancel);
        TextView homePic =
            (TextView) view.findViewById(R.id.txt_dialog_home_pic);
        String sex = FolkApplication.ub.sex;
        // The home picture option stays visible only when the user's sex value is "0".
        if (!sex.equals("0")) {
            homePic.setVisibility(View.GONE);
        }
        // All four menu items route to this activity's onClick.
        photo.setOnClickListener(this);
        homePic.setOnClickListener(this);
        psis.setOnClickListener(this);
        cancal.setOnClickListener(this);
    }

    public void setWindowAlpha(float alpha) {
        // The layout params are read, changed and written back, because setAttributes applies the
        // new alpha to the whole window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override public void onBackPressed() {
        // The result is set before finishing, so the caller receives the current paths with result
        // code 14.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picpaths",
            picPaths);
        setResult(14, intent);
        GalleryPersonActivity.this.finish();
        super.onBackPressed();
    }
}
