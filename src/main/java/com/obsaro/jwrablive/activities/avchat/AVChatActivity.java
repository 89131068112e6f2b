/*
 * Runs one audio or video call screen, either incoming or outgoing, with a text chat panel over
 * the call. initView reads the intent through initCallData, which also starts message observation,
 * and inflates the layout. initData builds an AvChatController from that layout, starts the call,
 * registers the SDK call and online-status observers, and creates the ChatPanel; it finishes at
 * once if contentView is null. SDK callbacks (state, callee ack, control, hang-up, online ack,
 * timeout, phone state) route into avChatController.closeSession or view changes, and
 * onSessionClosed records talk time and finishes. onDestroy hangs up and unregisters observers,
 * using the isCallObserving and isMessageObserving flags to undo only what was registered.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.constant.CallStateEnum;
import com.obsaro.jwrablive.activities.avchat.constant.CloseCodes;
import com.obsaro.jwrablive.activities.avchat.panel.ChatPanel;
import com.obsaro.jwrablive.activities.avchat.receiver.PhoneCallStateObserver;
import com.obsaro.jwrablive.activities.avchat.session.CallInfo;
import com.obsaro.jwrablive.activities.avchat.session.ChatSession;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpConfig;
import com.obsaro.jwrablive.api.posting.SocialApi;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EventMessage.OnLiveEventMessage;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.keyboard.KeyboardObserver;
import com.obsaro.jwrablive.util.GiftStore;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.NetworkUtils;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.im.imcache.IMCacheHelper;
import com.obsaro.jwrablive.widgets.CustomEditText;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频聊天界面
 */
