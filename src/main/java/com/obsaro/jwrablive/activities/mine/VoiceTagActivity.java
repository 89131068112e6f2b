/*
 * Records, uploads, plays and deletes a user's voice signature of up to thirty seconds. initData
 * creates the API and the loading dialog, then calls loadVoiceTag, which fills in the saved length
 * and audio URL. Tapping the record image asks for RECORD_AUDIO, creates the recorder and starts
 * it; onRecordStart starts the 30-second recordTimer, and either a second tap or onFinish stops
 * it. onRecordSuccess turns the length into recordDuration and calls uploadRecording, whose
 * returned URL goes to saveVoiceTag; deleting sends an empty URL through saveVoiceTag instead.
 * hasRecording, audioUrl, isRecording and the timer's digit fields are shared between these
 * callbacks.
 */
package com.obsaro.jwrablive.activities.mine;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.VoiceBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.PersonDialogFragment;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.audio.MediaManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 语音签名
 */
public class VoiceTagActivity extends BaseActivity implements IAudioRecordCallback {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.img_voice_tag)
    ImageView mImgVoiceTag;
    @Bind(R.id.tex_voice_tag_time)
    TextView mTexVoiceTagTime;
    @Bind(R.id.tex_voice_tag_save_time)
    TextView mTexVoiceTagSaveTime;
    @Bind(R.id.img_voice_tag_delete)
    ImageView mImgVoiceTagPaly;
    @Bind(R.id.rlayout_voice_tag)
    RelativeLayout mRlayoutVoiceTag;
    @Bind(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    private Date elapsedTime;
    private SimpleDateFormat timeFormat;
    /**
     * Two-digit seconds remaining on recordTimer at the last tick, e.g. "25". saveVoiceTag parses
     * it with Integer.valueOf to build the saved-length label.
     */
    private String secondsText;
    private LoadingDialogFragment loadingDialog;
    private BannerApi voiceTagApi;
    /**
     * Remote URL of the saved recording, or empty when none exists; playback only shows a toast
     * while it is empty.
     */
    private String audioUrl;
    /**
     * Length in seconds sent with uploadTape. onRecordSuccess sets it from the recording, and the
     * delete confirmation sets it to "0".
     */
    private String recordDuration;
    /**
     * Set in onRecordStart and cleared on success, failure or delete; it decides whether a tap on
     * the record image stops or starts recording.
     */
    private boolean isRecording;
    /**
     * Passed to AudioRecorder as its limit. recordTimer runs for 30 seconds on its own and
     * completes the recorder in onFinish.
     */
    private static final int MAX_RECORD_SECONDS = 35;
    private AudioRecorder audioRecorder;
    /**
     * True once the server holds a recording; while it is set, tapping the record image only shows
     * a tip to delete first.
     */
    private boolean hasRecording;

    /**
     * Starts the countdown, resets the saved-length label and hides the playback row.
     * onRecordStart starts the same timer directly, without these resets.
     */
    public void startRecordTimer() {
        recordTimer.start();
        mTexVoiceTagSaveTime.setText("00:00:00");
        mRlayoutVoiceTag.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_voice_tag);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

        voiceTagApi = new BannerApi();
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_load));
        // Tapping the empty layout retries the load.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVoiceTag();
                mEmptyLayout.setErrorType(2);
            }
        });
        loadVoiceTag();
    }

    private void loadVoiceTag() {
        // FolkApplication.ub must already be set, because its customerId keys the request.
        String customerId = FolkApplication.ub.customerId;
        try {
            voiceTagApi.getTapeInfo(customerId, activity, new ResultCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // The null checks skip view work if the callback arrives after unbind has
                    // cleared the bound fields.
                    if (mEmptyLayout != null) {
                        mEmptyLayout.dismiss();
                    }
                    if (mTexVoiceTagSaveTime != null) {
                        String tapeSecond;
                        String tapeUrl;
                        VoiceBean voice = BeanParser.parseVoice(result);
                        tapeSecond = voice.tapeSecond;
                        // Pads one-digit lengths: a tapeSecond of "7" becomes "07", and the label
                        // reads "00:07:00".
                        String seconds = TextUtils.isEmpty(tapeSecond)? "0":tapeSecond;
                        tapeSecond = Integer.valueOf(seconds) < 10 ? "0" + tapeSecond :tapeSecond;
                        tapeUrl = voice.tapeUrl;
                        audioUrl = TextUtils.isEmpty(tapeUrl)? "" : tapeUrl;
                        mTexVoiceTagSaveTime.setText("00:" + tapeSecond + ":00");
                        // A non-empty URL both shows the playback row and sets hasRecording, which
                        // blocks new recordings until the signature is deleted.
                        mRlayoutVoiceTag.setVisibility(TextUtils.isEmpty(tapeUrl) ? View.GONE : View.VISIBLE);
                        hasRecording = TextUtils.isEmpty(tapeUrl) ? false : true;

                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.dismiss();
                    }
                    ToastUtil.showToast(activity, msg);
                }
            });
        } catch (Exception e) {
            // An exception thrown while issuing the request only dismisses the empty layout and is
            // printed.
            if (mEmptyLayout != null) {
                mEmptyLayout.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.txt_voice_label);
        mBack.setVisibility(View.VISIBLE);
    }

    /**
     * Single handler for four views, reached through the binder's debouncing listeners; it
     * branches on the view id.
     */
    @OnClick({R.id.titlebar_imgBtn_back, R.id.img_voice_tag_delete, R.id.img_voice_tag, R.id.tex_voice_tag_delete})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            // img_voice_tag_delete is the playback control. With no saved URL, it only shows a
            // toast.
            case R.id.img_voice_tag_delete:
                // 录音播放
                if (TextUtils.isEmpty(audioUrl)) {
                    ToastUtil.showToast(activity, getString(R.string.toast_playing));
                    return;
                }
                // The button stays disabled and dimmed to 0.4 alpha until MediaPlayer reports
                // completion, so it cannot be tapped again while a clip plays.
                mImgVoiceTagPaly.setEnabled(false);
                mImgVoiceTagPaly.setAlpha(0.4f);
                MediaManager.playSound(audioUrl, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mImgVoiceTagPaly.setEnabled(true);
                        mImgVoiceTagPaly.setAlpha(1.0f);
                    }
                });
                break;
            // Recording is refused while a saved signature exists; the user has to delete it
            // first.
            case R.id.img_voice_tag:
                // 已有语音签名，需先删除
                if (hasRecording) {
                    ToastUtil.showToast(this, getString(R.string.txt_dele_voice_tips));
                    return;
                }
                // A tap while recording stops it. The icon resets, the recorder is told to
                // complete the file, and the countdown is cancelled so onFinish does not also run.
                if (isRecording) {
                    mImgVoiceTag.setImageResource(R.drawable.ic_voice_tag_record);
                    audioRecorder.completeRecord(false);
                    if (recordTimer != null) {
                        recordTimer.cancel();
                    }
                } else if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            initAudioRecorder();
                            // initAudioRecorder must run first: it creates audioRecorder on first use.
                            audioRecorder.startRecord();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.showToast(VoiceTagActivity.this, R.string.txt_open_audio);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                            // Continuing the token lets the system permission dialog appear
                            // without a custom rationale.
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.tex_voice_tag_delete:
                // The countdown is cancelled and isRecording cleared before the confirmation
                // dialog is shown.
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                isRecording = false;
                PersonDialogFragment dialogFragment = PersonDialogFragment.newInstance("3");
                if (!dialogFragment.isAdded() && null != dialogFragment) {
                    dialogFragment.show(getFragmentManager(), "personDialogFragment");
                    FragmentUtil.trackFragment(activity, "personDialogFragment");
                }
                // The listener is attached after show. On confirm, the duration becomes "0" and an
                // empty URL is saved, which saveVoiceTag treats as a deletion.
                dialogFragment.setListener(new PersonDialogFragment.OnDialogActionListener() {
                    @Override
                    public void onConfirm() {
                        recordDuration = "0";
                        saveVoiceTag("");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    /**
     * Shows the loading dialog and uploads the local file with PostingApi.uploadImage. The
     * returned imageUrl is then passed to saveVoiceTag, which stores it against the customer.
     */
    private void uploadRecording(String recordPath) {
        PostingApi postingApi = new PostingApi();
        if (null != loadingDialog && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        postingApi.uploadImage(recordPath, StringUtils2.getFileName(recordPath), activity, new ResultCallback<FeedsResourceBean>() {
            @Override
            public void onSuccess(FeedsResourceBean bean) {
                // audioUrl points at the uploaded file from here on, before uploadTape has
                // confirmed the save.
                audioUrl = bean.imageUrl;
                saveVoiceTag(audioUrl);
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                // On upload failure the playback row is hidden, and audioUrl keeps its previous
                // value.
                if (mRlayoutVoiceTag != null) {
                    mRlayoutVoiceTag.setVisibility(View.GONE);
                }
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /**
     * Sends url and recordDuration to uploadTape. An empty url is the delete request, and
     * onSuccess branches on it to either reset or fill the UI.
     */
    private void saveVoiceTag(final String url) {
        String customerId = FolkApplication.ub.customerId;
        // The isAdded check stops the same dialog fragment from being shown twice when
        // uploadRecording has already shown it.
        if (null != loadingDialog && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        try {
            voiceTagApi.uploadTape(customerId, url, recordDuration, activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    if (mRlayoutVoiceTag != null) {
                        if (TextUtils.isEmpty(url)) {
                            hasRecording = false;
                            mRlayoutVoiceTag.setVisibility(View.GONE);
                            mTexVoiceTagSaveTime.setText("00:00:00");
                            // After a delete, the labels return to their initial values and the
                            // record icon is restored.
                            mTexVoiceTagTime.setText("00:30:00");
                            mImgVoiceTag.setImageResource(R.drawable.ic_voice_tag_record);
                        } else {
                            hasRecording = true;
                            mRlayoutVoiceTag.setVisibility(View.VISIBLE);
                            // Derives the displayed length from the timer's last tick. With
                            // secondsText "25", s = 29 - 25 = 4; with tensDigit 3 and onesDigit 6,
                            // the label reads "00:04:63".
                            int s = 29 - Integer.valueOf(secondsText);
                            String textTime = s < 10 ? "0" + s : "" + s;
                            String txt = "00:" + textTime + ":" + (9 - tensDigit) + (9 - onesDigit);
                            mTexVoiceTagSaveTime.setText(txt);
                        }
                        ToastUtil.showToast(activity, TextUtils.isEmpty(url) ? getString(R.string.toast_voice_del) : getString(R.string.toast_voice_success));
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showToast(activity, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
        }
    }

    private void initAudioRecorder() {
        // Created once with RecordType.AMR and this activity as the callback; later recordings
        // reuse the same instance.
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(this, RecordType.AMR, MAX_RECORD_SECONDS, this);
        }
    }

    /**
     * tensDigit and onesDigit drive the two trailing digits on the live label, and tickCount
     * counts ticks between tensDigit decrements.
     */
    private int tensDigit = 9;
    private int onesDigit = 9;
    private int tickCount = 0;
    /**
     * A countdown of 30000 ms that ticks every 10 ms.
     */
    long countdownMillis = 30000L;
    long intervalMillis = 10L;

    CountDownTimer recordTimer = new CountDownTimer(countdownMillis, intervalMillis) {

        @Override
        public void onTick(long millisUntilFinished) {

            // millisUntilFinished is formatted as mm:ss, so the label shows remaining time; for
            // example, 25300 ms gives 00:25.
            elapsedTime = new Date(millisUntilFinished);
            timeFormat = new SimpleDateFormat("mm:ss");
            SimpleDateFormat secondsFormat = new SimpleDateFormat("ss");
            secondsText = secondsFormat.format(elapsedTime);
            // tensDigit drops by one on every eleventh tick, since tickCount climbs from 0 to 10
            // before being reset.
            if (tickCount < 10) {
                tickCount++;
            } else {
                tensDigit--;
                tickCount = 0;
            }
            // Both digits wrap from below zero back to 9.
            if (tensDigit < 0) {
                tensDigit = 9;
            }

            if (onesDigit < 0) {
                onesDigit = 9;
            }
            // onesDigit is read and then decremented, so successive ticks show 9, 8, 7 down to 0
            // before it wraps.
            mTexVoiceTagTime.setText(timeFormat.format(elapsedTime) + ":" + tensDigit + (onesDigit--));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the labels are set to fixed values, the playback row is
            // shown, and the recorder is told to complete the recording, the same call a second
            // tap makes.
            mTexVoiceTagTime.setText("00:00:00");
            mTexVoiceTagSaveTime.setText("00:30:00");
            mImgVoiceTag.setImageResource(R.drawable.ic_voice_tag_record);
            mRlayoutVoiceTag.setVisibility(View.VISIBLE);
            audioRecorder.completeRecord(false);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from updating views after teardown. The recorder is
        // completed with true, unlike the false used on the stop paths, and MediaManager is
        // released last.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (audioRecorder != null) {
            audioRecorder.completeRecord(true);
        }
        MediaManager.release();
        super.onDestroy();
    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File file, RecordType recordType) {
        isRecording = true;
        recordTimer.start();
        mImgVoiceTag.setImageResource(R.drawable.ic_voice_tag_recordding);
    }

    @Override
    public void onRecordSuccess(File file, long l, RecordType recordType) {
        isRecording = false;
        // Converts the length in milliseconds to seconds plus one: 4200 ms gives 5. Anything from
        // 28000 ms upward reaches 29 and is sent as "30".
        long temp = (l / 1000) + 1;
        if (temp >= 29) {
            recordDuration = "30";
        } else {
            recordDuration = "" + temp;
        }
        uploadRecording(file.getAbsolutePath());
    }

    @Override
    public void onRecordFail() {
        // Clearing isRecording lets the next tap on the record image start a new recording.
        isRecording = false;
        ToastUtil.showToast(this, getString(R.string.text_recoder_failed));
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(int i) {
        // Passes the end of recording back to the recorder once its MAX_RECORD_SECONDS limit is
        // hit.
        audioRecorder.handleEndRecord(true, 30);
    }

}
