/*
 * Offers to save an image to shared storage. The arguments carry a remote url or a local_path, and
 * the url wins when both are present. Save gets a bitmap (asynchronously through BitmapLoader for
 * a url, directly with BitmapFactory for a local file), writes it as a JPEG into the Pictures
 * folder under the external storage root, named after the current time in milliseconds, and then
 * broadcasts a media scan. Each branch of onClick ends by dismissing the dialog; the url branch
 * does so only when the load reports back.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.BitmapLoader;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class PhotoSaveDialogFragment extends BaseDialogFragment {
    private String url;
    private String localPath;

    @Override
    public void onStart() {
        // The size is requested before super.onStart. With 0.85 on a 1080 pixel wide screen, the
        // dialog is 918 wide.
        setDialogSize(0.85, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_poto_save, null);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments the dialog closes at once, and url and localPath stay null.
        if (bundle==null){
            dismiss();
        }else{
            // Missing keys fall back to "", which the TextUtils.isEmpty checks in onClick treat as
            // absent.
            url = bundle.getString("url","");
            localPath = bundle.getString("local_path","");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @OnClick({R.id.save_pic, R.id.cancel_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.save_pic:
                // The remote url is tried first; localPath is used only when url is empty.
                if (!TextUtils.isEmpty(url)){
                    BitmapLoader.loadBitmap(url, new ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // The dialog is dismissed before the write, so saveBitmap checks
                            // getActivity before its broadcast and message.
                            dismiss();
                            saveBitmap(bitmap, "" + new Date().getTime());
                        }

                        @Override
                        public void onFailure(String errCode, String errMessage) {
                            dismiss();
                            ToastUtil.show(getActivity(),"保存失败");
                        }
                    });
                }else if (!TextUtils.isEmpty(localPath)){
                    // decodeFile gives null for a missing or unreadable file. Nothing is saved
                    // then, and the dialog closes without a message.
                    Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                    if (bitmap!=null){
                        saveBitmap(bitmap,"" + System.currentTimeMillis());
                    }
                    dismiss();
                }else{
                    dismiss();
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }


    /**
     * 保存图片
     */
    private void saveBitmap(Bitmap bitmap, String name) {
        if (bitmap != null) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File appDir = new File(path, Environment.DIRECTORY_PICTURES);
            if (!appDir.exists()) {
                // mkdir creates only the last folder, so this relies on the storage root already
                // existing.
                appDir.mkdir();
            }
            // The name is a millisecond count, so two saves in the same millisecond write to the
            // same file.
            File imageFile = new File(appDir, name + ".jpg");

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                // A failed open or write returns before the media scan and success message.
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Tells the media scanner about the file so galleries list it. This is sent only when
            // writing succeeded.
            Uri uri = Uri.fromFile(imageFile);
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            // If the fragment is detached by now, the file stays written but no scan or message is
            // sent.
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
                ToastUtil.show(getActivity(), "保存成功" + imageFile.getAbsolutePath());
            }
        }
    }

    private void setDialogSize(double w, int h) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The product is truncated to whole pixels; no dialog means no resize.
            dialog.getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getActivity()) * w), h);
        }
    }

}
