/*
 * Runs the callee-side screen of a one-to-one audio or video call: it binds views from a supplied
 * root, shows the request or accept layout for the given CallStateEnum, and after connection
 * attaches the SDK video renders to a full-screen layout and a small overlay layout. Construction
 * starts a 75-second daemon timer whose task posts to a Handler that asks the AvChatControls
 * listener to hang up. stopTimers, called on connection or session close, sets timedOut so the
 * task posts nothing afterwards. setTargetAccount loads the peer's profile from one of two
 * sources, and showCustomer fills the avatar, name and blurred background; an empty account, a
 * failed load or unbound views make the listener hang up. initViews must run before the connect
 * callbacks and before the profile result arrives, because those paths read the bound views.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.RequestManager;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.constant.CallStateEnum;
import com.obsaro.jwrablive.activities.avchat.session.CallInfo;
import com.obsaro.jwrablive.activities.home.ServiceInfoActivity;
import com.obsaro.jwrablive.api.ApiService;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationDetailBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.PersonalDetailDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * 接听者
 */
public class AvChatInviteView implements View.OnClickListener {

    /**
     * CODE_ZERO is passed to setupVideoRender only together with a null render, and CODE_TWO only
     * together with a real render.
     */
    private static final int CODE_ZERO = 0;
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_TEN = 10;

    // 超时逻辑
    private Timer timeoutTimer;
    /**
     * One-shot task scheduled once in the constructor; it only posts MSG_TIMEOUT and leaves the
     * hang-up to timeoutHandler on its own thread.
     */
    private TimerTask timeoutTask;
    private static final int MSG_TIMEOUT = 10001;

    /**
     * Peer account that the profile is loaded for and that follow messages are addressed to; for
     * service accounts it is replaced by its upper-case form.
     */
    private String targetAccountId; // 对方的accountId
    private CallStateEnum callState;
    private String audioBgPhotoUrl;
    /**
     * Account whose video is in remoteRender, the full-screen render; it is set by
     * onInviteeConnected and exchanged with remoteAccountId on each render swap.
     */
    private String previewAccountId;
    private int offsetX;
    private int offsetY;

    // runtime data
    private boolean renderSwapped = false;
    /**
     * Account whose video is in localRender, the small overlay; it is set by onPeerConnected.
     * Together with previewAccountId it records which account sits in which render.
     */
    private String remoteAccountId;

    /**
     * 75 * 1000 = 75000 ms, so a call that is neither connected nor closed within 75 seconds of
     * construction is hung up by the timer.
     */
    private long timeoutMillis = 75 * 1000;
    /**
     * Set only by stopTimers. The timer task checks it before posting, so once a call has
     * connected or closed, a late tick does not hang up.
     */
    private boolean timedOut = false;

    private Context context;
    private AvChatController avChatController;
    /**
     * Used only to send the follow notice built in sendFollowMessage.
     */
    private CallInfo messageSender;
    private View rootView;
    private TextView refuseButton;

