/*
 * Drives one audio or video call session through the NetEase NIM AVChat SDK and keeps the
 * on-screen controls in step with it. The constructor reads call settings from default shared
 * preferences into an AVChatOptionalConfig, binds the views and installs swipe handling for the
 * sliding panel. startCallUi then creates one UI helper, chosen by isLive, and must run before any
 * state change, because setCallState forwards every new CallStateEnum to that helper without a
 * null check. Incoming and outgoing setup, the AvChatControls button callbacks and live events all
 * end in closeSession. closeSession stops timers, notifies the helpers, shows a toast, reports to
 * the CloseListener and then clears the connection flags.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.session.CallInfo;
import com.obsaro.jwrablive.activities.avchat.constant.CallStateEnum;
import com.obsaro.jwrablive.activities.avchat.constant.CloseCodes;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EventMessage.OnLiveEventMessage;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AvChatController implements AvChatControls {
    /**
     * Minimum horizontal travel, in raw screen pixels, between down and up on the root layout
     * before the sliding panel is snapped back to a left margin of 0.
     */
    private static final int TOUCH_SLOP = 10;
    private static final String TAG = "AVChatUI";

    private boolean serverRecordAudio;
    private CheckBox videoMuteCheckBox;
    private CheckBox localVideoCheckBox;
    private ImageButton giftButton;
    private boolean videoCropEnabled;
    private boolean rotationEnabled;
    private RelativeLayout dragLayout;
    /**
     * Set only by saveAndMuteState when it muted the camera itself, so restoreMuteState unmutes
     * only what that method muted.
     */
    private boolean videoMutedByUs = false;
    private ImageButton closeButton;
    private ImageButton keyboardButton;
    private LinearLayout connectTipsLayout;
    private FrameLayout rootLayout;
    private boolean serverRecordVideo;
    private boolean fpsReported;
    private ImageButton cameraRequestButton;
    private int videoQuality;

    /**
     * Receives the close code, whether the call had connected (callConnected read just before it
     * is cleared) and the call id.
     */
    public interface CloseListener {
        void onSessionClosed(int reason, boolean answered, long callId);
    }

    private Context context;
    private View rootView;
    private final CloseListener listener;

    /**
     * Chat id from the SDK, set from incoming data or from a successful outgoing call; callId is
     * copied from it.
     */
    public long chatId;
    private AVChatData chatData;
    private AVChatOptionalConfig optionalConfig;
    private CallInfo callInfo;
    private boolean isLive;
    private double totalWallet;
    /**
     * Stored through setPendingInfo and passed to showRemoteInfo once a video switch request has
     * been accepted.
     */
    private String pendingInfo;
    /**
     * Only one of audioUi and videoUi is created, by startCallUi according to isLive; the other
     * stays null.
     */
    private AvChatCallController audioUi;
    private AvChatInviteView videoUi;
    private long callId;
    private String peerAccount;
    private CallStateEnum callState = CallStateEnum.INVALID;
    private long elapsedTime = 0L;
    public boolean callActive = false;
    private int closeCode;
    /**
     * Sent as the "type" field of the call record: 2 for an audio call, 1 for anything else.
     */
    private int callType;
    /**
     * Starts true, so the first onCameraToggle unmutes the camera; closeSession sets it to false.
     */
    private boolean videoMuted = true;
    /**
     * Set true only when accept succeeds and cleared in closeSession; it decides between HANGUP
     * and CANCEL and picks the end-of-call toast.
     */
    public AtomicBoolean callConnected = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so the storage task and its reposts run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private boolean lowStorage = false;
    private ContentRepository callRecordApi;
    private boolean defaultFrontCamera;
    private boolean proximityEnabled;
    private int maxBitrate;
    private String postPrice;
    private String opCustomerId;
    private AVChatParameters chatParameters;
    private RequestManager imageManager;
    private int defaultDeviceRotation;
    private int rotationFixedOffset;
    /**
     * Raw pixels a rightward swipe on the panel must cover before the panel is pushed off screen
     * instead of snapping back.
     */
    private int dragThreshold = 140;
    private int touchDownX;
    private int frameTouchDownX;
    private int nsMode;
    private int agcMode;
    private int hwDecoderMode;
    private int hwEncoderMode;
    private int aecMode;

    /**
     * Computes the free bytes on external storage. At 10 MB or less it sets lowStorage and stops.
     * Otherwise it reposts itself after 1000 ms, so it keeps polling until storage runs low or
     * closeSession removes it.
     */
    private Runnable storageCheckTask = new Runnable() {
        @Override
        public void run() {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableBlockSize = 0;
            long size = 0;
            // From API 18 the long getters are used. availableBlockSize is a long, so on older
            // versions the int block count times the block size is still computed in long
            // arithmetic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBlockSize = statFs.getBlockSizeLong();
                size = statFs.getAvailableBlocksLong() * availableBlockSize;
            } else {
                availableBlockSize = statFs.getBlockSize();
                size = statFs.getAvailableBlocks() * availableBlockSize;
            }

            // The limit is 10,485,760 bytes. For example, 2,000 free blocks of 4,096 bytes give
            // 8,192,000 bytes, which sets lowStorage.
            if (size <= 10 * 1024 * 1024) {//10MB
                lowStorage = true;
            } else {
                uiHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Order matters: loadSettings fills the fields that applyCallConfig copies into
     * optionalConfig, and bindViews must find dragLayout and rootLayout before setupTouchListeners
     * attaches listeners to them.
     */
    public AvChatController(Context context, View root, CloseListener listener, CallInfo callInfo, boolean isLive, double totalWallet, String postPrice, String opCustomerId, RequestManager imageManager) {
        this.context = context;
        this.rootView = root;
        this.listener = listener;
        this.optionalConfig = new AVChatOptionalConfig();
        this.callInfo = callInfo;
        this.isLive = isLive;
        this.totalWallet = totalWallet;
        this.postPrice = postPrice;
        this.opCustomerId = opCustomerId;
        this.chatParameters = new AVChatParameters();
        this.imageManager = imageManager;
        loadSettings(PreferenceManager.getDefaultSharedPreferences(context));
        applyCallConfig();
        bindViews(root);
        setupTouchListeners();
    }

    /**
     * The casts require the layout to declare these ids with exactly these widget types; no null
     * checks follow, so every id must exist in root.
     */
    private void bindViews(View root) {
        dragLayout = (RelativeLayout) root.findViewById(R.id.rlayout_req_tran);
        closeButton = (ImageButton) root.findViewById(R.id.imgBtn_online_close);
        keyboardButton = (ImageButton) root.findViewById(R.id.imgBtn_online_keyboard);
        connectTipsLayout = (LinearLayout) root.findViewById(R.id.ll_connect_tips);
        rootLayout = (FrameLayout) root.findViewById(R.id.activity_avchat);
        giftButton = (ImageButton) root.findViewById(R.id.imgBtn_online_gift);
        localVideoCheckBox = (CheckBox) root.findViewById(R.id.imgBtn_open_local_video);
        videoMuteCheckBox = (CheckBox) root.findViewById(R.id.avchat_video_mute);
        cameraRequestButton = (ImageButton) root.findViewById(R.id.imgBtn_online_camera_xz_request);
    }

    /**
     * The panel follows rightward drags and is either pushed off the right edge or snapped back
     * when released. Horizontal swipes on the root layout pull it back into view.
     */
    private void setupTouchListeners() {
        dragLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen-based, so moving the panel while dragging does not
                // shift the reference point.
                int x = (int) event.getRawX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = x;
                        break;
                    case MotionEvent.ACTION_UP:
                        // delta is negative for a rightward swipe; for example, down at 100 and up
                        // at 300 gives delta -200.
                        int delta = touchDownX - x;
                        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) dragLayout.getLayoutParams();
                        pl.gravity = 0;
                        pl.rightMargin = 0;

                        // With down at 100 and up at 300, |delta| is 200, which is at least 140,
                        // and delta is ≤ 0, so leftMargin becomes the screen width. Up at 200
                        // (delta -100) or any leftward swipe snaps the panel back to 0.
                        if (Math.abs(touchDownX - x) >= dragThreshold && delta <= 0) {
                            pl.leftMargin = ScreenUtil.getScreenWidth(context);
                            dragLayout.setLayoutParams(pl);
                            // The cast to Activity and the keyboard call may throw; the exception
                            // is swallowed so the panel still stays moved away.
                            try {
                                KeyboardUtils.hideSoftInput((Activity) context);
                            } catch (Exception ignored) {
                            }
                        } else {
                            pl.leftMargin = 0;
                            dragLayout.setLayoutParams(pl);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only rightward movement is tracked. For example, down at 100 and now at
                        // 160 gives deltaX -60, so leftMargin is 60 and rightMargin is -60,
                        // shifting the panel without changing its width.
                        int deltaX = touchDownX - x;
                        if (deltaX <= 0) {
                            FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) dragLayout.getLayoutParams();
                            pp.gravity = 0;
                            pp.leftMargin = -deltaX;
                            pp.rightMargin = deltaX;
                            dragLayout.setLayoutParams(pp);
                        }
                        break;
                }
                // Returning true consumes every event, so the panel receives the later move and up
                // events of the same gesture.
                return true;
            }
        });

        // Any horizontal movement of at least TOUCH_SLOP pixels between down and up resets the
        // panel's left margin to 0, bringing it back after it was pushed off screen.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        frameTouchDownX = x;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(frameTouchDownX - x) >= TOUCH_SLOP) {
                            FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) dragLayout.getLayoutParams();
                            pp.gravity = 0;
                            pp.leftMargin = 0;
                            dragLayout.setLayoutParams(pp);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * List preferences are stored as strings, hence parseInt. The AEC, AGC and NS modes default to
     * "2" and the codec modes to "0". These parseInt calls have no guard, so a non-numeric stored
     * value throws NumberFormatException.
     */
    private void loadSettings(SharedPreferences preferences) {
        videoCropEnabled = preferences.getBoolean(context.getString(R.string.nrtc_setting_vie_crop_key), true);
        rotationEnabled = preferences.getBoolean(context.getString(R.string.nrtc_setting_vie_rotation_key), false);
        videoQuality = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_vie_quality_key), "0"));
        serverRecordAudio = preferences.getBoolean(context.getString(R.string.nrtc_setting_other_server_record_audio_key), false);
        serverRecordVideo = preferences.getBoolean(context.getString(R.string.nrtc_setting_other_server_record_video_key), false);
        defaultFrontCamera = preferences.getBoolean(context.getString(R.string.nrtc_setting_vie_default_front_camera_key), true);
        proximityEnabled = preferences.getBoolean(context.getString(R.string.nrtc_setting_voe_call_proximity_key), true);
        hwEncoderMode = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_vie_hw_encoder_key), "0"));
        hwDecoderMode = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_vie_hw_decoder_key), "0"));
        fpsReported = preferences.getBoolean(context.getString(R.string.nrtc_setting_vie_fps_reported_key), true);
        aecMode = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_voe_audio_aec_key), "2"));
        agcMode = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_voe_audio_agc_key), "2"));
        nsMode = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_voe_audio_ns_key), "2"));

        String maxbitrateString = preferences.getString(context.getString(R.string.nrtc_setting_vie_max_bitrate_key), "0");
        // TextUtils.isDigitsOnly returns true for an empty string, so isEmpty is checked as well.
        // A minus sign is not a digit, so a stored "-90" also falls back to "0".
        if (!TextUtils.isDigitsOnly(maxbitrateString) || TextUtils.isEmpty(maxbitrateString)) {
            maxbitrateString = "0";
        }

        maxBitrate = Integer.parseInt(maxbitrateString);

        String rotationString = preferences.getString(context.getString(R.string.nrtc_setting_other_device_default_rotation_key), "0");
        if (!TextUtils.isDigitsOnly(rotationString) || TextUtils.isEmpty(rotationString)) {
            rotationString = "0";
        }
        defaultDeviceRotation = Integer.parseInt(rotationString);

        String rotationOffsetString = preferences.getString(context.getString(R.string.nrtc_setting_other_device_rotation_fixed_offset_key), "0");
        if (!TextUtils.isDigitsOnly(rotationOffsetString) || TextUtils.isEmpty(rotationOffsetString)) {
            rotationOffsetString = "0";
        }
        rotationFixedOffset = Integer.parseInt(rotationOffsetString);
    }

    /**
     * Copies the loaded settings into optionalConfig, which is later passed to both call and
     * accept.
     */
    private void applyCallConfig() {
        optionalConfig
                .enableCallProximity(proximityEnabled)
                .enableVideoCrop(videoCropEnabled)
                .enableVideoRotate(rotationEnabled)
                .enableServerRecordAudio(serverRecordAudio)
                .enableServerRecordVideo(serverRecordVideo)
                .setDefaultFrontCamera(defaultFrontCamera)
                .setVideoQuality(videoQuality)
                .enableVideoFpsReported(fpsReported)
                .setDefaultDeviceRotation(defaultDeviceRotation)
                .setDeviceRotationFixedOffset(rotationFixedOffset);
        // The preference value is multiplied by 1024; for example, 800 becomes 819,200. A value of
        // 0 leaves the SDK's own maximum bitrate in place.
        if (maxBitrate > 0) {
            optionalConfig.setVideoMaxBitrate(maxBitrate * 1024);
        }

        // Indices 0, 1 and 2 pick disabled, SDK-first or platform-first echo cancellation; any
        // other index leaves the AEC mode unset on the config.
        switch (aecMode) {
            case 0:
                optionalConfig.setAudioEffectAECMode("audio_effect_mode_disable");
                break;
            case 1:
                optionalConfig.setAudioEffectAECMode("audio_effect_mode_sdk_builtin_priority");
                break;
            case 2:
                optionalConfig.setAudioEffectAECMode("audio_effect_mode_platform_builtin_priority");
                break;
        }

        switch (nsMode) {
            case 0:
                optionalConfig.setAudioEffectNSMode("audio_effect_mode_disable");
                break;
            case 1:
                optionalConfig.setAudioEffectNSMode("audio_effect_mode_sdk_builtin_priority");
                break;
            case 2:
                optionalConfig.setAudioEffectNSMode("audio_effect_mode_platform_builtin_priority");
                break;
        }

        // 0, 1 and 2 select automatic, software or hardware media codecs. The decoder switch below
        // uses the same mapping, and other values leave the mode unset.
        switch (hwEncoderMode) {
            case 0:
                optionalConfig.setVideoEncoderMode("media_codec_auto");
                break;
            case 1:
                optionalConfig.setVideoEncoderMode("media_codec_software");
                break;
            case 2:
                optionalConfig.setVideoEncoderMode("media_codec_hardware");
                break;
        }

        switch (hwDecoderMode) {
            case 0:
                optionalConfig.setVideoDecoderMode("media_codec_auto");
                break;
            case 1:
                optionalConfig.setVideoDecoderMode("media_codec_software");
                break;
            case 2:
                optionalConfig.setVideoDecoderMode("media_codec_hardware");
                break;
        }

        optionalConfig.enableAudienceRole(true); // always opened
    }

    /**
     * Enables AVChatProfile and creates the single UI helper. Non-live calls get
     * AvChatCallController and lose the camera request button. Live calls get AvChatInviteView and
     * lose the gift, local video and video mute controls. It always returns true.
     */
    public boolean startCallUi() {
        AVChatProfile.getInstance().setEnabled(true);
        if (!isLive) {
            cameraRequestButton.setVisibility(View.GONE);
            audioUi = new AvChatCallController(context, rootView, this, this, callInfo, totalWallet, postPrice, opCustomerId, imageManager);
        } else {
            giftButton.setVisibility(View.GONE);
            localVideoCheckBox.setVisibility(View.GONE);
            videoMuteCheckBox.setVisibility(View.GONE);
            videoUi = new AvChatInviteView(context, rootView, this, this, callInfo, imageManager);
        }
        return true;
    }

    /**
     * A null data ends the call with CANCEL, which also hangs up. Any chat type other than AUDIO
     * is treated as an incoming video call.
     */
    public void onIncomingCall(AVChatData data) {
        if (data == null) {
            endCall(CloseCodes.CANCEL);
            return;
        }

        chatId = data.getChatId();
        chatData = data;
        peerAccount = data.getAccount();
        AVChatSoundPlayer.getInstance().setRingerType(AVChatSoundPlayer.RingerTypeEnum.RING);
        if (data.getChatType() == AVChatType.AUDIO) {
            setCallState(CallStateEnum.INCOMING_AUDIO_CALLING);
        } else {
            setCallState(CallStateEnum.INCOMING_VIDEO_CALLING);
        }
        callId = chatId;
    }

    /**
     * Records the peer and the call type, sets the outgoing state and asks the SDK to place the
     * call. The push notification option carries postPrice as its extended message.
     */
    public void startOutgoingCall(String account, final AVChatType type, String offlineExt) {
        AVChatSoundPlayer.getInstance().setRingerType(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        // set account
        peerAccount = account;

        // init state
        if (type == AVChatType.AUDIO) {
            callType = 2;
            setCallState(CallStateEnum.OUTGOING_AUDIO_CALLING);
        } else {
            callType = 1;
            setCallState(CallStateEnum.OUTGOING_VIDEO_CALLING);
        }
        callRecordApi = new ContentRepository();
        AVChatNotifyOption option = new AVChatNotifyOption();
        option.extendMessage = postPrice;
        option.pushSound = "ringSound.caf";

        // On success the ids are stored and a call record is posted. A failed save, or a null
        // result, ends the call with CANCEL.
        AVChatManager.getInstance().call(account, type, optionalConfig, option, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                if (data != null) {
                    LogUtil.log("avChatId is ：" + data.getChatId());
                    chatId = data.getChatId();
                    // The chat id becomes the audio helper's trade id.
                    audioUi.setTradeId("" + chatId);
                    chatData = data;
                    callId = chatData.getChatId();
                    // The call record uses string values: callId, the application's
                    // tokenCustomerId as fromId, the peer account as toId and the callType digit.
                    Map map = new HashMap();
                    map.put("callId", ("" + callId));
                    map.put("fromId", FolkApplication.tokenCustomerId);
                    map.put("toId", data.getAccount());
                    map.put("type", ("" + callType));
                    callRecordApi.saveCallRecord(map, this, new ResultCallback<PostingBean>() {
                        @Override
                        public void onSuccess(PostingBean postingBean) {
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            ToastUtil.show(context, "呼叫失败");
                            endCall(CloseCodes.CANCEL);
                        }
                    });

                } else {
                    ToastUtil.show(context, "呼叫失败");

                    endCall(CloseCodes.CANCEL);
                }

            }

            @Override
            public void onFailed(int code) {
                LogUtil.log("AVChatUIavChat call failed code->" + code);
                AVChatSoundPlayer.getInstance().stopAll();
                if (code == 403) {
                    Toast.makeText(context, R.string.avchat_no_permission, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (type == AVChatType.AUDIO) {
                        Toast.makeText(context, R.string.unliving_tips, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.unliving_tips1, Toast.LENGTH_SHORT).show();
                    }
                }
                closeSession(CloseCodes.LOCAL_TEARDOWN);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.log("AVChatUIavChat call onException->" + exception);
                AVChatSoundPlayer.getInstance().stopAll();
            }
        });
    }

    /**
     * Requires startCallUi to have run, since the matching helper is dereferenced without a null
     * check.
     */
    public void setCallState(CallStateEnum state) {
        // state
        this.callState = state;

        // ui
        if (!isLive) {
            audioUi.updateCallState(state);
        } else {
            videoUi.initViews(state);
        }
    }

    /**
     * Hangs up first (only for codes that allow it), then closes the session and notifies the
     * listener, and last stops the ringing.
     */
    private void endCall(int code) {
        hangUpWithCode(code);
        closeSession(code);
        AVChatSoundPlayer.getInstance().stopAll();
    }

    // only these exit codes hang up the channel
    private void hangUpWithCode(int code) {
        switch (code) {
            case CloseCodes.HANGUP:
            case CloseCodes.TIMEOUT:
            case CloseCodes.CANCEL:
                // The hang-up result is only logged; closeSession runs right after without waiting
                // for it.
                AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.log("AVChatUIhangup onFailed->" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.log("AVChatUIhangup onException->" + exception);
                    }
                });

                break;
        }
    }

    /**
     * Hangs up, closes with PEER_CANCEL and stops sounds. The hang-up callbacks only log, and
     * showEndReasonToast shows the PEER_CANCEL toast only for non-live calls.
     */
    private void rejectCall() {
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code) {
                LogUtil.logTagged("AVChatUI", new Object[]{"reject sucess->" + code});
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.log("AVChatUIreject sucess");
            }
        });

        closeSession(CloseCodes.PEER_CANCEL);
        AVChatSoundPlayer.getInstance().stopAll();
    }

    /**
     * Returns the UI to the audio state and tells the SDK the video request was declined, passing
     * no callback.
     */
    private void declineVideoSwitch() {
        setCallState(CallStateEnum.AUDIO);
        AVChatManager.getInstance().ackSwitchToVideo(false, null);
    }

    /**
     * Stops the helpers' timers before anything else. It then stores the code, lets both helpers
     * react, cancels the storage polling, shows the toast and notifies the listener.
     */
    public void closeSession(int code) {
        // 打断计时器
        if (videoUi != null) {
            videoUi.stopChronometer();
        }

        if (audioUi != null) {
            audioUi.releaseTimers();//打断计时器
        }

        closeCode = code;
        Log.i(TAG, "close session -> " + CloseCodes.describe(code));
        if (videoUi != null) {
            videoUi.onCloseSession(closeCode);
        }

        if (audioUi != null) {
            audioUi.onCloseSession(closeCode);
        }

        // remove callbacks
        uiHandler.removeCallbacks(storageCheckTask);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEndReasonToast(closeCode);
            }
        });

        // callConnected is read here, before the reset, so the listener learns whether the call
        // had been answered.
        listener.onSessionClosed(code, callConnected.get(), callId); // 通知关闭界面

        // After a close videoMuted is false, so a later onCameraToggle mutes the camera instead of
        // unmuting it.
        callConnected.set(false);
        callActive = false;
        videoMuted = false;
    }

    /**
     * Maps a close code to a message. PEER_CANCEL and TIMEOUT are shown only when not live, and
     * CANCEL only when live. 0 and HANGUP depend on callConnected. Codes not listed show nothing.
     */
    public void showEndReasonToast(int reason) {
        switch (reason) {
            case CloseCodes.PEER_BUSY:
                Toast.makeText(context, R.string.avchat_peer_busy, Toast.LENGTH_SHORT).show();
                break;
            case CloseCodes.PEER_CANCEL:
                if (!isLive) {
                    Toast.makeText(context, R.string.avchat_peer_reject, Toast.LENGTH_SHORT).show();
                }

                break;
            case CloseCodes.TIMEOUT:
                if (!isLive) {
                    Toast.makeText(context, R.string.avchat_no_response, Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
            case CloseCodes.HANGUP:
                if (callConnected.get()) {
                    Toast.makeText(context, R.string.avchat_call_finish, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                }

                break;
            case CloseCodes.INVALID_CHANNEL:
                Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                break;
            case CloseCodes.CANCEL:
                if (isLive) {
                    Toast.makeText(context, R.string.avchat_invalid_channel_id, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
            case CloseCodes.NET_BROKEN:
            case CloseCodes.CONFIG_ERROR:
                Toast.makeText(context, R.string.avchat_net_error_then_quit, Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(context, R.string.avchat_local_protocol_low_version, Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Toast.makeText(context, R.string.avchat_peer_protocol_low_version, Toast.LENGTH_SHORT).show();
                break;
            case 21:
                Toast.makeText(context, R.string.avchat_local_call_busy, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Any state other than an incoming audio call is treated as video when choosing the connecting
     * state.
     */
    private void acceptCall() {
        if (callState == CallStateEnum.INCOMING_AUDIO_CALLING) {
            setCallState(CallStateEnum.AUDIO_CONNECTING);
        } else {
            setCallState(CallStateEnum.VIDEO_CONNECTING);
        }

        // Success sets both connection flags, which isConnected and the close logic read later.
        // Failure or an exception closes with CANCEL without hanging up; code -1 shows the
        // video-start-failed message and other codes show the connect-failed message.
        AVChatManager.getInstance().accept(optionalConfig, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.log("AVChatUIaccept success");
                callConnected.set(true);
                callActive = true;
            }

            @Override
            public void onFailed(int code) {

                if (code == -1) {

                    Toast.makeText(context, R.string.txt_video_start_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.txt_connect_failed, Toast.LENGTH_SHORT).show();
                }
                LogUtil.log("AVChatUIaccept onFailed->" + code);

                closeSession(CloseCodes.CANCEL);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.log("AVChatUIaccept exception->" + exception);

                closeSession(CloseCodes.CANCEL);
            }
        });
        // Runs as soon as accept is issued, without waiting for its result.
        AVChatSoundPlayer.getInstance().stopAll();
    }

    /**
     * Requires setPendingInfo to have been called, because a successful acknowledgement passes
     * pendingInfo to showRemoteInfo. Failures are ignored and leave the state at
     * INCOMING_AUDIO_TO_VIDEO.
     */
    private void acceptVideoSwitch() {
        AVChatManager.getInstance().ackSwitchToVideo(true, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                onVideoSwitchDone();
                //  play video
                showRemoteInfo(pendingInfo);
            }

            @Override
            public void onFailed(int code) {
                return;
            }

            @Override
            public void onException(Throwable exception) {
                return;
            }
        });
    }

    /**
     * Has no body; acceptVideoSwitch calls it just before showing the remote info.
     */
    public void onVideoSwitchDone() {
    }

    /**
     * A connected call ends with HANGUP and an unanswered one with CANCEL; both codes make
     * hangUpWithCode hang up.
     */
    @Override
    public void onCancelPressed() {
        if (callConnected.get()) {
            endCall(CloseCodes.HANGUP);
        } else {
            endCall(CloseCodes.CANCEL);
        }
    }

    /**
     * Incoming and connecting states reject the call, a pending incoming video switch is declined,
     * and any other state is ignored.
     */
    @Override
    public void onRejectPressed() {
        switch (callState) {
            case INCOMING_VIDEO_CALLING:
            case VIDEO_CONNECTING:
            case INCOMING_AUDIO_CALLING:
            case AUDIO_CONNECTING:
                rejectCall();
                break;
            case INCOMING_AUDIO_TO_VIDEO:
                declineVideoSwitch();
                break;
            default:
                break;
        }
    }

    /**
     * acceptCall already sets the connecting state; the setCallState after it forwards the same
     * state to the helper once more.
     */
    @Override
    public void onAcceptPressed() {
        switch (callState) {
            case INCOMING_VIDEO_CALLING:
                acceptCall();
                setCallState(CallStateEnum.VIDEO_CONNECTING);
                break;
            case INCOMING_AUDIO_CALLING:
                acceptCall();
                setCallState(CallStateEnum.AUDIO_CONNECTING);
                break;
            case INCOMING_AUDIO_TO_VIDEO:
                acceptVideoSwitch();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until callConnected is true. The current mute state is read from the SDK rather
     * than a local field, so it stays correct if muting changed elsewhere.
     */
    @Override
    public void onMicToggle() {
        if (callConnected.get()) {
            if (!AVChatManager.getInstance().isLocalAudioMuted()) {
                AVChatManager.getInstance().muteLocalAudio(true);
                ToastUtil.show(context, context.getString(R.string.txt_you_close_mic));
            } else {
                AVChatManager.getInstance().muteLocalAudio(false);
                ToastUtil.show(context, context.getString(R.string.txt_you_copen_mic));
            }
        }
    }

    @Override
    public void onSpeakerToggle() {
        // Reads the SDK's current speaker setting and sets the opposite.
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }

    @Override
    public void onUnusedAction() {
    }

    /**
     * ---------------------------- 音视频切换 ----------------------------------
     */
    @Override
    public void onSwitchToAudio() {
        // The audio state is set only after the SDK confirms; failures leave the state unchanged.
        AVChatManager.getInstance().requestSwitchToAudio(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                setCallState(CallStateEnum.AUDIO);
                onAudioSwitchDone();
            }

            @Override
            public void onFailed(int code) {
                return;
            }

            @Override
            public void onException(Throwable exception) {
                return;
            }
        });
    }

    public void onAudioSwitchDone() {
    }

    @Override
    public void onRequestVideoSwitch() {
        setCallState(CallStateEnum.OUTGOING_AUDIO_TO_VIDEO);
        AVChatManager.getInstance().requestSwitchToVideo(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.log("AVChatUIrequestSwitchToVideo onSuccess");

            }

            @Override
            public void onFailed(int i) {
                LogUtil.log("AVChatUIrequestSwitchToVideo onFailed" + i);
            }

            @Override
            public void onException(Throwable e) {
                LogUtil.log("AVChatUIrequestSwitchToVideo onException" + e);
            }
        });
    }

    /**
     * Puts the session in the state that onAcceptPressed and onRejectPressed recognise as a
     * pending video switch.
     */
    public void onIncomingAudioToVideo() {
        setCallState(CallStateEnum.INCOMING_AUDIO_TO_VIDEO);
    }

    @Override
    public void onSwitchCamera() {
        AVChatManager.getInstance().switchCamera();
    }

    /**
     * Toggles on the local videoMuted field, not the SDK state. Right after construction it is
     * true, so the first press unmutes the camera and shows the camera controls.
     */
    @Override
    public void onCameraToggle() {
        if (!videoMuted) {
            AVChatManager.getInstance().muteLocalVideo(true);
            videoMuted = true;
            if (audioUi != null) {
                audioUi.hideCameraControls();
            }
            ToastUtil.show(context, context.getString(R.string.txt_you_close_camera));
        } else {
            AVChatManager.getInstance().muteLocalVideo(false);
            videoMuted = false;
            if (audioUi != null) {
                audioUi.showCameraControls();
            }
            ToastUtil.show(context, context.getString(R.string.txt_you_open_close));
        }
    }

    /**
     * Calls whichever helper exists, then reveals the panel, close and keyboard buttons and hides
     * the connecting tips.
     */
    public void showRemoteInfo(String targetUid) {
        if(videoUi!=null) {
            videoUi.onInviteeConnected(targetUid);
        }
        if(audioUi!=null) {
            audioUi.startCall(targetUid);
        }

        dragLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.VISIBLE);
        connectTipsLayout.setVisibility(View.GONE);
    }

    public void updateVideoInfo(String targetUid) {
        if(videoUi!=null) {
            videoUi.setTargetAccount(targetUid);
        }
    }

    /**
     * Unlike showRemoteInfo, it picks the helper by isLive and dereferences it directly; the live
     * path calls onPeerConnected rather than onInviteeConnected.
     */
    public void showCallRunning(String targetUid) {
        if (isLive) {
            videoUi.onPeerConnected(targetUid);
        } else {
            audioUi.startCall(targetUid);
        }

        dragLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.VISIBLE);
        connectTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the application's tokenCustomerId as the account and, unlike the other two show
     * methods, leaves the keyboard button hidden.
     */
    public void showCustomerCall() {
        if (isLive) {
            videoUi.onInviteeConnected(FolkApplication.tokenCustomerId);
        } else {
            audioUi.setupRemoteVideo(FolkApplication.tokenCustomerId);
        }

        dragLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        connectTipsLayout.setVisibility(View.GONE);
    }

    public void pauseAudioView() {
        if(audioUi!=null) {
            audioUi.pauseChronometer();
        }
    }

    public void pauseVideoView() {
        if(videoUi!=null) {
            videoUi.onRemoteCameraClosed();
        }
    }

    public void resumeVideoView() {
        if(videoUi!=null) {
            videoUi.onRemoteCameraOpened();
        }
    }

    /**
     * Undoes only what saveAndMuteState muted; for example, a microphone the user had already
     * muted stays muted.
     */
    public void restoreMuteState() {
        if (videoMutedByUs) {
            AVChatManager.getInstance().muteLocalVideo(false);
            videoMutedByUs = false;
        }

        if (audioMutedByUs) {
            AVChatManager.getInstance().muteLocalAudio(false);
            audioMutedByUs = false;
        }
    }

    /**
     * Returns callActive, which is set and cleared together with callConnected.
     */
    public boolean isConnected() {
        return callActive;
    }

    public CallStateEnum getCallState() {
        return this.callState;
    }

    public String getPendingInfo() {
        return pendingInfo;
    }

    public void setPendingInfo(String pendingInfo) {
        this.pendingInfo = pendingInfo;
    }

    public String getPeerAccount() {
        return peerAccount != null ? peerAccount : null;
    }

    /**
     * elapsedTime is only stored and read through these accessors.
     */
    public long getElapsedTime() {
        return this.elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void openAudioServiceInfo(long callId) {
        if (audioUi != null) {
            audioUi.openServiceInfo(callId);
        }
    }

    public void openVideoServiceInfo(long callId) {
        if (videoUi != null) {
            videoUi.openServiceInfo(callId);
        }
    }

    /**
     * Forwards the text to the live helper as its video price; nothing happens in non-live mode.
     */
    public void notifyVideoPeer(String info) {
        if(videoUi!=null) {
            videoUi.setVideoPrice(info);
        }
    }

    /**
     * Set only by saveAndMuteState when it muted the microphone itself, and cleared by
     * restoreMuteState.
     */
    private boolean audioMutedByUs = false;

    /**
     * Mutes the camera and microphone only if they are live and records which ones it muted, so
     * restoreMuteState can undo exactly those.
     */
    public void saveAndMuteState() {
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            videoMutedByUs = true;
        }

        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            AVChatManager.getInstance().muteLocalAudio(true);
            audioMutedByUs = true;
        }
    }

    /**
     * A logout ends the call with HANGUP or CANCEL depending on callConnected. Other messages go
     * only to the audio helper, if it exists.
     */
    public void onLiveEvent(OnLiveEventMessage message) {
        if (message.isLogout() == true) {
            if (callConnected.get()) {
                endCall(CloseCodes.HANGUP);
            } else {
                endCall(CloseCodes.CANCEL);
            }
        } else {
            if (audioUi != null) {
                audioUi.onLiveEvent(message);
            }
        }
    }
}
