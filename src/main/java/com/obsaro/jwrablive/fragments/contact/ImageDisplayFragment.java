/*
 * Shows one image in a zoomable PhotoView, taken from the "imageUrl" argument or, when that is
 * empty, a default avatar chosen by the logged-in user's sex. Long-pressing the image opens a save
 * dialog. When opened with class "PersonAty", a title bar appears whose more button opens a bottom
 * popup offering the gallery or the camera. Either choice returns through onActivityResult to the
 * system crop activity. The cropped bitmap is then saved to the cache dir, uploaded with
 * ApiServiceImpl.updatePhoto, stored as the user's photo URL and shown. cameraImageUri is kept
 * across recreation in the saved-instance bundle because the camera result is read from that URI,
 * not from the returned intent.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.PhotoSaveDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.VideoThumbUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDisplayFragment extends BaseFragment {
    @Bind(R.id.layout_title_bar)   RelativeLayout mActionBar;
    @Bind(R.id.titlebar_imgBtn_back) ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)  TextView mTxtTitleBarTitle;
    @Bind(R.id.txt_image_lable)  TextView mTxtLable;
    @Bind(R.id.titlebar_imgBtn_more) ImageButton mImgMore;
    @Bind(R.id.image_display)
    PhotoView imagedis;

    /**
     * fromClass is built with +"" in initData, so a missing "class" argument becomes the text
     * "null". That value is not empty but matches no known caller.
     */
    private String fromClass, imageUrl;

    protected LayoutInflater layoutInflater;
    private Intent pickIntent;
    private Uri cameraImageUri;
    private LoadingDialogFragment loadingDialog;
    /**
     * The request codes tell results apart in onActivityResult's switch. They must be distinct
     * constants so that the switch can use them as case labels.
     */
    public final int requestPickImage = 0;
    private final int requestCamera = 1, requestPickFile = 2, requestCrop = 3;
    /**
     * The popup view and window start as null. showPopup creates them once and reuses them for
     * every later show.
     */
    private View dialogView = null;
    private PopupWindow photoPopup = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the URI the camera was told to write to, in case the fragment was recreated
            // while the camera activity was open.
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_display_container, null);

    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            fromClass = bundle.getString("class")+"";
            imageUrl = bundle.getString("imageUrl");
        }

        if (!TextUtils.isEmpty(fromClass)) {
            // Shows the title bar, back button, more button and label only when the caller passed
            // class "PersonAty". In that case the title is also set to the photo text.
            if ("PersonAty".equals(fromClass)) {
                mActionBar.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.VISIBLE);
                mImgMore.setVisibility(View.VISIBLE);
                mTxtLable.setVisibility(View.VISIBLE);
                mTxtTitleBarTitle.setText(R.string.text_image_photo);

            }
        }
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.titlebar_imgBtn_more})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Back finishes the hosting activity with RESULT_OK and an empty intent, so the
                // caller only learns that the screen closed.
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.titlebar_imgBtn_more:
                showPopup();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_cancel:
                photoPopup.dismiss();
                break;
            case R.id.txt_dialog_photo:
                photoPopup.dismiss();
                // Gallery pick runs only when StringUtils3.isPickerAvailable allows it; otherwise
                // the user gets a toast. The pick intent asks for openable content of any image
                // type.
                if (!StringUtils3.isPickerAvailable()) {
                    ToastUtil.show(StringUtils2.getString(getActivity(), R.string.toast_image_tips), getActivity());
                } else {
                    pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    pickIntent.setType("image/*");
                    ImageDisplayFragment.this.startActivityForResult(this.pickIntent, requestPickImage);
                }
                break;
            case R.id.txt_dialog_psis:
                photoPopup.dismiss();
                openCamera();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // With no URL, the fragment shows the female default when the user's sex is "0" and the
        // male default otherwise. This reads FolkApplication.ub, so a user must be logged in.
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load("0".equals(FolkApplication.ub.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male)
                    .into(imagedis);
        } else {
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_net_loading)
                    .error(R.drawable.ic_net_loadedfail)
                    .into(imagedis);

        }

        imagedis.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PhotoSaveDialogFragment fragment = new PhotoSaveDialogFragment();
                Bundle args = new Bundle();
                args.putString("url", imageUrl);
                fragment.setArguments(args);
                // Removes any dialog already registered under the same tag before showing a new
                // one, so repeated long presses leave only one. Returning false reports the long
                // click as not consumed.
                FragmentUtil.removeFragment(getActivity(), "PhotoSaveDialogFragment");
                fragment.show(getActivity().getFragmentManager(), "PhotoSaveDialogFragment");
                return false;
            }
        });

    }

    private void openCamera() {
        // The camera needs mounted external storage; without it the user only gets an error toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showError(getActivity(), StringUtils2.getString(getActivity(), R.string.toast_image_tips2));
        } else {
            try {
                ContentValues values = new ContentValues();
                // Inserts an empty MediaStore image row to obtain a content URI that the camera
                // writes its full-size photo to. A null URI or any exception ends the attempt with
                // an error toast.
                cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (cameraImageUri != null) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    startActivityForResult(cameraIntent, requestCamera);
                } else {
                    ToastUtil.showError(getActivity(), StringUtils2.getString(getActivity(), R.string.toast_image_tips3));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError(getActivity(), StringUtils2.getString(getActivity(), R.string.toast_image_tips3));
            }
        }
    }

    private void cropImage(Uri uri) {
        // Asks the system crop activity for a 1:1 square scaled to 300 by 300. return-data puts
        // the cropped bitmap into the result extras under "data", where uploadCroppedPhoto reads
        // it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCrop);
    }

    private void showPopup() {
        // Builds the popup only on the first call. It is full width and wraps its height, and it
        // is focusable and dismissable by touches outside it.
        if (dialogView == null) {
            layoutInflater = LayoutInflater.from(getActivity());
            dialogView = layoutInflater.inflate(R.layout.dialog_person_choose_photo, null);
            bindPopupItems(dialogView);
            photoPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoPopup.setAnimationStyle(R.style.PopupAnimation);
            photoPopup.setTouchable(true);
            photoPopup.setFocusable(true);
            photoPopup.setOutsideTouchable(true);
            // The interceptor returns false, so touches are never swallowed and reach the popup's
            // rows normally.
            photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);

                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            photoPopup.setBackgroundDrawable(dw);
        }

        // Shows the popup at the bottom of the window, using the action bar only to find that
        // window, then dims the activity to 0.7. The dismiss listener resets the alpha to 1.0.
        photoPopup.showAtLocation(mActionBar, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void bindPopupItems(View view) {
        TextView atAlbum = (TextView) view.findViewById(R.id.txt_dialog_photo);
        TextView atCamera = (TextView) view.findViewById(R.id.txt_dialog_psis);
        TextView cancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);
        atAlbum.setOnClickListener(ImageDisplayFragment.this);
        atCamera.setOnClickListener(ImageDisplayFragment.this);
        cancel.setOnClickListener(ImageDisplayFragment.this);
    }

    public void setWindowAlpha(float alpha) {
        // Sets alpha on the whole activity window, not on a single view.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Does nothing unless the crop result carries extras. Otherwise it shows a loading dialog,
     * replacing any earlier one with the same tag, and uploads the bitmap.
     */
    private void uploadCroppedPhoto(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_unload_pic));
                FragmentUtil.removeFragment(getActivity(), "loadingDialogFragment");
                loadingDialog.show(getActivity().getFragmentManager(), "loadingDialogFragment");
                final Bitmap bitmap = bundle.getParcelable("data");
                // The file name is the current time in milliseconds plus ".jpg", so each upload
                // gets a new cache file name.
                String time = "" + System.currentTimeMillis();
                String path = VideoThumbUtil.saveBitmap(bitmap, FileUtil.getCacheDir(getActivity()), time + ".jpg");
                ApiServiceImpl service = new ApiServiceImpl();
                // The request sends the logged-in customer id and the local path of the saved
                // JPEG.
                Map<String, String> params = new HashMap<String, String>();
                params.put("customerId", FolkApplication.tokenCustomerId);
                params.put("file", path);
                service.updatePhoto(params, this, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Stores the returned data.photoUrl as the user's photo. A JSON error
                            // is only printed, and the dialog is still dismissed, the bitmap still
                            // shown and the success toast still given.
                            String path = jsonObject.getJSONObject("data").getString("photoUrl");
                            FolkApplication.ub.photo = path;
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        imagedis.setImageBitmap(bitmap);
                        ToastUtil.showError(getActivity(), StringUtils2.getString(getActivity(), R.string.toast_unload_pic_sucess));
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // On failure the server's message is shown as a toast and the loading
                        // dialog is closed.
                        ToastUtil.showError(getActivity(), msg);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled pick, camera shot or crop changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestPickImage:
                    try {
                        // A pick result without data throws here, and the catch block only prints
                        // it, so no crop starts.
                        Uri uri = data.getData();
                        cropImage(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case requestCamera:
                    // The camera result uses the URI stored before launch, which is why
                    // onSaveInstanceState keeps it.
                    cropImage(cameraImageUri);
                    break;
                case requestPickFile:
                    // This path expects a file path string in the "path" extra and turns it into a
                    // file URI for cropping.
                    String path = data.getStringExtra("path");
                    Uri pathUri = Uri.fromFile(new File(path));
                    cropImage(pathUri);
                    break;
                case requestCrop:
                    // A finished crop leads straight to saving and uploading the returned bitmap.
                    uploadCroppedPhoto(data);
                    break;
                default:
                    break;

            }
        }

    }

}