    private TextView refuseCancelButton;
    private TextView startButton;
    private CommonDialogFragment closeConfirmDialog;
    private Chronometer acceptChronometer;
    private Rect previewRect;
    private AvChatControls listener;
    /**
     * Becomes true when the accept button is pressed, which keeps showCustomer from overwriting
     * the connecting text with the request text.
     */
    private boolean startClicked = false;
    private AVChatVideoRender localRender;
    private LinearLayout smallPreviewLayout;
    private AVChatVideoRender remoteRender;
    private LinearLayout largePreviewLayout;
    /**
     * Null until a profile load succeeds; openPersonalDetail, sendFollowMessage and
     * openServiceInfo all read it.
     */
    private CustomerBean customer;
    private boolean stateFlag = false;
    private int previewHeight;
    private int previewWidth;
    private ImageView closeButton;
    private ImageView cameraRequestButton;
    private ImageView acceptBgImage;
    private ImageView portraitImage;
    private TextView invitedNameText;
    private TextView videoPriceText;
    private TextView rabNumText;
    private TextView connectTipsText;
    private TextView notificationText;
    private LinearLayout connectTipsLayout;
    private Chronometer audioChronometer;
    private ImageView audioBgImage;
    private RelativeLayout acceptLaunchRoot;
    private RelativeLayout videoAcceptRoot;
    private RelativeLayout videoRequestRoot;
    private RelativeLayout acceptVideoInfoLayout;
    private RecreationRepository recreationRepo;
    private RequestManager imageLoader;
    private RelationRequest requestHelper;
    private int audioFlag;
    private int videoFlag;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * hang-up runs there rather than on the Timer thread. msg.what is not checked, so any message
     * sent to this handler ends the call.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.log("超时结束视频");
            if (listener != null) {
                listener.hangUp();
            }
            //超时主动挂断
            stopTimers();
        }
    };

    /**
     * The timeout starts here, not in initViews, so the 75 seconds count from construction. Both
     * renders are created up front so that the connect callbacks can attach them at once.
     */
    public AvChatInviteView(Context context,
                       View rootView,
                       AvChatControls listener,
                       AvChatController avChatController,
                       CallInfo messageSender,
                       RequestManager imageLoader) {
        this.rootView = rootView;
        this.listener = listener;
        this.avChatController = avChatController;
        this.context = context;

        requestHelper = new RelationRequest();
        recreationRepo = new RecreationRepository();
        this.imageLoader = imageLoader;
        localRender = new AVChatVideoRender(context);
        remoteRender = new AVChatVideoRender(context);

        this.messageSender = messageSender;
        // Created once and reused by every click on the close button.
        closeConfirmDialog = CommonDialogFragment.newInstance(context.getString(R.string.txt_video_end)
                , "2",
                "");

        startTimeoutTimer();
    }

    private void startTimeoutTimer() {
        LogUtil.log("开始计时间");
        // Timer(true) runs its thread as a daemon, so the thread does not keep the process alive.
        timeoutTimer = new Timer(true);
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // Skips posting when stopTimers ran between scheduling and firing.
                if (!timedOut) {
                    timeoutHandler.sendEmptyMessage(MSG_TIMEOUT);
                }
            }
        };
        timeoutTimer.schedule(timeoutTask, timeoutMillis);
    }

    /**
     * Can be called more than once. timedOut is set before anything else, so even if a cancel step
     * throws, and the exception is swallowed, the task will not post a timeout.
     */
    public void stopTimers() {
        timedOut = true;
        LogUtil.log("结束计时");
        try {
            if (timeoutTimer != null) {
                timeoutTimer.purge();
            }
            if (timeoutTask != null) {
                // Cancelling a pending task keeps it from running; if it has already run, this has
                // no effect.
                timeoutTask.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    // 接听者展示视图
    public void initViews(CallStateEnum stateEnum) {
        // 激活ui
        callState = stateEnum;
        // Views must be looked up before listeners are set and before the visibility switch below,
        // because both dereference the bound fields.
        bindViews();
        bindClickListeners();
        // Outgoing states show the request layout; incoming states show the accept layout plus the
        // connect tips. AUDIO only logs, and any other state leaves the visibility as laid out.
        switch (stateEnum) {
            case OUTGOING_VIDEO_CALLING:
                videoAcceptRoot.setVisibility(View.GONE);
                videoRequestRoot.setVisibility(View.VISIBLE);
                break;
            case INCOMING_VIDEO_CALLING:
                videoAcceptRoot.setVisibility(View.VISIBLE);
                videoRequestRoot.setVisibility(View.GONE);

                connectTipsLayout.setVisibility(View.VISIBLE);
                break;
            case OUTGOING_AUDIO_CALLING:
                videoAcceptRoot.setVisibility(View.GONE);
                videoRequestRoot.setVisibility(View.VISIBLE);

                break;
            case INCOMING_AUDIO_CALLING:
                videoAcceptRoot.setVisibility(View.VISIBLE);
                videoRequestRoot.setVisibility(View.GONE);

                connectTipsLayout.setVisibility(View.VISIBLE);
                break;
            case AUDIO:
                LogUtil.log(AvChatInviteView.class.getName() + "，成功建立语音通话");
                break;
            default:
                break;
        }
    }

    /**
     * Every lookup is made against rootView. An id that is not in that layout gives null, which
     * fails later when the field is used.
     */
    private void bindViews() {
        videoAcceptRoot = rootView.findViewById(R.id.rl_video_accept_root);
        videoRequestRoot = rootView.findViewById(R.id.rl_video_request_root);

        startButton = rootView.findViewById(R.id.circle_btn_invited_start);
        refuseButton = rootView.findViewById(R.id.circle_btn_invited_refuse);
        refuseCancelButton = rootView.findViewById(R.id.circle_btn_invited_refuse_cancel);

        largePreviewLayout = rootView.findViewById(R.id.large_size_preview_accept);
        smallPreviewLayout = rootView.findViewById(R.id.small_size_preview);

        acceptLaunchRoot = rootView.findViewById(R.id.rl_video_accept_launch_root);

        closeButton = rootView.findViewById(R.id.imgBtn_online_close);
        cameraRequestButton = rootView.findViewById(R.id.imgBtn_online_camera_xz_request);
        acceptBgImage = rootView.findViewById(R.id.img_root_accept_bg);
        portraitImage = rootView.findViewById(R.id.img_online_portrait);
        invitedNameText = rootView.findViewById(R.id.txt_invited_name);
        connectTipsText = rootView.findViewById(R.id.txt_connect_tips);
        connectTipsLayout = rootView.findViewById(R.id.ll_connect_tips);

        notificationText = rootView.findViewById(R.id.notificationLayout);

        acceptChronometer = rootView.findViewById(R.id.chronometer_accept);
        acceptVideoInfoLayout = rootView.findViewById(R.id.rl_accept_video_info);
        videoPriceText = rootView.findViewById(R.id.txt_video_price);
        rabNumText = rootView.findViewById(R.id.txt_av_rab_num);
        audioBgImage = rootView.findViewById(R.id.img_accept_audio_bg);
        audioChronometer = rootView.findViewById(R.id.chronometer_accept_audio);
    }

    /**
     * All of these views route to the single onClick switch, which tells them apart by view id.
     */
    private void bindClickListeners() {
        // 接通
        startButton.setOnClickListener(this);
        // 拒绝
        refuseButton.setOnClickListener(this);
        // 关闭(取消)
        refuseCancelButton.setOnClickListener(this);
        // 摄像头请求
        cameraRequestButton.setOnClickListener(this);
        // 关闭
        closeButton.setOnClickListener(this);

        // 打开个人信息
        portraitImage.setOnClickListener(this);
        // Tapping the small overlay swaps which account is shown full screen.
        smallPreviewLayout.setOnClickListener(this);
    }

    private void setViewVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the asynchronous profile load; an empty account makes the listener hang up at once.
     */
    public void setTargetAccount(String accountId) {
        this.targetAccountId = accountId;
        loadCustomer();
    }

    private void toggleRenderSwap() {
        renderSwapped = !renderSwapped;
    }

    /**
     * Both accounts are first detached by passing a null render, then attached again to the other
     * canvas. The callers always pass remoteAccountId first, so canvas1 is remoteRender, the
     * full-screen one. Example: after connection R is in localRender (small) and P is in
     * remoteRender (large). switchRenders(R, P) puts R in remoteRender and P in localRender, and
     * the caller then exchanges the two ids.
     */
    private void switchRenders(String accountId1, String accountId2) {
        AVChatManager.getInstance().setupVideoRender(accountId1, null, false, CODE_ZERO);
        AVChatManager.getInstance().setupVideoRender(accountId2, null, false, CODE_ZERO);

        AVChatVideoRender canvas1 = accountId1.equals(remoteAccountId) ? remoteRender : localRender;
        AVChatVideoRender canvas2 = accountId1.equals(remoteAccountId) ? localRender : remoteRender;

        AVChatManager.getInstance().setupVideoRender(accountId1, canvas1, false, CODE_TWO);
        AVChatManager.getInstance().setupVideoRender(accountId2, canvas2, false, CODE_TWO);
    }

    //接听者连接成功
    public void onInviteeConnected(String account) {
        // Stops the timeout first, so a connected call cannot be hung up by a late tick. The
        // connected account goes into remoteRender, which attachLargeRender places full screen,
        // and is recorded in previewAccountId for later swaps.
        stopTimers();
        // 显示连接提示
        showVideoChatTips();
        connectTipsLayout.setVisibility(View.GONE);

        previewAccountId = account;

        AVChatManager.getInstance().setupVideoRender(account, remoteRender, false, CODE_TWO);
        attachLargeRender(remoteRender);
    }

    /**
     * 提示
     */
    private void showVideoChatTips() {
        // TSnackbar.make is given 0, and setDuration then sets 10000 ms, so the tip stays for 10
        // seconds.
        TSnackbar snackbar = TSnackbar.make(rootView, R.string.txt_video_chat_tips, 0);
        snackbar.setDuration(10000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#f5e99a"));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.GRAY);
        snackbar.show();
    }

    /**
     * The launch layout is hidden so the video is not covered. A View can have only one parent, so
     * the render is detached from any earlier parent before addView. Layout params are read after
     * addView, which assigns them, and are stretched to the full screen size. Z-order overlay is
     * off so the small preview can draw above this surface.
     */
    private void attachLargeRender(SurfaceView surfaceView) {
        if (acceptLaunchRoot != null) {
            acceptLaunchRoot.setVisibility(View.GONE);
        }

        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        largePreviewLayout.addView(surfaceView);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = ScreenUtil.getScreenHeight(context);
        surfaceView.setZOrderMediaOverlay(false);
    }

    /**
     * 对方连接成功
     */
    public void onPeerConnected(String accountId) {
        // Sets remoteAccountId, which the small-preview swap needs along with previewAccountId.
        // Video mode starts the accept chronometer and attaches this account to localRender in the
        // small layout, which stays hidden until onRemoteCameraOpened. Audio mode starts the audio
        // chronometer instead and hides the camera request button.
        stopTimers();
        remoteAccountId = accountId;

        if (connectTipsLayout != null) {
            connectTipsLayout.setVisibility(View.GONE);
        }

        acceptVideoInfoLayout.setVisibility(View.VISIBLE);

        if (CallStateEnum.isVideoMode(callState)) {
            if (acceptChronometer != null) {
                acceptChronometer.setVisibility(View.VISIBLE);
                acceptChronometer.start();
            }
            audioBgImage.setVisibility(View.GONE);
            cameraRequestButton.setVisibility(View.VISIBLE);

            //video
            AVChatManager.getInstance().setupVideoRender(accountId, localRender, false, CODE_TWO);
            attachSmallRender(localRender);
        } else if (CallStateEnum.isAudioMode(callState)) {
            LogUtil.log("声聊被叫端通话界面控制");
            // Flips the current speaker state rather than setting a fixed value.
            AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
            if (audioChronometer != null) {
                audioChronometer.setVisibility(View.VISIBLE);
                audioChronometer.start();
            }

            videoAcceptRoot.setVisibility(View.GONE);
            cameraRequestButton.setVisibility(View.INVISIBLE);
            audioBgImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout is hidden right after the render is added; only onRemoteCameraOpened shows it.
     * Media-overlay z-order places this surface above the full-screen one.
     */
    private void attachSmallRender(SurfaceView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        smallPreviewLayout.addView(surfaceView);
        smallPreviewLayout.setVisibility(View.GONE);
        surfaceView.setZOrderMediaOverlay(true);
    }

    /**
     * 通话过程中，收到对方打开摄像头
     */
    public void onRemoteCameraOpened() {
        // Shows the small overlay that attachSmallRender left hidden.
        ToastUtil.show(context, R.string.avchat_peer_open_camera);
        smallPreviewLayout.setVisibility(View.VISIBLE);
        localRender.setVisibility(View.VISIBLE);
    }

    /**
     * 通话过程中，收到对方关闭摄像头
     */
    public void onRemoteCameraClosed() {
        // Hides the overlay, and if the renders are swapped, switches them back so that
        // previewAccountId's video returns to full screen. toggleRenderSwap and the id exchange
        // sit after switchRenders in the same try, so if switchRenders throws, renderSwapped and
        // both ids keep their values.
        smallPreviewLayout.setVisibility(View.GONE);
        localRender.setVisibility(View.GONE);

        if (renderSwapped) {
            try {
                switchRenders(remoteAccountId, previewAccountId);

                toggleRenderSwap();

                String temp = previewAccountId;
                previewAccountId = remoteAccountId;
                remoteAccountId = temp;

            } catch (Exception e) {
            }
        }
        ToastUtil.show(context, R.string.avchat_peer_close_camera);
    }

    private void onEventCode(int code) {
        switch (code) {
        }
    }

    private void onAlternateEventCode(int code) {
        switch (code) {
        }
    }

    public void onCameraReady() {
        if (renderSwapped) {
        }
    }

    /**
     * The notice is shown only while the renders are in their original arrangement.
     */
    public void showNotification() {
        if (!renderSwapped) {
            notificationText.setVisibility(View.VISIBLE);
        }
    }

    public void onCloseSession(int closeCode) {
        // Stops the timeout so a session that has closed is not hung up again by the timer.
        stopTimers();
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_btn_invited_start:
                if (listener != null) {
                    listener.accept();
                }
                // Marks the call as accepted so that a profile arriving later keeps the connecting
                // text set on the next line.
                startClicked = true;
                connectTipsText.setText(context.getString(R.string.txt_video_connect));
                break;
            case R.id.circle_btn_invited_refuse:
                if (listener != null) {
                    listener.refuse();
                }
                // Refusing clears the global live flag and posts a call record; the cancel button
                // below only refuses.
                FolkApplication.isLive = false;
                notifyPeerNoResponse();
                break;
            case R.id.circle_btn_invited_refuse_cancel:
                if (listener != null) {
                    listener.refuse();
                }
                break;
            case R.id.img_online_portrait:
                openPersonalDetail();
                break;
            case R.id.imgBtn_online_camera_xz_request:
                if (listener != null) {
                    listener.requestCamera();
                }
                break;
            case R.id.small_size_preview:
                // A swap needs both accounts, which exist only after onInviteeConnected and
                // onPeerConnected have run. The ids are exchanged and the flag toggled even when
                // switchRenders throws.
                if (previewAccountId != null && remoteAccountId != null) {
                    try {
                        switchRenders(remoteAccountId, previewAccountId);
                    } catch (Exception e) {
                    }
                    String temp = previewAccountId;
                    previewAccountId = remoteAccountId;
                    remoteAccountId = temp;

                    toggleRenderSwap();
                }
                break;
            case R.id.imgBtn_online_close: // 关闭视频
                // isAdded guards against showing the same dialog fragment twice. The callback is
                // set again on every click; confirming hangs up and stops the accept chronometer,
                // and cancelling does nothing.
                if (closeConfirmDialog != null && !closeConfirmDialog.isAdded()) {
                    closeConfirmDialog.show(((Activity) context).getFragmentManager(), "");
                }

                closeConfirmDialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        if (listener != null) {
                            listener.hangUp();
                        }
                        if (acceptChronometer != null) {
                            acceptChronometer.stop();
                        }
                    }

                    @Override
                    public void onCancel(String content, String type) {
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Stops only the video chronometer; audioChronometer is not touched here.
     */
    public void stopChronometer() {
        if (acceptChronometer != null) {
            acceptChronometer.stop();
        }
    }

    /**
     * 打开个人信息
     */
    private void openPersonalDetail() {
        // customer stays null until a profile load succeeds. When the user follows the peer, the
        // global followChanged flag is set, the local relationType becomes 1, and a follow notice
        // is sent to the peer.
        PersonalDetailDialogFragment dialogFragment = PersonalDetailDialogFragment.newInstance(customer);
        if (dialogFragment != null && !dialogFragment.isAdded()) {
            dialogFragment.show(((Activity) context).getFragmentManager(), "");
            dialogFragment.setFollowListener(new PersonalDetailDialogFragment.FollowListener() {
                @Override
                public void onFollowed() {
                    AppConfig.followChanged = true;
                    customer.relationType = 1;
                    sendFollowMessage();
                }
            });
        }
    }

    // 发送消息，告知对方
    private void sendFollowMessage() {
        // Does nothing while FolkApplication.ub is null. The message body is the sender's own
        // nickName followed by the follow-you string on either branch; only the log line differs.
        if (FolkApplication.ub != null) {
            String content;
            if (TextUtils.isEmpty(customer.remarkName)) {
                LogUtil.log("receive follow msg" + customer.nickName);
                content = FolkApplication.ub.nickName + " " + StringUtils2.getString(context, R.string.txt_follow_you);
            } else {
                LogUtil.log("receive follow msg" + customer.remarkName);
                content = FolkApplication.ub.nickName + " " + StringUtils2.getString(context, R.string.txt_follow_you);
            }
            // "3" ends up as the MsgType value in the push payload built by createTextMessage.
            IMMessage textMessage = createTextMessage(content, "3");
            if (!TextUtils.isEmpty(customer.remarkName)) {
                // The push text names the peer by remarkName when one is set, otherwise by
                // nickName.
                textMessage.setPushContent(StringUtils2.getString(context, R.string.txt_you_follow) + " " + customer.remarkName);
            } else {
                textMessage.setPushContent(StringUtils2.getString(context, R.string.txt_you_follow) + " " + customer.nickName);
            }

            Map<String, Object> remoteMap = new HashMap<>();
            remoteMap.put("isPay", "0");
            remoteMap.put("type", "1");
            remoteMap.put("isFrom", "视频");
            textMessage.setRemoteExtension(remoteMap);

            // The boolean from sendMessage only decides whether the success line is logged.
            if (messageSender.sendMessage(textMessage)) {
                LogUtil.log("send gift success");
            }
        }
    }

    /**
     * Builds a P2P text message to targetAccountId with history, roaming and unread counting
     * switched off, and puts msgType under the MsgType key of the push payload.
     */
    protected IMMessage createTextMessage(String content, String msgType) {
        IMMessage message = MessageBuilder.createTextMessage(targetAccountId, SessionTypeEnum.P2P, content);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableUnreadCount = false;
        message.setConfig(config);
        Map<String, Object> payload = new HashMap<>();
        payload.put("MsgType", msgType);
        message.setPushPayload(payload);
        return message;
    }

    private void loadCustomer() {
        // An empty target cannot be loaded, so the call is ended instead. Otherwise
        // ErrorMessages.isServiceAccount picks the service-detail source or the personal-detail
        // source.
        if (TextUtils.isEmpty(targetAccountId)) {
            if (listener != null) {
                listener.hangUp();
            }
        } else {
            boolean isRecreation = ErrorMessages.isServiceAccount(targetAccountId);
            if (!isRecreation) {
                loadPersonalCustomer();
            } else {
                loadRecreationCustomer();
            }
        }
    }

    private void loadRecreationCustomer() {
        // The upper-cased id is stored back, so the customerId set below and any later follow
        // message use that form.
        targetAccountId = targetAccountId.toUpperCase();
        recreationRepo.fetchDetail(targetAccountId, "" + AppConfig.longitude, "" + AppConfig.latitude, this, new ResultCallback<RecreationDetailBean>() {
            @Override
            public void onSuccess(RecreationDetailBean data) {
                // Maps the service detail onto a CustomerBean so that showCustomer can treat both
                // sources alike; sex is always "1" here.
                CustomerBean customerBean = new CustomerBean();
                customerBean.sex = "1";
                customerBean.photo = data.shopLogo;
                customerBean.nickName = data.serviceName;
                customerBean.customerId = targetAccountId;
                // Integer.parseInt throws NumberFormatException on a null or non-numeric
                // relationType, and then relationType keeps its default value.
                try {
                    customerBean.relationType = Integer.parseInt(data.relationType);
                } catch (NumberFormatException ignored) {
                }
                customerBean.title = "";
                showCustomer(customerBean);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.hangUp();
                }
            }
        });
    }

    private void loadPersonalCustomer() {
        // Sends the peer id, this user's id and the stored coordinates as strings.
        ApiService apiService = new ApiServiceImpl();
        Map params = new HashMap<>();
        params.put("customerId", targetAccountId);
        params.put("myCustomerId", FolkApplication.tokenCustomerId);
        params.put("longitude", "" + AppConfig.longitude);
        params.put("latitude", "" + AppConfig.latitude);
        apiService.loadPersonalDetail(params, this, new ResultCallback<BaseUrlBean<PersonalDetailBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PersonalDetailBean> bean) {
                // A result counts as good only when code is 0 and data is non-null; anything else
                // ends the call with a network-error toast.
                if (bean.code == 0 && bean.data != null) {
                    PersonalDetailBean data = bean.data;
                    if (data == null) {
                        ToastUtil.show(context, context.getString(R.string.toast_net_error_txt));
                        if (listener != null) {
                            listener.hangUp();
                        }
                    } else {
                        // When views are not yet bound, the profile is dropped without hanging up,
                        // unlike the service path, which calls showCustomer directly.
                        if (acceptBgImage != null) {
                            showCustomer(data.customerInfo);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.hangUp();
                    }
                    ToastUtil.show(context, context.getString(R.string.toast_net_error_txt));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed request shows the network-error toast and ends the call.
                ToastUtil.show(context, context.getString(R.string.toast_net_error_txt));
                if (listener != null) {
                    listener.hangUp();
                }
            }
        });
    }

    /**
     * 基本数据显示
     */
    private void showCustomer(CustomerBean customer) {
        // The customer is stored even when null. If the views are unbound or the customer is null,
        // the call is hung up in the final else.
        this.customer = customer;

        if (acceptBgImage != null && this.customer != null) {
            //头像
            if (portraitImage != null) {
                portraitImage.setVisibility(View.VISIBLE);
            }

            String sex = this.customer.sex;
            // Glide requests are made only with a context and on the main thread. When either
            // check fails, images are skipped but the name and tips below are still set.
            if (context != null && Util.isOnMainThread()) {
                if (!TextUtils.isEmpty(this.customer.photo)) {
                    // The background is the photo URL plus the resize suffix, blurred with radius
                    // 25 and cropped; without a photo the default call background is used.
                    imageLoader.load(this.customer.photo + HttpUrls.imageResize400Suffix)
                            .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(context, 25),
                            new
                                    CropTransformation(context)}).into(acceptBgImage);
                } else {
                    imageLoader.load(R.drawable.avchat_call_bg).into(acceptBgImage);
                }

                if (TextUtils.isEmpty(this.customer.photo) && Util.isOnMainThread()) {
                    // Without a photo, the avatar falls back to a sex-based default: "0" selects
                    // the female drawable and any other value, including null, selects the male
                    // one. It is then cropped to a circle.
                    imageLoader.load("0".equals(sex) ?
                            R.drawable.ic_normal_female : R.drawable.ic_normal_male)
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(context)})
                            .into(portraitImage);
                } else {
                    if (Util.isOnMainThread()) {
                        // With a photo, the avatar loads the URL without the resize suffix and
                        // shows ic_none_head if loading fails.
                        imageLoader.load(customer.photo)
                                .error(R.drawable.ic_none_head)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(context)})
                                .into(portraitImage);
                    }
                }
            }

            //姓名
            if (this.customer.nickName != null) {
                invitedNameText.setText(this.customer.nickName);
            }

            // 呼入连接提示
            if (!startClicked) {
                if (callState != null && callState == CallStateEnum.INCOMING_VIDEO_CALLING) {
                    connectTipsText.setText("(" + this.customer.nickName + ")：" + context.getString(R.string.txt_request_video));
                } else {
                    connectTipsText.setText("(" + this.customer.nickName + ")：" + context.getString(R.string.txt_request_audio));
                }
            }

            if (videoPriceText != null) {
            }

            // 声聊
            if (CallStateEnum.isAudioMode(callState)) {
                if (audioBgImage != null) {
                    //声聊背景图
                    audioBgPhotoUrl = customer.photo;
                    if (TextUtils.isEmpty(audioBgPhotoUrl)) {
                        imageLoader.load(R.drawable.avchat_call_bg).into(audioBgImage);
                    } else {
                        imageLoader.load(audioBgPhotoUrl)
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(this.context, 25),
                                        new CropTransformation(this.context)})
                                .into(audioBgImage);
                    }
                }
            }
        } else {
            //data error
            if (listener != null) {
                listener.hangUp();
            }
        }
    }

    /**
     * The price is parsed as a double and cast to int, which truncates toward zero: "12.9" shows
     * as 12 followed by the unit string. A null or non-numeric value throws, the exception is
     * swallowed, and the text stays unchanged.
     */
    public void setVideoPrice(String money) {
        try {
            int price = (int) Double.parseDouble(money);
            videoPriceText.setText(price + context.getString(R.string.text_account_times));
        } catch (Exception e) {

        }
    }

    public void openServiceInfo(long orderId) {
        // Does nothing until a profile has loaded. orderId is passed both as the OrderId string
        // and as the ChatId long, together with the loaded customer and its postId.
        if (customer != null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("OrderId", orderId + "");
            mBundle.putInt("atyType", 0);
            mBundle.putSerializable("CustomBean", customer);
            mBundle.putString("postId", customer.postId);
            mBundle.putBoolean("isLogout", false);
            mBundle.putLong("ChatId", orderId);
            mBundle.putString("timeLong", "0");
            LogUtil.log("timeLong：0");
            ActivityNavigator.start(context, ServiceInfoActivity.class,
                    mBundle);
        }
    }

    //发送一条对方无响应的消息
    private void notifyPeerNoResponse() {
        // Posts a call record with this user's id and type "1" in video mode or "2" otherwise.
        // Both callbacks are empty, so success and failure look the same to the caller.
        ContentRepository repository = new ContentRepository();

        LogUtil.log("peerNoResponseHandle----");

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("customerId", FolkApplication.tokenCustomerId);

        if (CallStateEnum.isVideoMode(callState)) {
            bodyMap.put("type", "1");
        } else {
            bodyMap.put("type", "2");
        }

        repository.getCallRecord(bodyMap, this, new ResultCallback<BaseUrlBean<PostingBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PostingBean> bean) {
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }
}
