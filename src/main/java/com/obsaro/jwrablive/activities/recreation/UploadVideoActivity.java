/*
 * Lets the user publish a recorded video: the video and cover-frame paths arrive as intent extras,
 * the video loops as a preview, and a title of up to 20 characters is typed with a live remaining
 * count. Publishing first uploads both files, then submits a feed record with the returned URLs,
 * and finally shows a success dialog and closes. Leaving through back or the title bar asks for
 * confirmation and deletes the two local files. initListeners reads maxTitleLength and the bound
 * views, so initData and binding must run before it.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.listener.DialogDismissListener;
import com.obsaro.jwrablive.data.DataCallback;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.InfoAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;

public class UploadVideoActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView txtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;
    @Bind(R.id.edit_video_title)
    EditText editTitle;
    @Bind(R.id.video_view)
    VideoView videoView;
    @Bind(R.id.txt_sign_text_num)
    TextView mSignNum;

    /**
     * Holds the over-long text as it was when the watcher cut it down.
     */
    private String lastInputText;
    private int maxTitleLength;
    private LoadingDialogFragment loadingDialog;//提示对话框
    private InfoAlertDialogFragment infoDialog;
    private String videoPath;
    private String coverPath;
    private String titleText;
    private ContentApi uploader;
    private RecreationRepository feedPublisher;
    /**
     * Stays -1 until the title first changes, then holds maxTitleLength minus the trimmed title
     * length.
     */
    private int remainingChars = -1;
    private MediaController mediaController;


    @Override
    public void initView() {
        setContentView(R.layout.activity_upload_video);

    }

    @Override
    protected void initData() {
        super.initData();
        // The watcher also compares against a literal 20, so both must change together.
        maxTitleLength = 20;
        // Both dialogs are created once and reused; the loading one spans the upload and the
        // record submission.
        loadingDialog = LoadingDialogFragment.newInstance("正在提交数据...");
        infoDialog = InfoAlertDialogFragment.newInstance("视频发布成功，已提交审核", 0);
        uploader = new PostingApiImpl();
        feedPublisher = new RecreationRepository();
    }


    //为Edittext绑定事件
    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Truncation keeps the first maxTitleLength characters of the raw text; e.g. three
            // leading spaces plus 21 letters trim to 21, so the text becomes the spaces plus 17
            // letters. The setText call re-enters this method, where the trimmed length is now at
            // most 20, so it stops there.
            if (editTitle.getText().toString().trim().length() > 20) {
                lastInputText = s.toString();
                editTitle.setText(lastInputText.substring(0, maxTitleLength));
            }
            String title = editTitle.getText().toString().trim();
            // For the title "abc", 20 − 3 leaves 17.
            remainingChars = maxTitleLength - title.length();

            mSignNum.setText(String.format(getString(R.string.txt_can_input), remainingChars + ""));
            // The caret goes to the end of the real text, so this caret index stays in
            // range.
            editTitle.setSelection(editTitle.getText().length());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    @Override
    protected void initListeners() {
        super.initListeners();
        //EditText默认不聚焦,解决焦点问题
        editTitle.requestFocus();
        editTitle.requestLayout();

        // Both paths come from the extras under "path" and "VideoFrame", the same keys handed on
        // to PlayActivity.
        videoPath = getIntent().getExtras().getString("path");
        coverPath = getIntent().getExtras().getString("VideoFrame");
        // finish() only schedules closing, so the setup below still runs.
        if (TextUtils.isEmpty(coverPath) || TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToast(activity, "视频获取失败，请重新录制");
            finish();
        }

        txtTitle.setText("发布视频");
        imgBtnBack.setVisibility(View.VISIBLE);

        //请输入20个字效果显示
        editTitle.setMaxEms(maxTitleLength);
        // setMaxEms only limits width in ems; the character cap comes from the watcher. An empty
        // title starts the count at 20.
        mSignNum.setText(String.format(getString(R.string.txt_can_input), "" + (maxTitleLength - editTitle.getText().toString().trim().length()) + ""));
        // Attached after the initial count is shown, so the watcher handles only later edits.
        editTitle.addTextChangedListener(titleWatcher);
        editTitle.setSelection(editTitle.getText().toString().length());
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.fl_video_content, R.id.txt_video_upload})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back://返回键
                showDiscardDialog();
                break;
            case R.id.fl_video_content://播放视频
                bundle = new Bundle();
                bundle.putString("path", videoPath);
                bundle.putString("VideoFrame", coverPath);
                // Full-screen playback in PlayActivity with the same two paths.
                ActivityNavigator.startActivityWithBundle(activity, PlayActivity.class, bundle);
                break;
            case R.id.txt_video_upload://发布

                // uploadFiles runs only when isFastClick(1000L) reports false, so a repeat tap it
                // flags does nothing.
                if (!ActivityNavigator.isFastClick(1000L)) {
                    uploadFiles();
                }
                break;
        }
    }

    /**
     * 上传相关文件
     */
    private void uploadFiles() {
        // Kept in a field because publishVideo reads it later from a callback.
        titleText = editTitle.getText().toString().trim();
        if (TextUtils.isEmpty(titleText)) {
            ToastUtil.showToast(activity, "请输入视频标题");
            return;
        }
        // Names are the current millis followed by tokenCustomerId and an extension, e.g. millis
        // 1000 and id 42 give "100042.jpg"; the two names take separate time readings.
        String imgName = System.currentTimeMillis() + FolkApplication.tokenCustomerId + ".jpg";
        String videoName = System.currentTimeMillis() + FolkApplication.tokenCustomerId + ".mp4";
        // isAdded guards against showing the same fragment twice; making it non-cancelable keeps
        // the user from dismissing it mid-upload, and it stays until publishing ends or the upload
        // fails.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "");
        }
        loadingDialog.setCancelable(false);
        uploader.loadFeedsResource(coverPath,imgName, videoPath,videoName , activity, new DataCallback<FeedsResourceBean>() {
            @Override
            public void onSuccess(FeedsResourceBean feedsResourceBean) {
                // The loading dialog stays up here; publishVideo's callbacks dismiss it.
                publishVideo(feedsResourceBean.imageUrl, feedsResourceBean.videoUrl);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(activity, ErrorMessages.UPLOAD_FAILED);
            }
        });
    }

    /**
     * 发布视频
     */
    private void publishVideo(String imgPath, String videoPath) {
        // Passes the title captured in uploadFiles plus the uploaded image and video URLs; this
        // videoPath parameter shadows the local-file field.
        feedPublisher.submitRecord(FolkApplication.tokenCustomerId, "2", titleText, imgPath, videoPath, UploadVideoActivity.this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                infoDialog.setCancelable(false);
                // Two routes close the screen: this listener, on the dialog's dismiss, and the
                // runnable below after 1500 ms.
                infoDialog.setListener(new DialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
                // Clears any leftover fragment tagged "infoDialog" so the show below can add it
                // under that tag.
                FragmentUtil.removeFragmentByTag(activity, "infoDialog");
                if (!infoDialog.isAdded()) {
                    infoDialog.show(getFragmentManager(), "infoDialog");
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (infoDialog != null && infoDialog.isAdded()) {
                            // Allowing state loss lets the dismiss go through even if the activity
                            // has already saved its state.
                            infoDialog.dismissAllowingStateLoss();
                        }
                        finish();
                    }
                }, 1500);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(activity, ErrorMessages.UPLOAD_FAILED);
            }
        });
    }

    /**
     * 循环播放指定路径的视频
     */
    private void playVideo(String text) {
        // A fresh controller is built on each resume, since onResume calls this every time.
        mediaController = new MediaController(this);

        // 2.给videoview设置视频的路径
        videoView.setVideoPath(text);
        // 3.设置控制条和VideoView关联
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        //4.默认隐藏掉进度条
        mediaController.setVisibility(View.INVISIBLE);
        videoView.start();
        // 5.播放完成的监听
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.requestFocus();
                videoView.start();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground; onResume starts it again from the
        // beginning.
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playVideo(videoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        try {
            // videoView is null until views are bound, and any exception from stopping is ignored.
            if (videoView != null) {
                videoView.stopPlayback();
            }
        } catch (Exception ignored) {

        }
    }

    //重写返回键 返回二次确定对话框
    @Override
    public void onBackPressed() {
        // super is not called, so back only leaves through the confirmation dialog.
        showDiscardDialog();
    }

    /**
     * 弹出对话框
     */
    private void showDiscardDialog() {
        // A new fragment is made on every call, and the callback is attached right after it is
        // shown.
        final CommonDialogFragment dialogRecreation = CommonDialogFragment.newInstance("确定放弃发布？", "0", "");
        if (dialogRecreation != null && !dialogRecreation.isAdded()) {
            dialogRecreation.show(getFragmentManager(), "");
        }
        dialogRecreation.setCallback(new CommonDialogFragment.Callback2() {
            @Override
            public void onConfirm() {
                //取消的话要删除本地创建的相关文件
                deleteFiles();
                finish();
            }

            @Override
            public void onCancel(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 点击放弃的时候要删除所有生成的文件文件
     */
    public void deleteFiles() {
        // Each file is deleted only if it exists, and the result of delete is not checked.
        File filePush = new File(videoPath);
        File fileCover = new File(coverPath);
        if (fileCover != null && fileCover.exists()) {
            fileCover.delete();
        }
        if (filePush != null && filePush.exists()) {
            filePush.delete();
        }

    }

}
