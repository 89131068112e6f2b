/*
 * Lets the user write a post with text and pictures, or with a video, and publishes it or saves
 * edits to an existing one. initData picks new or edit mode and fills picPaths, whose last entry
 * can be an empty string that the grid shows as an add cell. Tapping that cell opens a popup that
 * starts the camera or the album, and onActivityResult rebuilds picPaths from savedPicPaths.
 * Sending walks picPaths with uploadIndex, uploads local pictures one at a time and collects their
 * URLs in picUrlBuilder, then calls publishDynamic or updateDynamic. isSending blocks a second
 * send until a failure clears it.
 */
package com.obsaro.jwrablive.activities.mine;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.AlbumAdapter2;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.common.listener.DialogDismissListener;
import com.obsaro.jwrablive.dialogs.InfoAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.PersonDialogFragment;
import com.obsaro.jwrablive.service2.dynamic.ResourceSubmitter;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 发布动态界面
 *
 */
public class SendDynamicActivity extends BaseActivity implements
    AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
  /**
   * ButterKnife's generated ViewBinder assigns these fields, so they stay package-visible rather
   * than private.
   */
  @Bind(R.id.txt_titlebar_title) TextView mTxtTitleBarTitle;
  @Bind(R.id.titlebar_text_back) TextView mCancel;
  @Bind(R.id.gv_report_pic) GridView mReportPicGv;
  @Bind(R.id.txt_titlebar_send_moment) TextView mSendDy;
  @Bind(R.id.edit_send_dynamic) EditText mSendEdit;
  @Bind(R.id.switch_private_photo) CheckBox mPrivatePhotoChb;
  @Bind(R.id.rlayout_person_root) RelativeLayout mRlayoutPersonRoot;
  /**
   * Album picking and the picture preview share this request code, and onActivityResult tells
   * their results apart by result code.
   */
  private static final int REQUEST_CODE_PICK_PICTURE = 0x0b;
  private static final int REQUEST_CODE_CAPTURE = 0x0c;
  /**
   * The file the camera app is told to write to. It is saved with the instance state so it
   * survives the activity being recreated while the camera is in front.
   */
  private File captureFile;
  private AlbumAdapter2 picAdapter;
  /**
   * Local file paths or server URLs shown in the grid, plus an empty string as the add cell while
   * there is room.
   */
  private ArrayList<String> picPaths;
  /**
   * The same entries as picPaths but without the add cell; onActivityResult rebuilds picPaths from
   * it.
   */
  private ArrayList<String> savedPicPaths;
  /**
   * Index into picPaths of the entry being handled during a send. It goes back to 0 when a pass
   * ends or a picture upload fails.
   */
  private int uploadIndex = 0;
  private boolean isSending;
  /**
   * Each collected URL is followed by a comma, and the last comma is cut off before submitting.
   * For example "a,b," is sent as "a,b".
   */
  private StringBuilder picUrlBuilder;
  private InfoAlertDialogFragment infoDialog;
  private LoadingDialogFragment loadingDialog;
  private int visibility = 1;
  protected LayoutInflater inflater;
  private DynamicBean dynamicBean;
  private boolean isEditMode;
  /**
   * Set only when picUrlBuilder holds something, so an edit with no URLs sends whatever this held
   * before, which starts as null.
   */
  private String uploadedPicUrls;
  private String videoPath;
  /**
   * Stays empty for picture posts; uploadVideo fills it from the upload result before publishing.
   */
  private String videoUrl = "";

  @Override public void initView() {

    setContentView(R.layout.activity_send_dynamic);
  }

  @Override protected void initData() {
    // These lists must exist before fillFromDynamic or the add cell code below touches them.
    picPaths = new ArrayList<>();
    savedPicPaths = new ArrayList<>();
    picUrlBuilder = new StringBuilder();
    // Created once and reused as the success message by both publishDynamic and updateDynamic.
    infoDialog = InfoAlertDialogFragment.newInstance(
        getResources().getString(R.string.toast_send_susses) , 0);
    picAdapter = new AlbumAdapter2(activity);
    mPrivatePhotoChb.setOnCheckedChangeListener(this);
    mSendDy.setText(R.string.text_ljfb);
    // A "DynamicBean" extra switches to edit mode, where its text and pictures are prefilled.
    // The video preview's extras ("DynamicType" 1) open a new post of the video at "VideoPath".
    dynamicBean = (DynamicBean) getIntent().getSerializableExtra("DynamicBean");
    // A missing DynamicType extra reads as 0, so videoPath stays null and the post is a picture
    // post.
    if (getIntent().getIntExtra("DynamicType", 0) == 1) {
      videoPath = getIntent().getStringExtra("VideoPath");
    }
    isEditMode = dynamicBean != null;
    if (isEditMode) {
      fillFromDynamic();
    } else {
      // A new post starts with only the add cell, so the grid shows a single tile that opens the
      // picture popup.
      picPaths.add("");
      picAdapter.setPaths(picPaths);
      mReportPicGv.setAdapter(picAdapter);
    }
  }

  /**
   * Fills the text and the pictures from the post being edited. For example actionPhoto "u1,u2"
   * gives picPaths [u1, u2, ""] and savedPicPaths [u1, u2].
   */
  private void fillFromDynamic() {
    mSendEdit.setText(dynamicBean.actionTitle + "");
    String[] ss = dynamicBean.actionPhoto.split(",");
    if (ss != null) {
      for (int i = 0 ; i < ss.length; i++) {
        String s = ss[i];
        picPaths.add(s);
        savedPicPaths.add(s);
      }
      // The add cell is added only while there are at most 8 pictures, so a post with nine shows
      // no add cell.
      if (picPaths.size() <= 8) {
        picPaths.add("");
      }
      picAdapter.setPaths(picPaths);
      mReportPicGv.setAdapter(picAdapter);
      picAdapter.notifyDataSetChanged();
    }
  }

  @Override protected void initListeners() {
    super.initListeners();
    mCancel.setVisibility(View.VISIBLE);
    mSendDy.setVisibility(View.VISIBLE);
    mTxtTitleBarTitle.setText(R.string.title_send_dynamic);
    // The loading dialog is created here, and the upload and submit methods show and dismiss this
    // one instance.
    loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_send_dy));
    mReportPicGv.setOnItemClickListener(this);
  }

  @OnClick({R.id.titlebar_text_back, R.id.txt_titlebar_send_moment})
  public void doClick(View view) {
    StringUtils3.hideSoftKeyboard(activity, view);
    switch (view.getId()) {
      case R.id.txt_titlebar_send_moment:
        // Later taps are ignored until a failure or the missing-content check below sets isSending
        // back to false.
        if (!isSending) {
          isSending = true;
          String content = mSendEdit.getText().toString().trim();
          // A size of 1 or less means the list holds at most the add cell, so at least one picture
          // and non-empty text are required. A video post needs the text only.
          if ((videoPath == null && (picPaths == null || picPaths.size() - 1 <= 0))
              || TextUtils.isEmpty(content)) {
            ToastUtil.showToast(activity , getString(R.string.toast_send_dy));
            isSending = false;
          } else if (videoPath != null) {
            // A video post skips the picture list and uploads the video with its cover instead.
            uploadVideo();
          } else {
            // The pass starts at uploadIndex, which is 0 here because every earlier pass reset it.
            uploadNextPicture();
          }
        }
        break;
      case R.id.titlebar_text_back:
        confirmBack();
        break;
      default:
        break;
    }
  }

  /**
   * Asks for confirmation before leaving and finishes only on confirm. An old fragment under the
   * same tag is removed first, so repeated taps do not stack dialogs. On cancel the screen stays
   * as it is.
   */
  private void confirmBack() {
    PersonDialogFragment confirmDialog = PersonDialogFragment.newInstance("1");
    FragmentUtil.removeFragmentByTag(activity , "sexDialogFragment");
    if (confirmDialog != null && !confirmDialog.isAdded()) {
      confirmDialog.show(activity.getFragmentManager() , "sexDialogFragment");
    }
    confirmDialog.setListener(new PersonDialogFragment.OnDialogActionListener() {
      @Override public void onConfirm() {
        finish();
      }

      @Override public void onCancel() {
      }
    });
  }

  private void uploadNextPicture() {
    String next = picPaths.get(uploadIndex);
    if (TextUtils.isEmpty(next) || next.startsWith("http://cdn")) {
      uploadIndex++;
      if (!TextUtils.isEmpty(next)) {
        picUrlBuilder.append(next + ",");
      }
      if (picPaths.size() - 1 >= uploadIndex) {
        uploadNextPicture();
      } else {
        // The pass has ended, so the index is reset before submitting. The loading dialog is
        // dismissed here, and the submit method shows it again.
        uploadIndex = 0;
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
        if (isEditMode) {
          updateDynamic();
        } else {
          publishDynamic();
        }
      }
    } else {
      PostingApi postingApi = new PostingApi();
      // The upload name is built from the customer id and the current time in milliseconds, with a
      // .jpg suffix.
      String fName = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
      if (loadingDialog != null && !loadingDialog.isAdded()) {
        loadingDialog.show(getFragmentManager() , "loadingDialogFragment");
      }
      // Unless ImageUtil.shouldKeepOriginal says to keep the file, the picture is compressed with
      // bounds 720 and 1280 and saved under fName. That saved copy is then uploaded.
      String path = ImageUtil.shouldKeepOriginal(next) ? next : ImageUtil.saveImage(fName ,
          ImageUtil.compressImage(next , 720 , 1280) ,
          SendDynamicActivity.this);
      postingApi.uploadImage(path , fName , activity ,
          new ResultCallback<FeedsResourceBean>() {
            @Override public void onSuccess(FeedsResourceBean feedsResourceBean) {
              String pic = feedsResourceBean.imageUrl;
              // The returned URL is appended in list order, because the next upload starts only
              // after this callback.
              picUrlBuilder.append(pic + ",");
              LogUtil.log("builder: " + picUrlBuilder);
              uploadIndex++;
              if (picPaths.size() - 1 >= uploadIndex) {
                uploadNextPicture();
              } else {
                if (loadingDialog != null) {
                  loadingDialog.dismiss();
                }
                uploadIndex = 0;
                if (isEditMode) {
                  updateDynamic();
                } else {
                  publishDynamic();
                }
              }
            }

            @Override public void onFailure(String responseCode , String responseMsg) {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
              // Resetting the flag, the index and the collected URLs lets the next tap of send
              // start over from the first picture.
              isSending = false;
              uploadIndex = 0;
              picUrlBuilder.setLength(0);
              ToastUtil.showToast(activity , responseMsg);
            }
          });
    }
  }

  /**
   * A video post uploads the video and the cover chosen on the preview ("SelectedVideoFramePath"),
   * then publishes the cover as its picture together with the video URL.
   */
  private void uploadVideo() {
    // loadFeedsResource uploads the cover and the video under one base name with the .jpg and .mp4
    // suffixes. On success the cover URL becomes the post's picture and the video URL is stored
    // before publishing. On failure only isSending is cleared, because nothing was added to
    // picUrlBuilder.
    if (loadingDialog != null && !loadingDialog.isAdded()) {
      loadingDialog.show(getFragmentManager() , "loadingDialogFragment");
    }
    String name = FolkApplication.tokenCustomerId + new Date().getTime();
    new PostingApi().loadFeedsResource(getIntent().getStringExtra("SelectedVideoFramePath") ,
        name + ".jpg" , videoPath , name + ".mp4" , activity ,
        new ResultCallback<FeedsResourceBean>() {
          @Override public void onSuccess(FeedsResourceBean feedsResourceBean) {
            picUrlBuilder.append(feedsResourceBean.imageUrl + ",");
            videoUrl = feedsResourceBean.videoUrl;
            publishDynamic();
          }

          @Override public void onFailure(String responseCode , String responseMsg) {
            if (loadingDialog != null) {
              loadingDialog.dismiss();
            }
            isSending = false;
            ToastUtil.showToast(activity , responseMsg);
          }
        });
  }

  /**
   * Submits the edited text, the visibility and the collected URLs for the post named by
   * dynamicBean.actionId.
   */
  private void updateDynamic() {
    if (loadingDialog != null && !loadingDialog.isAdded()) {
      loadingDialog.show(getFragmentManager() , "loadingDialogFragment");
    }
    ResourceSubmitter resourceSubmitter = new ResourceSubmitter();
    String content = mSendEdit.getText().toString().trim();
    int len = picUrlBuilder.length();
    if (len > 0) {
      // Cuts the trailing comma in the builder itself. For example "a,b," has length 4, replace(3,
      // 4, "") gives "a,b".
      uploadedPicUrls = picUrlBuilder.replace(len - 1 , len , "").toString();
    }
    try {
      // visibility + "" sends "1" or "2".
      resourceSubmitter.updateDynamic(visibility + "" , dynamicBean.actionId , content , uploadedPicUrls ,
          activity , new ResultCallback<String>() {
            @Override public void onSuccess(String result) {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
              // The success dialog cannot be cancelled, and the screen closes when it is dismissed
              // or 2000 ms later, whichever comes first.
              infoDialog.setCancelable(false);
              infoDialog.setListener(new DialogDismissListener() {
                @Override public void onDismiss() {
                  finish();
                }
              });
              FragmentUtil.removeFragmentByTag(activity , "infoDialog");
              if (!infoDialog.isAdded()) {
                infoDialog.show(getFragmentManager() , "infoDialog");
              }
              new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                  if (infoDialog != null && infoDialog.isAdded()) {
                    // dismissAllowingStateLoss is used because the delayed callback can run after
                    // the activity has saved its state.
                    infoDialog.dismissAllowingStateLoss();
                  }
                  finish();
                }
              } , 2000);
            }

            @Override public void onFailure(String responseCode , String responseMsg) {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
              isSending = false;
              // Clearing the URLs lets a retry rebuild them from the first picture.
              picUrlBuilder.setLength(0);
              picUrlBuilder.delete(0 , picUrlBuilder.length());
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      isSending = false;
      picUrlBuilder.setLength(0);
      picUrlBuilder.delete(0 , picUrlBuilder.length());
    }
  }

  /**
   * Submits a new post for the current customer. The picture is "" when no URL was collected, and
   * videoUrl is "" unless a video was uploaded.
   */
  private void publishDynamic() {
    if (loadingDialog != null && !loadingDialog.isAdded()) {
      loadingDialog.show(getFragmentManager() , "loadingDialogFragment");
    }
    ResourceSubmitter resourceSubmitter = new ResourceSubmitter();
    String userId = FolkApplication.ub.customerId;
    String content = mSendEdit.getText().toString().trim();
    int len = picUrlBuilder.length();
    String picture = "";
    if (len > 0) {
      picture = picUrlBuilder.replace(len - 1 , len , "").toString();
    }
    try {
      resourceSubmitter.publishDynamic(visibility + "" , userId , content ,
          picture , videoUrl , activity , new ResultCallback<String>() {
            @Override public void onSuccess(String result) {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
              infoDialog.setCancelable(false);
              infoDialog.setListener(new DialogDismissListener() {
                @Override public void onDismiss() {
                  finish();
                }
              });
              FragmentUtil.removeFragmentByTag(activity , "infoDialog");
              if (!infoDialog.isAdded()) {
                infoDialog.show(getFragmentManager() , "infoDialog");
              }
              new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                  if (infoDialog != null && infoDialog.isAdded()) {
                    infoDialog.dismissAllowingStateLoss();
                  }
                  finish();
                }
              } , 2000);
            }

            @Override public void onFailure(String responseCode , String responseMsg) {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
              isSending = false;
              picUrlBuilder.setLength(0);
              picUrlBuilder.delete(0 , picUrlBuilder.length());
              ToastUtil.showToast(activity , responseMsg);
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      isSending = false;
      picUrlBuilder.setLength(0);
      picUrlBuilder.delete(0 , picUrlBuilder.length());
    }
  }

  /**
   * An empty entry is the add cell and opens the camera and album popup. Any other entry opens the
   * preview at its grid position.
   */
  @Override public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
    StringUtils3.hideSoftKeyboard(activity , view);
    String path = picPaths.get(position);
    if (TextUtils.isEmpty(path)) {
      showPopupMenu();
    } else {
      openPicturePreview(position);
    }
  }

  /**
   * Empty entries are removed from picPaths before the list goes to the gallery. The position is
   * passed as a string, and the result comes back under the same request code as album picking.
   */
  private void openPicturePreview(int position) {
    if (picPaths != null && picPaths.size() > 0) {
      for (int i = 0; i < picPaths.size(); i++) {
        if (TextUtils.isEmpty(picPaths.get(i))) {
          picPaths.remove(i);
        }
      }
      Intent intent = new Intent();
      intent.putExtra("position", position + "");
      intent.putExtra("flag", "1");
      intent.putExtra("data", picPaths);
      intent.setClass(activity, GalleryPersonActivity.class);
      startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE);
    }
  }

  /**
   * Below Android N a file Uri is handed to the camera. From N on, file Uris passed to other apps
   * throw, so a MediaStore entry whose DATA column holds captureFile's path is inserted and its
   * content Uri is passed instead. In both cases the picture is later read from captureFile's
   * path.
   */
  private void takePhoto() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    captureFile =
        new File(FileUtil.getPictureDir(this), System.currentTimeMillis() + ".png");
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
      startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    } else {
      ContentValues contentValues = new ContentValues(1);
      contentValues.put(MediaStore.Images.Media.DATA, captureFile.getAbsolutePath());
      Uri uri = getContentResolver().insert(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
      startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps the capture target across recreation so onActivityResult can still find the photo.
    FileUtil.savePath(outState, "captureFile", captureFile);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    captureFile = FileUtil.restoreFile(savedInstanceState, "captureFile", captureFile);
  }

  /**
   * max_select counts the add cell in picPaths. For example, three pictures plus the add cell give
   * a size of 4, so up to 6 more can be picked, which makes nine.
   */
  private void pickFromAlbum() {
    Intent intent = new Intent();
    intent.putExtra("max_select", 10 - picPaths.size());
    intent.setClass(this, PickPictureTotalActivity.class);
    startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE);
  }

  /**
   * The popup is built on first use and then reused for later taps.
   */
  private View popupView = null;
  private PopupWindow popupWindow = null;

  private void showPopupMenu() {
    if (popupView == null) {
      inflater = LayoutInflater.from(this);
      popupView = inflater.inflate(R.layout.dialog_person_profile, null);
      initPopupViews(popupView);
      popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      //配置动画
      popupWindow.setAnimationStyle(R.style.PopupAnimation);
      popupWindow.setTouchable(true);
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      // Returning false lets the popup handle every touch itself, including outside touches, which
      // dismiss it.
      popupWindow.setTouchInterceptor(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return false;
        }
      });
      /*
       * 设置弹框消失的时候的事件，主要是让他在popWindow消失以后，将背景透明度改回来
       */
      popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override public void onDismiss() {
          setWindowAlpha(1.0f);
        }
      });
      // A background drawable is set so outside touches dismiss the popup on older platform
      // versions.
      ColorDrawable drawable = new ColorDrawable(Color.parseColor("#90000000"));
      popupWindow.setBackgroundDrawable(drawable);
    }
    // Shown at the bottom of the root layout. The window is dimmed to 0.7 until the dismiss
    // listener restores 1.0.
    popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
    setWindowAlpha(0.7f);
  }

  /**
   * The three items send their clicks to this activity's onClick, which overrides the one in
   * BaseActivity.
   */
  private void initPopupViews(View view) {
    TextView album = (TextView) view.findViewById(R.id.txt_dialog_album);
    TextView photo = (TextView) view.findViewById(R.id.txt_dialog_photo);
    TextView cancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);
    album.setOnClickListener(this);
    photo.setOnClickListener(this);
    cancel.setOnClickListener(this);
  }

  /**
   * The camera item closes the popup before it checks the permission. The album item closes it
   * only once picking starts, so a denied album request leaves the popup open. The second Runnable
   * in each request shows a failure toast.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.txt_dialog_cancel:
        popupWindow.dismiss();
        break;
      case R.id.txt_dialog_photo:
        popupWindow.dismiss();
        if (hasPermission(Manifest.permission.CAMERA)) {
          takePhoto();
        } else {
          requestPermission(35, new String[]{
              Manifest.permission.CAMERA
          }, new Runnable() {
            @Override public void run() {
              takePhoto();
            }
          }, new Runnable() {
            @Override public void run() {
              ToastUtil.showToast(activity, getString(R.string.permission_failed));
            }
          });
        }
        break;
      case R.id.txt_dialog_album:
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
          pickFromAlbum();
          popupWindow.dismiss();
        } else {
          requestPermission(26, new String[]{
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
          }, new Runnable() {
            @Override public void run() {
              pickFromAlbum();
              popupWindow.dismiss();
            }
          }, new Runnable() {
            @Override public void run() {
              ToastUtil.showToast(activity, getString(R.string.toast_qx));
            }
          });
        }
        break;
      default:
        break;
    }
  }

  /**
   * Changes the alpha of the whole activity window; the popup uses this to dim the screen behind
   * it.
   */
  public void setWindowAlpha(float bgAlpha) {
    final Window     window = getWindow();
    final WindowManager.LayoutParams params = window.getAttributes();
    params.alpha = bgAlpha;
    getWindow().setAttributes(params);
  }

  /**
   * savedPicPaths mirrors picPaths without the add cell. Each branch rebuilds picPaths from it and
   * then refreshes it before appendAddCell adds the add cell back.
   */
  @Override protected void onActivityResult(int requestCode , int resultCode , Intent data) {
    // RESULT_PICKED appends the picks to savedPicPaths. For example, saved [a, b] and picked [c]
    // give [a, b, c, ""]. Result code 14 replaces the whole list with the returned paths instead.
    switch (requestCode) {
      case REQUEST_CODE_PICK_PICTURE:
        if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
          if (picPaths != null) {
            picPaths.clear();
          }
          ArrayList<String> paths =
              data.getStringArrayListExtra("picpaths");
          picPaths.addAll(savedPicPaths);
          picPaths.addAll(paths);
          savedPicPaths.clear();
          savedPicPaths.addAll(picPaths);
          appendAddCell();
        } else if (resultCode == 14) {
          if (picPaths != null) {
            picPaths.clear();
          }

          ArrayList<String> paths =
              data.getStringArrayListExtra("picpaths");
          picPaths.addAll(paths);
          savedPicPaths.clear();
          savedPicPaths.addAll(picPaths);
          appendAddCell();
        }
        break;
      // The new photo is appended after the pictures already chosen, and savedPicPaths is
      // refreshed before the add cell goes back.
      case REQUEST_CODE_CAPTURE:
        if (resultCode == RESULT_OK) {
          if (picPaths != null) {
            picPaths.clear();
          }
          String capturePath = captureFile.getAbsolutePath();
          if (savedPicPaths != null) {
            picPaths.addAll(savedPicPaths);
          }
          picPaths.add(capturePath);
          savedPicPaths.clear();
          savedPicPaths.addAll(picPaths);
          appendAddCell();
        }
        break;
      default:
        break;
    }
  }

  /**
   * visibility is sent as "1" by default and is "2" while the box is checked.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView , boolean isChecked) {
    if (isChecked) {
      visibility = 2;
    } else {
      visibility = 1;
    }
  }

  /**
   * Adds the add cell at the end only while there are 8 or fewer pictures. The adapter is then set
   * again and notified so the grid redraws from picPaths.
   */
  public void appendAddCell() {
    if (picPaths.size() <= 8) {
      picPaths.add(picPaths.size(), "");
    }
    picAdapter.setPaths(picPaths);
    mReportPicGv.setAdapter(picAdapter);
    picAdapter.notifyDataSetChanged();
  }
}