public class AVChatActivity extends BaseActivity implements AVChatStateObserver, CallInfo,
        AvChatController.CloseListener {

    /**
     * Tag for the one Log.d call in onConnectServerResult; other logging goes through LogUtil.
     */
    private static final String TAG = "AVChatActivity";

    // constant
    public static final int SOURCE_INCOMING = 0x00;
    /**
     * SOURCE_INCOMING and SOURCE_OUTGOING are the two accepted values of the "source" intent
     * extra. initCallData treats any other value, including the -1 default when the extra is
     * missing, as invalid.
     */
    public static final int SOURCE_OUTGOING = 0x01;

    /**
     * Passed by onDestroy to hangUpCall, where it is one of the exit codes that makes the SDK hang
     * up.
     */
    public static final int EXIT_HANG_UP = 0x02;
    public static final int EXIT_NONE = -1;

    private int retryCount;
    private CommonDialogFragment noCameraDialog;

    //Glide recycle bitmap
    private RequestManager glideRequests;

    /**
     * A PostingApiImpl set in initData; onUserJoined uses it on the callee side to report the
     * customer as online.
     */
    private ContentApi accountInfoService;

    FrameLayout rootLayout;

    // state
    private boolean isFinishing = false;
    /**
     * True only when the KEY_IN_CALLING extra equals 10; the default of 1 means an outgoing call.
     * It is set in initData from a different extra than "source", which initCallData used to pick
     * the incoming or outgoing data.
     */
    private boolean isCallingIn = false; // 去电or来电
    // 通话是否已建立
    private boolean isConnected = false;
    /**
     * Set false when the call observers register and true in onCallEstablished. hangUpObserver
     * reads it to tell an incoming call hung up before it connected.
     */
    private boolean needsResume = false;
    private boolean isKeyboardShown = false;
    /**
     * Holds the id from the latest onSessionClosed; it stays 0 if the activity is destroyed before
     * any session closed.
     */
    private long callId;
    private ChatPanel chatPanel;
    /**
     * From the KEY_CHAT_THEME extra and handed to ChatPanel; stays null when the extra is absent.
     */
    private String chatTheme;
    /**
     * Built in initChatPanel for whichever peer account matches the call direction;
     * sendTextMessage reads its context, account and callInfo.
     */
    private ChatSession chatSession;

    /**
     * Root of the inflated call layout. It stays null when initCallData failed, and initData then
     * finishes instead of building the controller.
     */
    private View contentView;

    // call in
    private Bundle callExtras;
    /**
     * Built in initIncomingCallData for incoming calls only and handed to
     * avChatController.onIncomingCall.
     */
    private AVChatData chatData;

    // call out
    private String peerAccount;
    /**
     * Comes from KEY_STATE for incoming calls, where 1 means audio, and from KEY_CALL_TYPE for
     * outgoing calls, where it is compared with AVChatType values.
     */
    private int callType;

    /**
     * 2 for an audio call and 1 otherwise; postTradeInfo sends it as the "type" parameter.
     */
    private int chargeType;

    /**
     * Only set for outgoing calls, from KEY_TOTAL_WALLET with a 0.0 default; incoming calls pass
     * 0.0 to the controller.
     */
    private double totalWallet;
    /**
     * Stays "" for incoming calls. For outgoing calls it is overwritten from KEY_NETWORK_TYPE,
     * which yields null when the extra is missing.
     */
    private String networkType = "";
    private String extraInfo = "";
    /**
     * The KEY_EXTEND_MESSAGE extra of an incoming call; chatData.getExtra returns it and it is
     * copied into extendPayload.
     */
    private String extendMessage;
    /**
     * Outgoing only. It is appended to the calling prompt in startOutgoingCall and passed to
     * ChatPanel; it is null for incoming calls.
     */
    private String postName;
    /**
     * Starts as "" and is replaced from KEY_POST_PRICE for outgoing calls, which can make it null;
     * passed to the controller.
     */
    private String postPrice = "";
    /**
     * An empty value makes the caller-side background fall back to the default drawable instead of
     * a blurred photo.
     */
    private String peerPhotoUrl = "";
    /**
     * The caller's account on an incoming call; it picks the chat session, the chatting account
     * and the video info.
     */
    private String incomingAccount = "";
    /**
     * Sent to the peer through avChatController.notifyVideoPeer; it stays "" for outgoing calls.
     */
    private String extendPayload = "";

    // 音视频会话模块
    private AvChatController avChatController;

    /**
     * initCallData has already called observeMessages(true) even when it returns false, so
     * onDestroy still unregisters those observers. On failure no layout is set and contentView
     * stays null.
     */
    @Override
    public void initView() {

        if (!initCallData()) {
            finish();
        } else {
            contentView = LayoutInflater.from(this).inflate(R.layout.activity_avchat, null);
            setContentView(contentView);
            ButterKnife.bind(this);
        }
    }

    /**
     * Returns false; ButterKnife.bind is called in initView once the layout has been set.
     */
    @Override
    public boolean useButterKnife() {
        return false;
    }

    /**
     * The order matters: the background and controller need the intent data from initView, the
     * call starts before its observers register, and the chat panel is built last.
     */
    @Override
    protected void initData() {
        super.initData();
        accountInfoService = new PostingApiImpl();

        // Asynchronous; the gift list is stored when the request succeeds and ignored on failure.
        loadGifts();
        // glide
        glideRequests = Glide.with(this);
        // 提示对话框
        noCameraDialog = CommonDialogFragment.newInstance(getString(R.string.txt_no_camera_permission_notify), "0", "");
        // 取消后台监听消息提醒
        NIMClient.toggleNotification(false);
        // 注册eventbus
        EventBus.getDefault().register(this);
        // 检测权限
        requestCallPermissions();

        // 锁屏时显示并保持屏幕常亮
        addShowWhenLockedFlags();
        // getExtras() must be non-null here. Example: KEY_IN_CALLING = 10 gives true, while a
        // missing extra gives the default 1 and so false.
        isCallingIn = getIntent().getExtras().getInt("KEY_IN_CALLING", 1) == 10;

        // A missing extra keeps the "" default, which later selects the plain background.
        if (getIntent().getStringExtra("KEY_PHOTO") != null) {
            peerPhotoUrl = getIntent().getStringExtra("KEY_PHOTO");
        }

        if (getIntent().getStringExtra("KEY_CHAT_THEME") != null) {
            chatTheme = getIntent().getStringExtra("KEY_CHAT_THEME");
        }

        // 是否正在接听
        if (!isCallingIn) {
            // 主叫方加载背景
            if (mImgRequestBg != null) {
                // Only the calling side shows the request background; the receiving side hides it
                // below.
                mImgRequestBg.setVisibility(View.VISIBLE);
                // 加载模糊背景
                if (!TextUtils.isEmpty(peerPhotoUrl)) {
                    // The peer photo URL plus HttpConfig.IMAGE_SUFFIX is blurred with radius 25.0
                    // and cropped before filling the background.
                    Glide.with(activity).load(peerPhotoUrl + HttpConfig.IMAGE_SUFFIX)
                            .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new BlurTransformation(this, 25.0F),
                                    new CropTransformation(this)}).into(mImgRequestBg);
                } else {
                    mImgRequestBg.setBackgroundResource(R.drawable.avchat_call_bg);
                }
            }
        } else {
            if (mImgRequestBg != null) {
                mImgRequestBg.setVisibility(View.GONE);
            }
        }
        // 进入语音视频chat
        if (contentView == null) {
            // Covers a failed initCallData in initView, which left no layout to build the
            // controller on.
            finish();
            return;
        }
        // totalWallet, postPrice and peerAccount are only filled for outgoing calls; on an
        // incoming call they reach the controller as 0.0, "" and null.
        avChatController = new AvChatController(activity, contentView, this, this, isCallingIn,
                totalWallet, postPrice, peerAccount, glideRequests);
        // When the call UI cannot start, the activity finishes before any call observer registers,
        // so onDestroy's isCallObserving check skips unregistering them.
        boolean success = avChatController.startCallUi();
        if (!success) {
            finish();
        } else {
            // A finish() inside startOutgoingCall does not end this method, so the observers below
            // still register and onDestroy later removes them.
            if (isCallingIn) {
                startIncomingCall();
            } else {
                startOutgoingCall();
            }

            observeAVChatEvents(true);
            isConnected = false;

            // 监听在线状态
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);

            // Runs with incomingAccount even for outgoing calls, where it is still "".
            avChatController.updateVideoInfo(incomingAccount);
            // Needs call data and contentView, so it runs only after the call has started.
            initChatPanel();

            avChatController.notifyVideoPeer(extendPayload);
        }
    }

    @Override
    protected void initEvents() {
        // The tap listener is attached only while REQUEST_RENDER_HELP_KEY is unset. Tapping hides
        // the help overlay and sets the key, so updateVideoHelperVisibility keeps the overlay
        // hidden afterwards.
        super.initEvents();


        // 第一次进来提示
        if (!PrefsUtil.getBoolean(this, "REQUEST_RENDER_HELP_KEY", false)) {
            mRlVideoHelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRlVideoHelper.setVisibility(View.GONE);
                    PrefsUtil.putBoolean(AVChatActivity.this, "REQUEST_RENDER_HELP_KEY", true);
                }
            });

        }
    }

    /**
     * 请求相机和录音权限
     */
    private void requestCallPermissions() {
        // Skips asking when Dexter already has a request in flight, so the call screen never
        // stacks a second permission prompt.
        if (!Dexter.isRequestOngoing()) {
            // The outcome is not acted on here; a denied camera or microphone is not handled in
            // this method.
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport permissionGrantedResponse) {

                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissionDeniedResponses, PermissionToken permissionToken) {

                    // Goes on to the system permission dialog without showing a custom rationale
                    // first.
                    permissionToken.continuePermissionRequest();
                }

            }, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 初始化聊天会话和聊天面板
     */
    private void initChatPanel() {
        // The session peer follows the call direction: incomingAccount when receiving, peerAccount
        // when calling.
        if (isCallingIn) {
            chatSession = new ChatSession(this, incomingAccount, SessionTypeEnum.P2P, this);
        } else {
            chatSession = new ChatSession(this, peerAccount, SessionTypeEnum.P2P, this);
        }

        chatPanel = new ChatPanel(chatSession, contentView, chatTheme, postName);
    }

    /**
     * 设置窗口标志：锁屏时显示、点亮屏幕并保持常亮
     */
    private void addShowWhenLockedFlags() {
        // Lets the call screen appear over the lock screen, wake the display, and keep it on for
        // the whole call.
        int flag = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().addFlags(flag);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Looked up by id after the layout has been set in initView.
        rootLayout = (FrameLayout) findViewById(R.id.activity_avchat);
        initKeyboardListener();
    }

    /**
     * 绑定监听事件
     *
     * @param view
     */
    @OnClick({R.id.imgBtn_online_keyboard, R.id.txt_btn_send_info})
    public void setClickListener(View view) {
        // Both ids are bound to this method by the view binder; other ids fall through without
        // action.
        switch (view.getId()) {
            case R.id.imgBtn_online_keyboard:
                // 显示键盘
                showKeyboardPanel();
                break;
            case R.id.txt_btn_send_info:
                // 发送文本
                sendTextMessage();
                break;
        }
    }

    private void sendTextMessage() {
        // mCEditTxtMsg is an optional binding and is read here without a null check.
        String text = mCEditTxtMsg.getText().toString();

        // An empty box only shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(StringUtils2.getString(chatSession.context, R.string.txt_no_send_empty_msg), chatSession.context);
        } else {
            IMMessage textMessage = createTextMessage(text);
            // The input is cleared only when sendMessage reports true, so a message that is not
            // sent keeps the typed text.
            boolean isSendSuccess = chatSession.callInfo.sendMessage(textMessage);

            // 清空键盘上的输入
            if (isSendSuccess) {
                clearInputText(true);
            }
        }
    }

    /**
     * 创建文本消息
     *
     * @param text 文本
     * @return
     */
    protected IMMessage createTextMessage(String text) {
        // Addressed to the session's account as a P2P text message.
        IMMessage message = MessageBuilder.createTextMessage(chatSession.account, chatSession.sessionType, text);

        // All four flags are off, so the message is not kept in history, not roamed, not counted
        // as unread, and not synced to the sender's other devices.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableUnreadCount = false;
        config.enableSelfSync = false;

        message.setConfig(config);

        // Every message built here carries the same fixed push payload and remote extension
        // values.
        Map<String, Object> pushPayload = new HashMap<String, Object>();
        pushPayload.put("MsgType", "4");
        message.setPushPayload(pushPayload);

        Map<String, Object> remoteExtension = new HashMap<String, Object>();
        remoteExtension.put("isPay", "0");
        remoteExtension.put("type", "1");
        remoteExtension.put("isFrom", "视频");
        message.setRemoteExtension(remoteExtension);

        return message;
    }

    /**
     * 清空文本输入
     *
     * @param clearText
     */
    private void clearInputText(boolean clearText) {
        // A false argument leaves the text in place.
        if (clearText) {
            mCEditTxtMsg.setText("");
        }
    }


    //显示键盘panel
    private void showKeyboardPanel() {
        //true为键盘显示
        try {
            // Marks the keyboard as shown, then reveals the chat layout, focuses the input, and
            // hides the bottom bar and close button. Any exception in these steps is caught and
            // ignored, so the steps after it are skipped.
            isKeyboardShown = true;
            if (mRlayoutVideoChat != null)
                mRlayoutVideoChat.setVisibility(View.VISIBLE);
            mCEditTxtMsg.setFocusableInTouchMode(true);
            mCEditTxtMsg.setFocusable(true);
            mCEditTxtMsg.requestFocus();
            mCEditTxtMsg.findFocus();
            KeyboardUtils.showKeyboard(mCEditTxtMsg);
            mRlSurfaceBottomBar.setVisibility(View.GONE);
            mImgBtnClose.setVisibility(View.GONE);
        } catch (Exception exp) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopCall();
        LogUtil.log("====================onStop==========");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Marks the current peer as the chatting account so the SDK treats that P2P conversation as
     * the one on screen; onDestroy resets it to none.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 重置状态
        resetCallState();
        // 设置当前正在聊天的account
        if (isCallingIn) {
            NIMClient.getService(MsgService.class).setChattingAccount(incomingAccount, SessionTypeEnum.P2P);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount(peerAccount, SessionTypeEnum.P2P);
        }

        // 开启目前我方的视频静音和音频静音的状态
        if (needsResume) {
            avChatController.restoreMuteState();
            needsResume = false;
        }
    }

    /**
     * back键按下
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back only closes an open chat overlay and
        // otherwise does nothing.
        if (mRlayoutVideoChat != null && mRlayoutVideoChat.getVisibility() == View.VISIBLE) {
            mRlayoutVideoChat.setVisibility(View.GONE);
            mRlSurfaceBottomBar.setVisibility(View.VISIBLE);
            mImgBtnClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {

        // Hangs up first in case the call is still live. It then removes every observer this
        // screen registered, stops capture and sounds, restores notifications, and frees Glide
        // resources before super.onDestroy.
        LogUtil.log("========onDestroy==================");
        /**
         * 可能在onDestroy时，通讯没有结束，则结束通讯
         */
        hangUpCall(EXIT_HANG_UP, callId);
        // 不监听在线状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        // 关闭msg聊天记录的监听
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        //撤销msg监听通知
        if (isMessageObserving) {
            // The flag stays true even after a failed initCallData, because observeMessages(true)
            // ran there first.
            observeMessages(false);
        }
        // 撤销公用模块的几个观察模块的监听
        if (isCallObserving) {
            // False when the call never started, for example when startCallUi failed.
            observeAVChatEvents(false);
        }
        // 关闭采集
        AVChatProfile.getInstance().setEnabled(false);

        resetCallState();
        if (avChatController != null) {
            avChatController.pauseAudioView();
        }
        // 注销eventbus
        EventBus.getDefault().unregister(this);
        // 注销butterknife
        ButterKnife.unbind(this);
        // 后台在线
        FolkApplication.isLive = false;
        // 恢复通知状态（true为可用，false为不可用）
        NIMClient.toggleNotification(IMCacheHelper.isEnabled());
        // 停止铃声
        AVChatSoundPlayer.getInstance().stopAll();

        // 清除glide缓存
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            // Glide's memory trim is called only when running on the main thread.
            Glide.with(FolkApplication.mAppContext).onLowMemory();
        }
        //注销bitmap
        if (glideRequests != null) {
            glideRequests.onLowMemory();
            glideRequests.onDestroy();
        }

        // Called last, after all SDK and library teardown above.
        super.onDestroy();
    }

    /**
     * Codes 2 (EXIT_HANG_UP), 19 and 20 ask the SDK to hang up; other codes leave the call alone.
     * callId is not used here. Failures are only logged.
     */
    private void hangUpCall(int exitCode, long callId) {
        /**
         *  正常结束通话
         */
        if (exitCode == EXIT_HANG_UP || exitCode == CloseCodes.TIMEOUT ||
                exitCode == CloseCodes.CANCEL) {
            AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {

                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailed(int code) {
                    LogUtil.log("hangup onFailed->" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    LogUtil.log("hangup onException->" + exception);
                }
            });
        }

    }

    /**
     * getExtras() must be non-null. An incoming source is always valid. An outgoing source is
     * valid only when callType equals the VIDEO or AUDIO value; the KEY_CALL_TYPE default of -1
     * fails.
     */
    private boolean initCallData() {

        boolean isValid = true;
        // 观察通知消息
        observeMessages(true);

        switch (getIntent().getExtras().getInt("source", -1)) {
            case AVChatActivity.SOURCE_INCOMING:
                initIncomingCallData();
                break;
            case AVChatActivity.SOURCE_OUTGOING:
                initOutgoingCallData();
                if (callType != AVChatType.VIDEO.getValue() &&
                        callType != AVChatType.AUDIO.getValue()) {
                    isValid = false;
                }
                break;
            default:
                isValid = false;
                break;
        }

        return isValid;
    }

    /**
     * 开始连接振动来电
     */
    private void startIncomingCall() {
        avChatController.onIncomingCall(chatData);
    }

    /**
     * 主动发起通话
     */
    private void startOutgoingCall() {
        // Without a network the call is never placed; a toast is shown and the activity finishes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToastRes(this, R.string.toast_net_error_txt);
            finish();
        } else {
            // The calling prompt is the txt_calling string followed by postName.
            mTxtTopicTitleLaunch.setText(getString(R.string.txt_calling) + postName);
            avChatController.startOutgoingCall(peerAccount, AVChatType.typeOfValue(callType), networkType);
        }
    }

    /**
     * *********************** 音视频注册与监听 **********************
     */


    private boolean isCallObserving = false;

    /**
     * 音视频状态的监听
     */
    private void observeAVChatEvents(boolean register) {
        // One flag covers all six SDK call observers plus the phone-state observer, so registering
        // and unregistering always happen together.
        this.isCallObserving = register;
        AVChatManager.getInstance().observeAVChatState(this, register);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);

        PhoneCallStateObserver.getInstance().observePhoneState(phoneStateObserver, register);
    }

    /**
     * 音视频的请求应答
     */
    Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {

            // Every callee answer first silences the ringing.
            AVChatSoundPlayer.getInstance().stopAll();
            // 接听方拒绝接听或者已接听
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                LogUtil.log("CALLEE_ACK_BUSY");
                // The chat id is sent as a string trade id before the session closes as busy.
                postTradeInfo(ackInfo.getChatId() + "");

                // Set after stopAll so the busy tone replaces the ringing.
                AVChatSoundPlayer.getInstance().setRingerType(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);

                avChatController.closeSession(CloseCodes.PEER_BUSY);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                LogUtil.log("CALLEE_ACK_REJECT");

                // 被叫取消
                avChatController.closeSession(CloseCodes.PEER_CANCEL);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                LogUtil.log("CALLEE_ACK_AGREE");

                // An accept only marks the controller as connected; the video itself starts in
                // onCallEstablished.
                avChatController.callConnected.set(true);
                avChatController.callActive = true;
            }
        }
    };

    private void postTradeInfo(String tradeId) {
        // A fire-and-forget report: both the success and failure callbacks are empty.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);

        // A null or empty id is sent as "".
        if (TextUtils.isEmpty(tradeId)) {
            tradeId = "";
        }
        params.put("tradeId", tradeId);

        params.put("sceneId", "2");
        params.put("opCustomerId", peerAccount);
        params.put("type", chargeType + "");

        new SocialApi().cancelMaleVideo(params, AVChatActivity.this,
                new ResultCallback<BaseUrlBean<PostingBean>>() {

                    @Override
                    public void onSuccess(BaseUrlBean<PostingBean> result) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    /**
     * 音视频的超时监听
     */
    Observer<AVChatTimeOutEvent> timeoutObserver = new Observer<AVChatTimeOutEvent>() {

        @Override
        public void onEvent(AVChatTimeOutEvent event) {

            // A broken network closes with NET_BROKEN; every other timeout closes with TIMEOUT.
            if (event == AVChatTimeOutEvent.NET_BROKEN_TIMEOUT) {
                // 网络连接断开异常
                avChatController.closeSession(CloseCodes.NET_BROKEN);
            } else {
                avChatController.closeSession(CloseCodes.TIMEOUT);
            }

            // An incoming-call timeout additionally runs onCallTimeout after the close.
            if (event == AVChatTimeOutEvent.INCOMING_TIMEOUT) {
                onCallTimeout();
            }

            AVChatSoundPlayer.getInstance().stopAll();
        }

    };

    /**
     * 手机的来电监听（GSM）
     */
    Observer<Integer> phoneStateObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            // Any phone-state value ends the call as PEER_BUSY; the state number is not examined.
            AVChatSoundPlayer.getInstance().stopAll();
            // 手机来电状态监听
            avChatController.closeSession(CloseCodes.PEER_BUSY);
        }
    };

    /**
     * 音视频控制命令的通知
     */
    Observer<AVChatControlEvent> controlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent controlInfo) {
            handleControlEvent(controlInfo);
        }

    };

    /**
     * 对当前会话暂停或者挂断的通知
     */
    Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // A remote hang-up closes the session, and an incoming call that never connected is
            // also treated as a timeout.
            AVChatSoundPlayer.getInstance().stopAll();
            // 结束会话
            avChatController.closeSession(CloseCodes.HANGUP);
            // 重置
            resetCallState();

            if (isCallingIn && !isConnected) {
                onCallTimeout();
            }

        }

    };

    /**
     * 被叫方在其他端接听或者拒绝了通话的通知
     */
    Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {

            AVChatSoundPlayer.getInstance().stopAll();
            // An ack from client type 0x01 is ignored. Types 0x04 and 0x10 show a toast naming the
            // client, and any other type closes the session without a toast.
            if (ackInfo.getClientType() != 0x01) {
                String client = null;
                switch (ackInfo.getClientType()) {
                    case 0x04:
                        client = "Windows";
                        break;
                    case 0x10:
                        client = "Web";
                        break;
                    default:
                        break;
                }
                if (client != null) {
                    // Any event other than CALLEE_ONLINE_CLIENT_ACK_AGREE is reported as a
                    // rejection.
                    String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "接听！" : "拒绝！";
                    Toast.makeText(AVChatActivity.this, "通话已在" + client + "端被" + option, Toast.LENGTH_SHORT).show();
                }
                avChatController.closeSession(CloseCodes.LOCAL_TEARDOWN);
            }
        }
    };

    // 空实现，通话超时未接听时调用
    private void onCallTimeout() {
    }

    /**
     * 处理对方发来的控制命令
     */
    private void handleControlEvent(AVChatControlEvent controlEvent) {
        // Maps each peer control command to a controller call or a toast; unlisted commands are
        // ignored.
        switch (controlEvent.getControlCommand()) {
            case SWITCH_AUDIO_TO_VIDEO:
                avChatController.onIncomingAudioToVideo();
                break;
            case SWITCH_AUDIO_TO_VIDEO_AGREE:
                onAudioToVideoAgreed();
                break;
            case SWITCH_AUDIO_TO_VIDEO_REJECT:
                // A rejected switch puts the call back into audio state and tells the user.
                avChatController.setCallState(CallStateEnum.AUDIO);
                Toast.makeText(this, R.string.avchat_switch_video_reject, Toast.LENGTH_SHORT).show();
                break;
            case SWITCH_VIDEO_TO_AUDIO:
                onVideoToAudio();
                break;
            case NOTIFY_VIDEO_OFF:
                LogUtil.log("对方关闭了摄像头");
                avChatController.pauseVideoView();
                break;
            case NOTIFY_VIDEO_ON:
                LogUtil.log("对方开启了摄像头");
                avChatController.resumeVideoView();
                break;
            case NOTIFY_RECORD_START:
                Toast.makeText(this, "对方开始了通话录制", Toast.LENGTH_SHORT).show();
                break;
            case NOTIFY_RECORD_STOP:
                Toast.makeText(this, "对方结束了通话录制", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    // 对方将视频切换为语音
    private void onVideoToAudio() {
        // The state is set to AUDIO before the controller finishes the switch.
        avChatController.setCallState(CallStateEnum.AUDIO);
        avChatController.onAudioSwitchDone();
    }

    // 对方同意从语音切换为视频
    private void onAudioToVideoAgreed() {
        // Completes the switch, shows the peer info kept by onUserJoined, then applies the
        // help-overlay rule.
        avChatController.onVideoSwitchDone();
        avChatController.showRemoteInfo(avChatController.getPendingInfo());
        updateVideoHelperVisibility();
    }

    // 根据是否已看过提示，显示或隐藏视频帮助提示
    private void updateVideoHelperVisibility() {
        // Shows the help overlay until the user has dismissed it once, which sets the pref in
        // initEvents.
        if (PrefsUtil.getBoolean(this, "REQUEST_RENDER_HELP_KEY", false)) {
            mRlVideoHelper.setVisibility(View.GONE);
        } else {
            mRlVideoHelper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * *********************************** 音视频连接 *************************************
     */
    protected void onConnectServerResult(int res) {
        // res: 连接服务器的结果，200为成功
        LogUtil.log("result code->" + res);
        // Example: onJoinedChannel(417, ...) closes with INVALID_CHANNEL, 101 closes with TIMEOUT,
        // and any code not listed, like 401, closes with CONFIG_ERROR.
        if (res == 200) {
            Log.d(TAG, "onConnectServer success");

        } else if (res == 101) {
            avChatController.closeSession(CloseCodes.TIMEOUT);
        } else if (res == 401) {
            avChatController.closeSession(CloseCodes.CONFIG_ERROR);
        } else if (res == 417) {
            avChatController.closeSession(CloseCodes.INVALID_CHANNEL);
        } else {
            avChatController.closeSession(CloseCodes.CONFIG_ERROR);
        }
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
        // 本地视图截图回调
        AppConfig.snapshotPath = file;
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
        // 连接类型改变回调（Wifi、4g、3g、2g等）
        LogUtil.log("onConnectionTypeChanged -> " + netType);
    }

    @Override
    public void onLocalRecordEnd(String[] files, int event) {
        // 本地录制结束的回调

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
        // 连接成功后的第一个视频帧可用的回调
        LogUtil.log("当用户第一帧视频画面绘制前通知 -> ");
    }

    @Override
    public void onVideoFpsReported(String account, int fps) {
        //视频帧率同步回调

    }

    @Override
    public void onJoinedChannel(int event, String file, String account) {
        // 加入房间回调
        onConnectServerResult(event);

    }

    @Override
    public void onUserJoined(String account) {
        // 用户加入房间
        if (isCallingIn) {
            // Only the callee reports itself online when the peer joins.
            LogUtil.log("被叫方account");
            accountInfoService.updateCustomerOnline(FolkApplication.tokenCustomerId,
                    AVChatActivity.this, new ResultCallback<BaseUrlBean<String>>() {

                        @Override
                        public void onSuccess(BaseUrlBean<String> bean) {

                        }

                        @Override
                        public void onFailure(String code, String msg) {
                        }
                    });
        }

        LogUtil.log("onUserJoin -> " + account);
        // 显示
        avChatController.setPendingInfo(account);
        avChatController.showCallRunning(avChatController.getPendingInfo());

        // 停止所有音效
        AVChatSoundPlayer.getInstance().stopAll();

        updateVideoHelperVisibility();
    }

    @Override
    public void onUserLeave(String account, int event) {
        // 用户退出房间（注:该用户可能是被踢了）
        LogUtil.log("onUserLeave -> " + account + "----i----" + event);
        // Any peer leave, whatever the event code, ends the call the same way as pressing cancel.
        avChatController.onCancelPressed();
    }

    @Override
    public void onLeaveChannel() {
        // 离开房间回调
        LogUtil.log("onLeaveChannel -> ");
    }

    @Override
    public void onProtocolIncompatible(int event) {
        // 协议不兼容通知
        LogUtil.log("onProtocolIncompatible -> ");
    }

    @Override
    public void onDisconnectServer() {
        // 与服务器连接断开回调
        LogUtil.log("服务器断开回调 -> ");
        // A server disconnect ends the call the same way as the peer leaving.
        avChatController.onCancelPressed();
    }

    @Override
    public void onNetworkQuality(String account, int event) {
        // 网络质量回调

    }

    /**
     * 连接后的回调
     */
    @Override
    public void onCallEstablished() {
        // The start time is set only while it is still 0, so a second establish does not restart
        // the call timer.
        if (avChatController.getElapsedTime() == 0) {
            avChatController.setElapsedTime(SystemClock.elapsedRealtime());
        }

        // Only a callType equal to the AUDIO value takes the audio path; any other value shows the
        // peer's video.
        if (callType == AVChatType.AUDIO.getValue()) {
            LogUtil.log("onCallEstablished---语音通话");
            avChatController.setCallState(CallStateEnum.AUDIO);
        } else {
            LogUtil.log("onCallEstablished---视频通话");

            // 开始显示对方的图像
            avChatController.showCustomerCall();
            updateVideoHelperVisibility();

            avChatController.setCallState(CallStateEnum.VIDEO);
        }

        isConnected = true;
    }

    @Override
    public void onDeviceEvent(int event, String message) {
        // 设备事件回调

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {
        // 第一帧视频渲染回调

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int event, int width2, int height2) {
        // 视频分辨率改变回调

    }

    @Override
    public int onVideoFrameFilter(AVChatVideoFrame frame) {
        // 采集到本地视频后将数据回调给用户
        return 0;
    }


    @Override
    public int onAudioFrameFilter(AVChatAudioFrame frame) {
        // 采集到本地音频后将数据回调给用户
        return 0;
    }

    @Override
    public void onAudioDeviceChanged(int event) {
        // 设备改变

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> identityMap, int event) {
        // 当前房间扬声器音量大小的回调
    }


    @Override
    public void onStartLiveResult(int error) {
        // 开始直播的结果回调
    }

    @Override
    public void onStopLiveResult(int error) {
        // 停止直播的结果回调

    }

    @Override
    public void onAudioMixingEvent(int event) {
        // 音乐文件回调
    }

    /**
     * 当前通话会话结束的回调
     *
     * @param event   结束码
     * @param callId 通话ID
     */
    @Override
    public void onSessionClosed(int event, boolean answered, long callId) {

        // Stores the id for onDestroy's hangUpCall. Talk time is recorded before the activity
        // finishes.
        this.callId = callId;
        LogUtil.log("exitCode-------" + event);
        try {
            // Talk time is recorded only when answered is true and event is neither 5 nor 20. Incoming
            // calls store it as video time and outgoing calls as audio time.
            if (event != CloseCodes.PEER_CANCEL &&
                    event != CloseCodes.CANCEL && answered) {
                LogUtil.log("通话正常结束");

                if (isCallingIn) {
                    avChatController.openVideoServiceInfo(callId);
                } else {
                    avChatController.openAudioServiceInfo(callId);
                }
            }

            // Only the receiving side sends the no-response report on a timeout.
            if (event == CloseCodes.TIMEOUT && isCallingIn) {
                LogUtil.log("===========//如果是呼叫端===================");
                notifyPeerNoResponse();
            }
            // The activity finishes whether or not an exception was thrown above.
            finish();
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * 通知服务端对方无响应
     */
    private void notifyPeerNoResponse() {
        ContentRepository contentRepository = new ContentRepository();
        LogUtil.log("peerNoResponseHandle----");
        Map<String, String> params = new HashMap<>();
        // The account sent follows the call direction; both server callbacks are empty.
        params.put("customerId", isCallingIn ? incomingAccount : peerAccount);
        contentRepository.getCallRecord(params, AVChatActivity.this,
                new ResultCallback<BaseUrlBean<PostingBean>>() {

                    @Override
                    public void onSuccess(BaseUrlBean<PostingBean> bean) {

                    }

                    @Override
                    public void onFailure(String s, String msg) {

                    }
                });
    }

    @Override
    public void finish() {
        // Records the finish in a field separate from Activity.isFinishing() before the real
        // finish.
        isFinishing = true;
        super.finish();
    }


    // 重置回到初始状态
    private void resetCallState() {

    }

    /************************************* incoming call init  *******************************/
    /**
     * 来电初始数据化
     */
    private void initIncomingCallData() {
        // Example: KEY_STATE 1 gives chargeType 2 and an AUDIO chat type; any other value, such as
        // 2, gives chargeType 1 and VIDEO.
        callExtras = getIntent().getExtras();
        incomingAccount = callExtras.getString("KEY_COMING_ACCOUNT");
        callType = callExtras.getInt("KEY_STATE");

        if (callType == 1) {
            chargeType = 2;
        } else {
            chargeType = 1;
        }
        // 额外的字段
        extendMessage = callExtras.getString("KEY_EXTEND_MESSAGE");
        extraInfo = extendMessage;
        extendPayload = extendMessage;
        // Each getter reads the current field or bundle value when called, not a copy taken at
        // creation. The time tag is always 0 and the push sound is null.
        chatData = new AVChatData() {
            @Override
            public long getChatId() {
                return callExtras.getLong("KEY_CHAT_ID");
            }

            @Override
            public String getAccount() {
                return incomingAccount;
            }

            @Override
            public AVChatType getChatType() {
                return (callType == 1) ? AVChatType.AUDIO : AVChatType.VIDEO;
            }

            @Override
            public long getTimeTag() {
                return 0;
            }

            @Override
            public String getExtra() {
                return extendMessage;
            }

            @Override
            public String getPushSound() {
                return null;
            }
        };
    }

    private void onStopCall() {

    }

    /************************************* incoming call init end  *******************************/

    /************************************* outgoing call init  *******************************/
    /**
     * 通过上一个界面初始化设置
     */
    private void initOutgoingCallData() {
        // 初始值赋值
        peerAccount = getIntent().getStringExtra("KEY_ACCOUNT");
        // A missing extra gives -1, which initCallData then rejects as neither video nor audio.
        callType = getIntent().getIntExtra("KEY_CALL_TYPE", -1);

        // Same rule as for incoming calls: audio charges as type 2, anything else as type 1.
        if (callType == AVChatType.AUDIO.getValue()) {
            chargeType = 2;
        } else {
            chargeType = 1;
        }
        totalWallet = getIntent().getDoubleExtra("KEY_TOTAL_WALLET", 0.0d);
        // The same value goes into extraInfo and networkType, and networkType is passed on to
        // startOutgoingCall.
        extraInfo = getIntent().getStringExtra("KEY_NETWORK_TYPE");
        networkType = extraInfo;
        postName = getIntent().getStringExtra("KEY_POST_NAME");
        postPrice = getIntent().getStringExtra("KEY_POST_PRICE");
    }

    /************************************* outgoing call init end  *******************************/

    /**
     * 是否可发送消息
     *
     * @param message 消息体
     * @return 可发送返回true
     */
    protected boolean isMessageSendable(IMMessage message) {
        // Returns true for every message, so sendMessage never rejects one here.
        return true;
    }

    private boolean isMessageObserving = false;

    /**
     * 监听消息
     */
    private void observeMessages(boolean on) {
        // Records the requested state so onDestroy knows whether to unregister.
        this.isMessageObserving = on;
        // 消息监听
        MsgServiceObserve msgService = NIMClient.getService(MsgServiceObserve.class);
        msgService.observeReceiveMessage(messageObserver, on);
        msgService.observeMessageReceipt(receiptObserver, on);
    }


    /**
     * 消息接收观察者
     */
    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are skipped; otherwise the messages are added and the list is
            // redrawn.
            if (messages != null && !messages.isEmpty()) {
                // 添加消息
                chatPanel.addMessages(messages);
                refreshMessageList();
            }
        }
    };

    /**
     * 消息已读回执监听
     */
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // Any receipt batch just refreshes the panel; the receipts themselves are not read
            // here.
            updateReceipts();
        }
    };

    @Override
    public boolean sendMessage(IMMessage message) {

        // Returns false only when isMessageSendable refuses the message; otherwise true once the
        // message is handed to the SDK.
        boolean isSuccess = false;
        if (!isMessageSendable(message)) {
            return isSuccess;
        }
        // 发送消息
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        // 删除消息历史记录
        deleteMessageHistory(message);

        // Added to the panel after the local history entry is deleted, so the message shows only
        // in this call's chat.
        chatPanel.addMessage(message);
        isSuccess = true;
        return isSuccess;
    }

    private void deleteMessageHistory(IMMessage message) {
        // Removes the message from local chat history right after sending.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
    }


    private void refreshMessageList() {
        chatPanel.notifyDataChanged();
    }

    public void updateReceipts() {
        chatPanel.onReceiptUpdated();
    }

    @Subscribe
    public void onEventMainThread(OnLiveEventMessage liveEventMessage) {
        LogUtil.log("AvChatActivity---liveEventMessage------" + liveEventMessage.getMoney());
        // Forwards every live event from EventBus to the controller.
        avChatController.onLiveEvent(liveEventMessage);
    }

    @Override
    protected void onStart() {
        // Set before super.onStart; onDestroy sets it back to false.
        FolkApplication.isLive = true;

        super.onStart();
    }

    /**
     * **************************** 网易监听 ********************************
     */
    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            // Only a status that will not log in again by itself ends the call; every other status
            // falls through without action.
            if (status.wontAutoLogin()) {
                //网络登录遇到无法自动重连的问题
                finish();
            } else {
                if (status == StatusCode.NET_BROKEN) {
                    //网络断开
                } else if (status == StatusCode.UNLOGIN) {
                    // 未登录
                } else if (status == StatusCode.CONNECTING) {
                    //连接中
                } else if (status == StatusCode.LOGINING) {
                    //登录中
                }
            }
        }
    };


    /**
     * **************************** 加载礼物 ********************************
     */
    private void loadGifts() {
        GiftService giftService = new GiftService();
        try {
            // The catch only covers exceptions thrown while starting the request; a failed load is
            // ignored.
            giftService.loadGiftList(this, new ResultCallback<List<GiftBean>>() {

                @Override
                public void onSuccess(List<GiftBean> result) {
                    new GiftStore().storeGifts(AVChatActivity.this, result);

                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 键盘监听
     */
    private void initKeyboardListener() {

        KeyboardObserver.observe(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // The headers move up out of sight while the keyboard is open.
                slideOutHeaders();
            }

            @Override
            public void onKeyboardHidden(int height) {
                // When the keyboard closes, the chat overlay hides and the bottom bar, close
                // button and headers come back.
                if (mRlayoutVideoChat != null)
                    mRlayoutVideoChat.setVisibility(View.GONE);
                mRlSurfaceBottomBar.setVisibility(View.VISIBLE);
                mImgBtnClose.setVisibility(View.VISIBLE);
                slideInHeaders();
            }
        });
    }

    private void slideOutHeaders() {
        // Each header moves from 0 to minus twice its height; example: a 120 px portrait ends at
        // -240. The heights are read at call time, so they need a laid-out view.
        ObjectAnimator translationOnlineInfo = ObjectAnimator.ofFloat(mImgOnlinePortrait, "translationY", new float[]{0.0F, (float) (-mImgOnlinePortrait.getHeight() * 2)});
        ObjectAnimator translationAcceptVideo = ObjectAnimator.ofFloat(mRlAcceptVideoInfo, "translationY", new float[]{0.0F, (float) (-mRlAcceptVideoInfo.getHeight() * 2)});
        ObjectAnimator translationRequestVideo = ObjectAnimator.ofFloat(mRlRequestVideoInfo, "translationY", new float[]{0.0F, (float) (-mRlRequestVideoInfo.getHeight() * 2)});
        LogUtil.log("mRlRequestVideoInfo width-----" + mRlRequestVideoInfo.getWidth() * 2 + "--mRlAcceptVideoInfo--" + mRlAcceptVideoInfo.getWidth() * 2);
        showAnimator.playTogether(new Animator[]{translationOnlineInfo, translationAcceptVideo, translationRequestVideo});
        showAnimator.setDuration(300L);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        // The shared flag blocks a new slide while either animator set is running.
        if (!isAnimating) {
            showAnimator.start();
        }

    }

    private void slideInHeaders() {
        // Reverses slideOutHeaders, from minus twice each height back to 0, over the same 300 ms.
        ObjectAnimator translationOnlineInfo = ObjectAnimator.ofFloat(mImgOnlinePortrait, "translationY", new float[]{(float) (-mImgOnlinePortrait.getHeight() * 2), 0.0F});
        ObjectAnimator translationAcceptVideo = ObjectAnimator.ofFloat(mRlAcceptVideoInfo, "translationY", new float[]{(float) (-mRlAcceptVideoInfo.getHeight() * 2), 0.0F});
        ObjectAnimator translationRequestVideo = ObjectAnimator.ofFloat(mRlRequestVideoInfo, "translationY", new float[]{(float) (-mRlRequestVideoInfo.getHeight() * 2), 0.0F});
        hideAnimator.playTogether(new Animator[]{translationOnlineInfo, translationAcceptVideo, translationRequestVideo});
        hideAnimator.setDuration(300L);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        if (!isAnimating) {
            hideAnimator.start();
        }

    }

    /**
     * Both sets and isAnimating are shared by the two slide methods; isAnimating is true from a
     * set's start until its end.
     */
    private AnimatorSet showAnimator = new AnimatorSet();
    private AnimatorSet hideAnimator = new AnimatorSet();
    private boolean isAnimating;

    /**
     * Each view below is an optional binding, so a layout without the id leaves the field null.
     */
    @Nullable
    @Bind(R.id.img_root_request_bg)
    ImageView mImgRequestBg;
    @Nullable
    @Bind(R.id.rlayout_video_accept_chat)
    RelativeLayout mRlayoutVideoChat;
    @Nullable
    @Bind(R.id.c_edit_txt_msg)
    CustomEditText mCEditTxtMsg;
    @Nullable
    @Bind(R.id.txt_connect_tips)
    TextView mTxtTopicTitleLaunch;
    @Nullable
    @Bind(R.id.rl_surface_bottom_bar_btn)
    LinearLayout mRlSurfaceBottomBar;
    @Nullable
    @Bind(R.id.imgBtn_online_close)
    ImageButton mImgBtnClose;
    @Nullable
    @Bind(R.id.img_online_portrait)
    ImageView mImgOnlinePortrait;
    @Nullable
    @Bind(R.id.rl_accept_video_info)
    RelativeLayout mRlAcceptVideoInfo;
    @Nullable
    @Bind(R.id.rl_request_video_info)
    RelativeLayout mRlRequestVideoInfo;
    @Nullable
    @Bind(R.id.rl_video_helper)
    RelativeLayout mRlVideoHelper;

}
