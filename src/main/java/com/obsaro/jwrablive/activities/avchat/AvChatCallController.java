/*
 * Runs the in-call screen of a paid one-to-one audio or video call and meters the call against the
 * caller's wallet. The constructor parses a per-minute price and arms a 75-second answer timeout.
 * updateCallState must run next, because it binds every view and listener that later methods
 * touch. startCall then starts the chronometer, fetches the peer's profile, starts a once-a-second
 * countdown and cancels the timeout. totalWallet, affordableSeconds and remainingSeconds are
 * shared by the countdown task on a Timer thread, by recharge events from onLiveEvent and by gift
 * sends, which all move the number of seconds the wallet still covers. Video placement swaps two
 * render surfaces between a full-screen preview and a small overlay, while gifts go out as IM
 * messages whose rows in giftContainer are animated, counted per gift name and pruned after three
 * idle seconds.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.RequestManager;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.VideoQualityAdapter;
import com.obsaro.jwrablive.activities.avchat.session.CallInfo;
import com.obsaro.jwrablive.activities.avchat.constant.CallStateEnum;
import com.obsaro.jwrablive.activities.avchat.widgets.ToggleCallback;
import com.obsaro.jwrablive.activities.home.ServiceInfoActivity;
import com.obsaro.jwrablive.api.ApiService;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.SocialApi;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.EventMessage.OnLiveEventMessage;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.ChatGifdialogFragment2;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.PersonalDetailDialogFragment;
import com.obsaro.jwrablive.dialogs.RechargeTipsDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;
import com.obsaro.jwrablive.wallet.request.WalletService;
import com.obsaro.jwrablive.widgets.CustomRoundView;
import com.obsaro.jwrablive.widgets.MagicTextView;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音视频会话界面布局管理器
 */
public class AvChatCallController implements View.OnClickListener, ToggleCallback {
    // constant
    private static final int DEFAULT_SLOT_COUNT = 10;
    /**
     * What the answer-timeout task posts to timeoutHandler; the handler hangs up on any message it
     * receives without reading its what field.
     */
    private static final int MSG_TIMEOUT = 10001;
    /**
     * Sent as the "type" value in the remote extension of every gift message that sendGift builds,
     * so each one carries 9.
     */
    private static int giftType = 9;

    // data
    private View rootView;
    /**
     * Daemon timer that drives CountdownTask once a second. releaseTimers purges it and sets it to
     * null, and startCountdown schedules on it, so the countdown can only be started before that.
     */
    private Timer timer = new Timer(true);

    private CountdownTask countdownTask;

    /**
     * Repeating three-second timer for stale gift rows. startGiftCleanup replaces it on every view
     * binding, and releaseTimers cancels it.
     */
    private Timer giftTimer;


    //倒计时时间
    private TextView remainTimeView;

    /**
     * Wall-clock milliseconds captured when the countdown starts.
     */
    private long startTime;

    /**
     * Price per second, derived from the per-minute priceString. It stays 0 when that string does
     * not parse, which stops startCountdown from scheduling any countdown.
     */
    private double pricePerSecond;

    /**
     * Total seconds of call the wallet pays for, measured from the countdown's start. For example,
     * a wallet of 300 at 0.5 per second gives 600. Recharges add to it and sent gifts subtract
     * from it.
     */
    private double affordableSeconds;

    /**
     * Guards the low-balance dialog so it shows once per dip below five minutes. It becomes true
     * again when the remaining time climbs back to five minutes or more, or when a recharge event
     * arrives.
     */
    private boolean rechargeTipShown = true;
    //每分钟钱数
    private TextView priceText;
    /**
     * Set by updateCallState and read by startCall and sendGiftRequest to choose between video and
     * audio behaviour.
     */
    private CallStateEnum callState;//通话状态
    // control bar layout
    private RelativeLayout videoInfoLayout;
    private RelativeLayout acceptRootLayout;//来电时显示的布局
    private RelativeLayout requestRootLayout;//呼出时显示的布局
    private LinearLayout connectTipsLayout;


    private TextView hangUpText;
    private TextView rabNumText;//对方用户号

    private FrameLayout surfaceRootLayout; //视频显示窗口布局

    //视频或音频设置
    private CheckBox muteVideoCheckBox;
    private CheckBox localVideoCheckBox;
    private CheckBox voiceCheckBox;

    private PopupWindow qualityPopup;
    private TextView videoQualityText;
    private ListView qualityListView;
    private List<String> qualityOptions;
    private View popupView;


    //礼物信息、记时器
    private Chronometer chronometer;
    private ImageButton cameraSwitchButton;//切换前后摄像头
    private LinearLayout largePreviewLayout; //大图像显示
    private LinearLayout smallPreviewLayout; //小图像显示
    private RelativeLayout requestLaunchLayout;

    private ImageView giftButton;//送礼物
    private ImageView reportButton;
    private ImageView closeButton;
    private ImageView portraitImage;

    private String priceString;
    // state
    private double totalWallet;
    /**
     * Reduced by onLiveEvent by the event amount whenever the event reports a wallet payment.
     */
    private double walletBalance;


    /**
     * Account bound to remoteRender, the full-screen surface. It starts as the account passed to
     * startCall and trades places with localAccount on every preview swap, which keeps that
     * pairing true.
     */
    private String remoteAccount;
    /**
     * Account bound to localRender in the small overlay. It is set by setupRemoteVideo and
     * exchanged with remoteAccount on each swap.
     */
    private String localAccount;
    /**
     * Set when a report fails with error code "1". Once true, the report button only shows a
     * toast.
     */
    private boolean reported = false;
    private boolean reportedOther = false;
    /**
     * Starts true and flips on each swap, so it is true after an even number of swaps.
     * hideCameraControls swaps back only when it is false.
     */
    private boolean renderSwapped = true;


    /**
     * Peer profile filled by bindCustomer after loadPersonalDetail succeeds, and null until then.
     * Gift sending, the message builders and the follow flow all read it.
     */
    private CustomerBean customerInfo;//用户信息

    /**
     * How long an unanswered call waits before timeoutHandler hangs up: 75 000 ms.
     */
    private long timeoutMillis = 75000;
    private Timer timeoutTimer = new Timer(true);

    private RequestManager imageLoader;
    /**
     * Kept so stopTimers can cancel the pending timeout task as well as its timer.
     */
    private TimerTask timeoutTask;

    private boolean isLogout;
    private String targetCustomerId;
    private String opCustomerId;

    // 礼物
    private CommonDialogFragment reportDialog;
    private CommonDialogFragment exitDialog;
    private ChatGifdialogFragment2 giftDialog;
    private LinearLayout giftContainer;
    private GiftBounceAnimator bounceAnimator;
    private TranslateAnimation giftInAnim;//礼物进入动画
    private TranslateAnimation giftOutAnim;//礼物离开动画
    /**
     * Pool of gift row views that obtainGiftView draws from before inflating a new one.
     */
    private List<View> recycledGiftViews = new ArrayList<>();

    private boolean isActive = true;
    /**
     * Set by stopTimers. The timeout task checks it, so a task that fires after the call connected
     * posts nothing.
     */
    private boolean timedOut = false;


    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the controller. This moves the hang-up off the Timer thread.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.log("超时结束视频");
            if (callActionListener != null) {
                callActionListener.onHangUp();
            }
            stopTimers();
        }
    };

    private AvChatControls callActionListener;
    private AvChatController avChatController;
    private Context context; // activity context
    /**
     * Sends the IM messages built here. Its boolean result decides whether sendGift charges
     * locally and plays the animation.
     */
    private CallInfo messageSender;


    /**
     * Surface for localAccount, placed in the small overlay by setupRemoteVideo. remoteRender is
     * the full-screen surface for remoteAccount.
     */
    private AVChatVideoRender localRender;
    private AVChatVideoRender remoteRender;
    /**
     * Written by CountdownTask each tick as affordableSeconds minus elapsed ticks. sendGift reads
     * it for its affordability check.
     */
    private double remainingSeconds;
    /**
     * Payment trade id, set through setTradeId and sent with the hang-up request. It stays empty
     * until set.
     */
    private String tradeId = "";
    // 倒计时已经过的秒数
    int elapsedSeconds = 0;
    // 超出三分钟余量部分的金额
    public double overReserveAmount;

    // construct
    public AvChatCallController(Context context, View rootView, AvChatControls callActionListener, AvChatController avChatController,
                                final CallInfo messageSender, double totalWallet, String priceString, String opCustomerId,
                                RequestManager imageLoader) {
        this.rootView = rootView;
        this.callActionListener = callActionListener;
        this.avChatController = avChatController;
        this.context = context;
        this.messageSender = messageSender;
        this.priceString = priceString;
        this.totalWallet = totalWallet;
        this.opCustomerId = opCustomerId;
        this.imageLoader = imageLoader;

        // Both render surfaces are created up front. This lets startCall and setupRemoteVideo bind
        // accounts to them, and lets the swap logic move them between preview layouts.
        this.localRender = new AVChatVideoRender(context);
        this.remoteRender = new AVChatVideoRender(context);
        this.exitDialog = CommonDialogFragment.newInstance(context.getString(R.string.txt_video_end), "2", "");

        // Price parsing has to come first so the countdown has a rate. Because the timeout starts
        // here, an unanswered call hangs up 75 s after construction unless startCall,
        // setupRemoteVideo or onCloseSession stops it.
        parsePricePerSecond();
        startTimeoutTimer();
    }

    /**
     * 等待视频接听
     */
    private void startTimeoutTimer() {
        // Arms a one-shot task on timeoutTimer. stopTimers cancels that Timer, and a cancelled
        // java.util.Timer rejects new tasks, so this can arm only once per controller.
        LogUtil.log("开始计时间");
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                if (!timedOut)
                    timeoutHandler.sendEmptyMessage(MSG_TIMEOUT);
            }
        };
        timeoutTimer.schedule(timeoutTask, timeoutMillis);
    }

    /**
     * Stops only the answer timeout, not the countdown or gift timers. timedOut is set first so a
     * task already running skips its message, and exceptions from cancelling are swallowed.
     */
    public void stopTimers() {
        timedOut = true;
        LogUtil.log("结束计时");
        try {
            if (timeoutTimer != null) timeoutTimer.cancel();
            if (timeoutTask != null) timeoutTask.cancel();
        } catch (Exception e) {
        }
    }


    //计算每分钟钱数
    private void parsePricePerSecond() {
        // The price string is per minute, so "30" gives 30 / 60 = 0.5 per second. A non-numeric
        // string leaves pricePerSecond at 0.
        try {
            pricePerSecond = Double.parseDouble(priceString) / 60;
        } catch (Exception e) {
        }
    }


    /**
     * Runs every three seconds on the Timer thread, starting at once. It scans the gift rows in
     * order and removes the first one whose head-image timestamp is at least 3000 ms old, so at
     * most one row leaves per tick. The timestamp is the Long that showGiftAnimation stores on
     * each new gift or repeat.
     */
    private void startGiftCleanup() {
        TimerTask giftTimerTask = new TimerTask() {
            @Override
            public void run() {
                int count = giftContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View rootView = giftContainer.getChildAt(i);
                    CustomRoundView crvHeadImage = ((CustomRoundView) rootView.findViewById(R.id.crvheadimage));
                    long lastTime = (Long) crvHeadImage.getTag();
                    if (System.currentTimeMillis() - lastTime >= 3000) {
                        removeGiftAt(i);
                        break;
                    }
                }
            }
        };
        // loadAnimations calls this on every updateCallState, so the previous timer is cancelled
        // to keep a single cleanup loop running.
        if (giftTimer != null) giftTimer.cancel();
        giftTimer = new Timer(true);
        giftTimer.schedule(giftTimerTask, 0, 3000);
    }

    // view logic
    public void updateCallState(CallStateEnum callState) {
        // Views and listeners are looked up again on each state change, which also reloads the
        // gift animations and restarts the cleanup timer. Outgoing calls show the request layout
        // with connection tips and incoming calls show the accept layout. AUDIO only logs and
        // leaves visibility as it was.
        this.callState = callState;
        bindViews();//同时获取布局中组件
        bindListeners();
        switch (callState) {
            case OUTGOING_VIDEO_CALLING:
                acceptRootLayout.setVisibility(View.GONE);
                requestRootLayout.setVisibility(View.VISIBLE);
                connectTipsLayout.setVisibility(View.VISIBLE);
                break;
            case INCOMING_VIDEO_CALLING:
                acceptRootLayout.setVisibility(View.VISIBLE);
                requestRootLayout.setVisibility(View.GONE);
                break;
            case OUTGOING_AUDIO_CALLING:
                acceptRootLayout.setVisibility(View.GONE);
                requestRootLayout.setVisibility(View.VISIBLE);
                connectTipsLayout.setVisibility(View.VISIBLE);
                break;
            case INCOMING_AUDIO_CALLING:
                acceptRootLayout.setVisibility(View.VISIBLE);
                requestRootLayout.setVisibility(View.GONE);
                break;
            case AUDIO:
                LogUtil.log(AvChatCallController.class.getName() + "，成功建立语音通话");
                break;
            default:
                break;
        }
    }

    /**
     * Plain view lookups on rootView. Every later method assumes these fields were set here, so
     * none of them works before the first updateCallState.
     */
    private void bindViews() {
        giftContainer = (LinearLayout) rootView.findViewById(R.id.llgiftcontent);
        acceptRootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_accept_root);
        requestRootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_request_root);
        hangUpText = (TextView) rootView.findViewById(R.id.txt_invited_hang_up);
        muteVideoCheckBox = (CheckBox) rootView.findViewById(R.id.avchat_video_mute);
        largePreviewLayout = (LinearLayout) rootView.findViewById(R.id.large_size_preview_request);
        smallPreviewLayout = (LinearLayout) rootView.findViewById(R.id.small_size_preview_request);
        requestLaunchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_request_launch_root);
        surfaceRootLayout = (FrameLayout) rootView.findViewById(R.id.fl_video_request_surface_root);
        closeButton = (ImageView) rootView.findViewById(R.id.imgBtn_online_close);
        portraitImage = (ImageView) rootView.findViewById(R.id.img_online_portrait);
        voiceCheckBox = (CheckBox) rootView.findViewById(R.id.cb_online_voice);
        giftButton = (ImageView) rootView.findViewById(R.id.imgBtn_online_gift);
        reportButton = (ImageView) rootView.findViewById(R.id.imgBtn_online_report);
        connectTipsLayout = (LinearLayout) rootView.findViewById(R.id.ll_connect_tips);
        localVideoCheckBox = (CheckBox) rootView.findViewById(R.id.imgBtn_open_local_video);
        cameraSwitchButton = (ImageButton) rootView.findViewById(R.id.imgBtn_online_camera_xz_request);
        remainTimeView = (TextView) rootView.findViewById(R.id.txt_remain_time);
        // The remaining-seconds label is visible only when the app-wide AppConfig.showRemainTime
        // flag is set, but the countdown updates its text either way.
        if (AppConfig.showRemainTime) {
            remainTimeView.setVisibility(View.VISIBLE);
        } else {
            remainTimeView.setVisibility(View.GONE);
        }
        chronometer = (Chronometer) rootView.findViewById(R.id.chronometer_request);
        videoInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_request_video_info);
        //每分钟钱数
        priceText = (TextView) rootView.findViewById(R.id.txt_request_video_price);
        //对方用户号
        rabNumText = (TextView) rootView.findViewById(R.id.txt_av_rab_num_request);
        videoQualityText = (TextView) rootView.findViewById(R.id.txt_video_quality);
        // Reached on every binding, so the animations and the gift cleanup timer are recreated
        // with each state change.
        loadAnimations();
    }

    /**
     * giftInAnim and giftOutAnim are loaded here, while removeGiftAt loads its own copy of
     * gift_out for each row it removes.
     */
    private void loadAnimations() {
        giftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        giftOutAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_out);
        bounceAnimator = new GiftBounceAnimator();
        startGiftCleanup();
    }

    /**
     * Click handling for every plain button goes through onClick, matched by view id.
     */
    private void bindListeners() {
        hangUpText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);
        smallPreviewLayout.setOnClickListener(this);
        videoQualityText.setOnClickListener(this);

        // The checked value is ignored and each change calls a toggle. The box and the call's mute
        // state therefore stay matched only while every change passes through this listener.
        muteVideoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (callActionListener != null)
                    callActionListener.toggleMute();
            }
        });

        localVideoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (callActionListener != null)
                    callActionListener.toggleLocalVideo();
            }
        });

        voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Flips speaker output based on what the engine reports right now, not on the
                // box's checked state.
                AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
            }
        });
    }

    private void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onStatusChanged(boolean isPauseVideo, boolean isLocalVideoOpen, boolean isMute) {
    }


    /**
     * Starts the metered part of the call for the given peer account. Profile loading runs
     * asynchronously and hangs up on an empty account, but the countdown still starts. stopTimers
     * then cancels the answer timeout.
     */
    public void startCall(String callOrReceiveAccount) {
        if (chronometer != null) {
            chronometer.start();
            videoInfoLayout.setVisibility(View.VISIBLE);
        }
        this.remoteAccount = callOrReceiveAccount;
        this.targetCustomerId = callOrReceiveAccount;
        loadPersonalDetail(); // 异步获取远程用户个人信息
        startCountdown();
        stopTimers();
        if (requestLaunchLayout != null)
            requestLaunchLayout.setVisibility(View.GONE);

        connectTipsLayout.setVisibility(View.GONE);
        // For video, local sending is muted first, and the peer's stream is bound to remoteRender
        // and shown full screen. The local camera surface is placed separately by
        // setupRemoteVideo.
        if (CallStateEnum.isVideoMode(this.callState)) {//视频通话时
            localVideoCheckBox.setVisibility(View.VISIBLE);
            showVideoTip();
            AVChatManager.getInstance().muteLocalVideo(true);  // 先不传视频数据
            AVChatManager.getInstance().setupVideoRender(callOrReceiveAccount, remoteRender, false, 2);
            addLargePreview(this.remoteRender);
            if (surfaceRootLayout != null)
                surfaceRootLayout.setVisibility(View.VISIBLE); // 显示出视频窗口布局
            videoQualityText.setVisibility(View.VISIBLE); //显示视频质量
        } else if (CallStateEnum.isAudioMode(callState)) {
            LogUtil.log("声聊呼叫端通话界面控制");
            // Audio calls flip the speaker relative to its current state instead of setting a
            // fixed value.
            AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
            if (surfaceRootLayout != null)
                surfaceRootLayout.setVisibility(View.GONE); // 隐藏视频窗口布局
            localVideoCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频提示
     */
    private void showVideoTip() {
        // The length argument 0 is overridden on the next line by a 10 000 ms duration.
        TSnackbar snackbar = TSnackbar.make(rootView, R.string.txt_video_male_tips, 0);
        snackbar.setDuration(10000);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#f5e99a"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.GRAY);
        snackbar.show();
    }

    /**
     * A View can have only one parent, so the surface is detached before addView; without that,
     * re-adding it after a swap would throw. The size is set after addView because a surface
     * created in code only gets layout params once the LinearLayout assigns them.
     */
    private void addLargePreview(SurfaceView largeSurfaceView) {
        if (largeSurfaceView.getParent() != null) {
            ((ViewGroup) largeSurfaceView.getParent()).removeView(largeSurfaceView);
        }
        largePreviewLayout.addView(largeSurfaceView);
        // 手动调整渲染窗口尺寸为全屏
        largeSurfaceView.getLayoutParams().width = ScreenUtil.getScreenWidth(context); // 渲染窗口宽度
        largeSurfaceView.getLayoutParams().height = ScreenUtil.getScreenHeight(context);  // 渲染窗口高度
        // Keeps the full-screen surface below the media-overlay surface used for the small
        // preview.
        largeSurfaceView.setZOrderMediaOverlay(false);
    }

    /**
     * Binds the given account to localRender, records it as localAccount and parks that surface,
     * hidden, in the small preview; showCameraControls later makes it visible. It also cancels the
     * answer timeout and hides the connection tips.
     */
    public void setupRemoteVideo(String callOrReceiveAccount) {
        stopTimers();
        connectTipsLayout.setVisibility(View.GONE);
        localAccount = callOrReceiveAccount;
        AVChatManager.getInstance().setupVideoRender(callOrReceiveAccount, localRender, false, 2);
        moveToSmallPreview(localRender);
    }

    /**
     * Both the surface and its container are hidden here, so nothing appears until
     * showCameraControls. setZOrderMediaOverlay(true) lets this surface draw above the full-screen
     * one.
     */
    private void moveToSmallPreview(SurfaceView smallSurfaceView) {
        if (requestLaunchLayout != null)
            requestLaunchLayout.setVisibility(View.GONE);
        if (surfaceRootLayout != null)
            surfaceRootLayout.setVisibility(View.VISIBLE);
        if (smallSurfaceView.getParent() != null) { // 将本地窗口从原来的parent中移除，用于设置到小窗口中显示
            ((ViewGroup) smallSurfaceView.getParent()).removeView(smallSurfaceView);
        }
        if (smallPreviewLayout != null) {
            smallPreviewLayout.addView(smallSurfaceView);
            smallSurfaceView.setVisibility(View.GONE);
            smallPreviewLayout.setVisibility(View.GONE);
        }
        smallSurfaceView.setZOrderMediaOverlay(true);
    }

    /**
     * Called after each swap, from onClick and from hideCameraControls, so renderSwapped tracks
     * the parity of the swap count.
     */
    private void toggleRenderOrder() {
        this.renderSwapped = !this.renderSwapped;
    }

    /**
     * Unbinds both accounts first so neither surface is attached to two streams, then rebinds them
     * crosswise. With peer A on remoteRender and self B on localRender, swapRenders(B, A) finds B
     * equal to localAccount and gives B remoteRender and A localRender. The caller then exchanges
     * the two account fields, so the next call, swapRenders(A, B), restores the original layout.
     */
    private void swapRenders(String remoteActAccount, String localActAccount) {
        LogUtil.log(remoteActAccount + "----大小图像显示切换------" + localActAccount);
        AVChatManager.getInstance().setupVideoRender(remoteActAccount, null, false, 0);
        AVChatManager.getInstance().setupVideoRender(localActAccount, null, false, 0);

        AVChatVideoRender src1, src2;
        if (remoteActAccount.equals(localAccount)) {
            src1 = remoteRender;
            src2 = localRender;
        } else {
            src1 = localRender;
            src2 = remoteRender;
        }
        AVChatManager.getInstance().setupVideoRender(remoteActAccount, src1, false, 2);
        AVChatManager.getInstance().setupVideoRender(localActAccount, src2, false, 2);
    }

    /**
     * 显示摄像控制按钮
     */
    public void showCameraControls() {
        // Shows the local camera surface in the small preview, together with the camera switch
        // button.
        cameraSwitchButton.setVisibility(View.VISIBLE);
        localRender.setVisibility(View.VISIBLE);
        smallPreviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏摄像控制按钮
     */
    public void hideCameraControls() {
        // Hides the camera switch, the local surface and its container together.
        cameraSwitchButton.setVisibility(View.GONE);
        localRender.setVisibility(View.GONE);
        smallPreviewLayout.setVisibility(View.GONE);
        // When renderSwapped is false, meaning after an odd number of swaps, it swaps once more
        // and exchanges the account fields. The arrangement then returns to the one startCall and
        // setupRemoteVideo set up. Any exception from the swap is swallowed.
        if (!renderSwapped) {
            try {//隐藏时，把大图像显示本地摄像头
                swapRenders(localAccount, remoteAccount);
                toggleRenderOrder();
                String remoteTemp = remoteAccount;
                remoteAccount = localAccount;
                localAccount = remoteTemp;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 超时关闭计时器
     */
    public void onCloseSession(int closeCode) {
        // The close code is ignored. Closing the session only cancels the answer timeout and
        // leaves the countdown and gift timers to releaseTimers.
        stopTimers();
    }

    /**
     * Ends the countdown and the gift cleanup. The countdown Timer is only purged and dropped, and
     * the answer timeout is stopped separately by stopTimers.
     */
    public void releaseTimers() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }

        if (timer != null) {
            timer.purge();
            timer = null;
        }

        if (giftTimer != null) {
            giftTimer.cancel();
            giftTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_invited_hang_up://挂断操作
                if (callActionListener != null) {
                    callActionListener.onHangUp();
                }
                // Besides the listener's own hang-up, this clears the app-wide live flag and
                // reports the end to the server with the current tradeId.
                FolkApplication.isLive = false;
                sendHangUpRequest();
                break;
            case R.id.img_online_portrait://显示个人资料
                // A snapshot of the peer's stream is taken on every portrait tap, before the
                // profile dialog opens.
                AVChatManager.getInstance().takeSnapshot(this.targetCustomerId); // 截图
                showPersonalDetail();
                break;
            case R.id.imgBtn_online_report://举报
                // Either flag blocks a new report with its own toast. In this class reported is
                // set only by reportUser.
                if (reported) {
                    ToastUtil.show(context, StringUtils2.getString(context, R.string.txt_you_have_report));
                } else if (reportedOther) {
                    ToastUtil.show(context, StringUtils2.getString(context, R.string.txt_you_have_report_other));
                } else {
                    showReportDialog();
                }
                break;
            case R.id.imgBtn_online_gift://礼物
                showGiftDialog();
                break;
            case R.id.imgBtn_online_camera_xz_request: // 切换前后置
                if (callActionListener != null)
                    callActionListener.switchCamera();
                break;
            case R.id.small_size_preview_request://镜头切换，本地摄像头和客户视频互换
                LogUtil.log("大小图像显示切换");
                // The swap needs both accounts, so it does nothing until setupRemoteVideo has set
                // localAccount. The account fields are exchanged and the toggle flipped even when
                // swapRenders throws.
                if (this.remoteAccount != null && this.localAccount != null) {
                    try {
                        swapRenders(localAccount, remoteAccount);
                    } catch (Exception e) {
                    }
                    String remoteTemp = remoteAccount;
                    remoteAccount = localAccount;
                    localAccount = remoteTemp;
                    toggleRenderOrder();
                }
                break;
            case R.id.imgBtn_online_close:
                showExitDialog();
                break;
            case R.id.txt_video_quality://调节视频分辨率
                showQualityPopup(videoQualityText);
                break;
        }
    }

    /**
     * 选择视频清晰度
     */
    private void showQualityPopup(View v) {
        // The popup and its two-item list are built once and reused. Its width is a fixed 240 px
        // and its height wraps the content.
        if (qualityPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.layout_pop_video_quality, null);
            qualityListView = (ListView) popupView.findViewById(R.id.lv_video_quality);
            qualityOptions = new ArrayList<>();
            qualityOptions.add("清晰");
            qualityOptions.add("流畅");
            VideoQualityAdapter qualityAdapter = new VideoQualityAdapter(context, qualityOptions);
            qualityListView.setAdapter(qualityAdapter);

            int popWindowWidth = 240;
            int popWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            qualityPopup = new PopupWindow(popupView, popWindowWidth, popWindowHeight);
        }

        qualityPopup.setFocusable(true);
        qualityPopup.setOutsideTouchable(true);//设置点击popup外则消失
        // Making the popup focusable and giving it a background drawable lets outside touches
        // dismiss it.
        qualityPopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // xPos is computed only for the log line. The popup opens below the anchor, shifted 50 px
        // left of the anchor's left edge.
        int xPos = wm.getDefaultDisplay().getWidth() / 2 - qualityPopup.getWidth() / 2;
        LogUtil.log("xPos:" + xPos);
        qualityPopup.showAsDropDown(v, -50, 0);

        // The item listener is reassigned on every show. "清晰" sets key_video_quality to 0 and
        // sends message type "5"; "流畅" sets it to 1 and sends "6". The parameters are applied
        // after the label changes, and then the popup closes.
        qualityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AVChatParameters parameters = new AVChatParameters();
                String qualityTxt = qualityOptions.get(position);
                if ("清晰".equals(qualityTxt)) {
                    LogUtil.log("切换到默认分辨率");
                    parameters.setInteger("key_video_quality", 0);
                    sendQualityMessage("5");
                    videoQualityText.setText(R.string.txt_video_quality_default); //显示视频质量
                } else if ("流畅".equals(qualityTxt)) {
                    LogUtil.log("切换到低分辨率");
                    parameters.setInteger("key_video_quality", 1);
                    sendQualityMessage("6");
                    videoQualityText.setText(R.string.txt_video_quality_low); //显示视频质量
                }
                AVChatManager.getInstance().setParameters(parameters);
                if (qualityPopup != null)
                    qualityPopup.dismiss();
            }
        });
    }

    /**
     * Has to be set before the user hangs up for the cancel request to carry it.
     */
    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    /**
     * 结束服务
     */
    private void sendHangUpRequest() {
        // A null or empty tradeId becomes "", so the request map always holds a non-null tradeId.
        // sceneId is fixed at "1", and the server's reply is ignored on both success and failure.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("customerId", FolkApplication.tokenCustomerId);
        if (!TextUtils.isEmpty(tradeId)) {
        } else {
            tradeId = "";
        }
        parameterMap.put("tradeId", tradeId);
        parameterMap.put("sceneId", "1");
        parameterMap.put("opCustomerId", opCustomerId);
        new SocialApi().cancelMaleVideo(parameterMap, this, new ResultCallback<BaseUrlBean<PostingBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PostingBean> result) {
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Stops only the on-screen clock; the billing countdown keeps running.
     */
    public void pauseChronometer() {
        if (chronometer != null) {
            chronometer.stop();
        }
    }

    /**
     * 举报对方
     */
    private void showReportDialog() {
        // The dialog is created once and cannot be dismissed by back or an outside touch. Its
        // confirm callback is set again on every open, after show.
        if (reportDialog == null)
            reportDialog = CommonDialogFragment.newInstance(StringUtils2.getString(context, R.string.txt_report_other_confirm),
                    "2", "");

        if (reportDialog != null && !reportDialog.isAdded())
            reportDialog.show(((Activity) context).getFragmentManager(), "mReportDialogFra");

        reportDialog.setCancelable(false);
        reportDialog.setCallback(new CommonDialogFragment.Callback2() {
            @Override
            public void onConfirm() {
                reportUser();
            }

            @Override
            public void onCancel(String feedsId, String uuid) {
            }
        });
    }


    /**
     * Success only takes a snapshot of the peer. Failure always toasts the server's message, and
     * only error code "1" marks the user as already reported. Exceptions thrown while starting the
     * request are printed and swallowed.
     */
    private void reportUser() {
        try {
            new ReportApi().report(FolkApplication.tokenCustomerId, this.targetCustomerId, "", this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    AVChatManager.getInstance().takeSnapshot(targetCustomerId); // 截图
                }

                @Override
                public void onFailure(String errCode, String errorMessage) {
                    if ("1".equals(errCode)) {
                        reported = true;
                    }
                    ToastUtil.show(context, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Computes the seconds covered: a wallet of 300 at 0.5 per second gives 600. It then schedules
     * a tick every 1000 ms after an initial 1000 ms delay. With pricePerSecond at 0 no task is
     * scheduled and the call is not metered, although the gift button still appears.
     */
    private void startCountdown() {
        giftButton.setVisibility(View.VISIBLE);
        Date date = new Date();
        startTime = date.getTime();
        if (pricePerSecond != 0) {
            affordableSeconds = totalWallet / pricePerSecond;
            countdownTask = new CountdownTask();
            timer.schedule(countdownTask, 1000, 1000);
        }
    }

    /**
     * Each tick runs on the countdown Timer's thread. Only the label update is posted to the UI
     * thread; the dialog and the hang-up are issued from the timer thread itself.
     */
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            //一秒钟执行一次，累加数据并刷新剩余时间
            elapsedSeconds++;
            // Time left is always recomputed from affordableSeconds minus the ticks so far.
            // Recharges and gifts change affordableSeconds and are picked up on the next tick.
            remainingSeconds = affordableSeconds - (elapsedSeconds);
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    remainTimeView.setText("" + remainingSeconds);
                }
            });
            // Below five minutes the recharge tip shows once, giving whole minutes minus one, so
            // 299 s gives 4 - 1 = 3. At 60 s or less the listener hangs up and releaseTimers
            // cancels this task, so no further tick runs.
            if (remainingSeconds < 5 * 60) {
                if (rechargeTipShown) {
                    rechargeTipShown = false;
                    RechargeTipsDialogFragment dialog = new RechargeTipsDialogFragment();
                    dialog.setCancelable(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("content", String.format(context.getResources()
                            .getString(R.string.wdlive_less_content), ((int) (remainingSeconds / 60)) - 1 + ""));
                    dialog.setArguments(bundle);
                    if (dialog != null && !dialog.isAdded())
                        dialog.show(((Activity) context).getFragmentManager(), "RechargeTipsDialogFragment");
                }
                if (remainingSeconds <= 60) {
                    LogUtil.log("----------listener.onHangUp------------");
                    if (callActionListener != null) {
                        callActionListener.onHangUp();
                    }
                    releaseTimers();
                }
            } else {
                // Reached whenever the remaining time is five minutes or more, for example after a
                // recharge raised it, which allows the tip to show again on the next dip.
                rechargeTipShown = true;
            }
            // 计算超出部分的金额
            overReserveAmount = (remainingSeconds - 3 * 60) * pricePerSecond;
        }
    }


    /**
     * 更新钱数，确保IM回调后提示用户
     */
    public void onLiveEvent(OnLiveEventMessage liveEventMessage) {
        // The event's money is parsed, so a non-numeric amount throws out of this method after
        // isLogout is stored. A positive amount raises totalWallet and adds its seconds to
        // affordableSeconds: 60 at 0.5 per second adds 120 s, which the next tick picks up. The
        // tip flag is reset on every event.
        isLogout = liveEventMessage.isLogout();
        String money = liveEventMessage.getMoney();
        double moneyChange = Double.parseDouble(money);
        if (liveEventMessage.iswbPay()) {
            walletBalance = walletBalance - moneyChange;
        }
        LogUtil.logWithTag("liveEventMessage" + moneyChange, this);
        if (moneyChange > 0) {
            totalWallet = (totalWallet + moneyChange);
            LogUtil.log("收到充值回调：mTotalWallet---" + totalWallet + "---money---" + moneyChange + "---mMinPrice--" +
                    pricePerSecond);
            affordableSeconds += moneyChange / pricePerSecond;
        }
        rechargeTipShown = true;
    }

    /**
     * The call type sent with a gift is "1" for video and "2" for anything else. Exceptions while
     * starting the request are printed and ignored, and sendGift never sees the outcome.
     */
    private void sendGiftRequest(GiftBean giftBean) {
        String callType = CallStateEnum.isVideoMode(this.callState) ? "1" : "2";
        try {
            new WalletService().sendGift(giftBean.id, giftBean.giftName,
                    FolkApplication.tokenCustomerId, customerInfo.customerId, callType, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示礼物列表
    private void showGiftDialog() {
        // The dialog is reused and its listener is reattached on every open. Selecting a gift
        // closes the dialog before sending.
        if (giftDialog == null) {
            giftDialog = ChatGifdialogFragment2.newInstance("", 1);
        }

        giftDialog.setOnGiftSelectedListener(new ChatGifdialogFragment2.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftBean giftBean) {
                if (giftDialog != null && giftDialog.isAdded())
                    giftDialog.dismiss();
                sendGift(giftBean);
            }
        });
        if (giftDialog != null && !giftDialog.isAdded())
            giftDialog.show(((Activity) context).getFragmentManager(), "");
    }

    //发送礼物
    private void sendGift(final GiftBean giftBean) {
        // A non-numeric price throws here. If the gift would leave 180 s or less, only a limit
        // toast shows and nothing is sent. For example, 500 s left and a price of 200 at 0.5 per
        // second gives 500 - 400 = 100, which is refused.
        double price = Double.parseDouble(giftBean.giftPrice);
        // This deduction lasts only until the next countdown tick recomputes remainingSeconds. The
        // lasting charge is made on affordableSeconds once the message is sent.
        remainingSeconds -= price / pricePerSecond;
        if (remainingSeconds <= (3 * 60)) {
            ToastUtil.show(context, context.getString(R.string.txt_money_limit));
            return;
        }
        // The message goes to targetCustomerId as a custom gift attachment, with history, roaming
        // and unread counts off and a push payload of type "2".
        GiftAttachment customAttachment = new GiftAttachment("gift", giftBean.id);
        IMMessage message = MessageBuilder.createCustomMessage(targetCustomerId, SessionTypeEnum.P2P,
                "[礼物]", customAttachment);
        message.setRemoteExtension(giftRemoteExtension(giftBean.id, giftBean.giftPrice));

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableUnreadCount = false;
        message.setConfig(config);
        Map<String, Object> pushPayload = new HashMap<String, Object>();
        pushPayload.put("MsgType", "2");
        message.setPushPayload(pushPayload);
        // Checked after the message is built; the push text and the server request below both need
        // the peer's names and id.
        if (customerInfo == null) {
            ToastUtil.show(context, context.getString(R.string.txt_send_gift_failed));
            return;
        }
        // The server gift request is made before the IM send and regardless of its result. The
        // local charge and the animation below happen only when the IM send succeeds.
        sendGiftRequest(giftBean);

        if (!TextUtils.isEmpty(customerInfo.remarkName)) {
            message.setPushContent(String.format(StringUtils2.getString(context, R.string.live_send_pay_tips), customerInfo.remarkName, giftBean.giftName + " (-" + giftBean.giftPrice));
        } else {
            message.setPushContent(String.format(StringUtils2.getString(context, R.string.live_send_pay_tips), customerInfo.nickName, giftBean.giftName + " (-" + giftBean.giftPrice));
        }

        if (messageSender.sendMessage(message)) {
            LogUtil.log("send gift success");
            // The price is truncated to an int before charging. For example, "9.9" removes 9 from
            // the wallet and 9 / pricePerSecond seconds of time.
            int price4gift = (int) Double.parseDouble(giftBean.giftPrice);
            affordableSeconds -= (price4gift) / pricePerSecond;
            totalWallet -= price4gift;
            // The animation label falls back from the remark name to the nickname, then to an
            // empty string.
            String remarkName = customerInfo.remarkName;
            if (TextUtils.isEmpty(remarkName)) {
                remarkName = customerInfo.nickName;
            }
            if (TextUtils.isEmpty(remarkName)) {
                remarkName = "";
            }
            showGiftAnimation(giftBean, remarkName);
        }
    }


    /**
     * Rows are keyed by gift name through the view tag, so a repeated gift bumps its counter
     * instead of adding a row. The head image's tag holds the last-shown time that
     * startGiftCleanup reads, and giftNum's tag holds the count.
     */
    private void showGiftAnimation(final GiftBean information, String remarkName) {
        final String giftName = information.giftName;
        View rootView = giftContainer.findViewWithTag(giftName);
        if (rootView == null) {
            int childCount = giftContainer.getChildCount();
            // With three or more rows, the older of the first two is removed to make room. The
            // removal waits for the out animation, so the new row is added before the old one
            // leaves.
            if (childCount > 2) {
                View view1 = giftContainer.getChildAt(0);
                CustomRoundView crvHeadImage = ((CustomRoundView) view1.findViewById(R.id.crvheadimage));
                long time1 = (Long) crvHeadImage.getTag();
                CustomRoundView crvHeadImage2 = ((CustomRoundView) giftContainer.getChildAt(1).findViewById(R.id.crvheadimage));
                long time2 = (Long) crvHeadImage2.getTag();
                //把之前时间比较久的移除掉
                if (time1 > time2) {
                    removeGiftAt(1);
                } else {
                    removeGiftAt(0);
                }
            }

            rootView = obtainGiftView();
            rootView.setTag(giftName);
            CustomRoundView crvHeadImage = ((CustomRoundView) rootView.findViewById(R.id.crvheadimage));
            ImageView imgGiftPic = (ImageView) rootView.findViewById(R.id.img_gift_pic);
            LinearLayout llBg = (LinearLayout) rootView.findViewById(R.id.ll_bg);
            TextView txtUserName = (TextView) rootView.findViewById(R.id.txt_user_name);
            TextView txtGiftName = (TextView) rootView.findViewById(R.id.txt_gift_name);
            txtUserName.setText(remarkName);
            txtGiftName.setText("你给" + remarkName + "赠送了礼物" + information.giftName);
            // The gift picture is read from its local file path. If that decodes to null, the
            // bundled default gift drawable is used instead.
            Bitmap sourcePic = BitmapFactory.decodeFile(information.nativePath);
            if (sourcePic == null) {
                sourcePic = BitmapFactory.decodeResource(context.getResources(), com.obsaro.jwrablive.R.drawable.ic_gift_animation);
            }
            imgGiftPic.setImageBitmap(sourcePic);
            final MagicTextView giftNum = (MagicTextView) rootView.findViewById(R.id.giftNum);
            giftNum.setText("x1");
            crvHeadImage.setTag(System.currentTimeMillis());
            giftNum.setTag(1);

            giftContainer.addView(rootView);
            giftContainer.invalidate();

            // The background slides in from -500 px over 500 ms. The picture fades in and slides
            // the same distance starting 300 ms later, so the set ends at 800 ms.
            ObjectAnimator translate1 = ObjectAnimator.ofFloat(llBg, "translationX", -500, 0);
            translate1.setDuration(500);

            ObjectAnimator transPic = ObjectAnimator.ofFloat(imgGiftPic, "alpha", 0f, 1f);
            ObjectAnimator translate2 = ObjectAnimator.ofFloat(imgGiftPic, "translationX", -500, 0);
            transPic.setStartDelay(300);
            translate2.setStartDelay(300);
            transPic.setDuration(500);
            translate2.setDuration(500);

            AnimatorSet inAnimator = new AnimatorSet();
            inAnimator.play(translate1).with(transPic).with(translate2);
            inAnimator.start();

            // The listener still catches the end even though it is added after start, because the
            // set runs over later frames. When the set ends, the counter gets its bounce.
            inAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    bounceAnimator.animateBounce(giftNum);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        } else {
            // A repeat of a gift already on screen adds one to the count tag, so "x2" becomes
            // "x3". It also refreshes the timestamp, so cleanup keeps the row for another three
            // seconds.
            CustomRoundView crvHeadImage = ((CustomRoundView) rootView.findViewById(R.id.crvheadimage));
            MagicTextView giftNum = (MagicTextView) rootView.findViewById(R.id.giftNum);
            int giftCount = ((Integer) giftNum.getTag()) + 1;
            giftNum.setText("x" + giftCount);
            giftNum.setTag(giftCount);
            crvHeadImage.setTag(System.currentTimeMillis());
            bounceAnimator.animateBounce(giftNum);
        }
    }


    /**
     * One instance is shared by all rows, so a new bounce on any row ends the bounce still running
     * on another.
     */
    public class GiftBounceAnimator {
        private Animator currentAnimator = null;

        public GiftBounceAnimator() {
            super();
        }

        /**
         * The previous animation loses its listeners and is ended, which jumps its view to the
         * final scale. Then a new 200 ms scale through 2.2, 0.8 and 1.0 on both axes starts, using
         * an overshoot interpolator.
         */
        public void animateBounce(final View giftNumView) {
            if (currentAnimator != null) {
                currentAnimator.removeAllListeners();
                currentAnimator.end();
                currentAnimator.cancel();
            }
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(giftNumView, "scaleX", new float[]{2.2f, 0.8f, 1.0f});
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(giftNumView, "scaleY", new float[]{2.2f, 0.8f, 1.0f});
            AnimatorSet animSetXY = new AnimatorSet();
            currentAnimator = animSetXY;
            animSetXY.setDuration(200);
            animSetXY.setInterpolator(new OvershootInterpolator());
            animSetXY.playTogether(anim1, anim2);
            animSetXY.start();
        }
    }

    /**
     * Takes the first recycled view when one exists. Otherwise it inflates item_gift with
     * wrap-content size and a 10 px top margin.
     */
    private View obtainGiftView() {
        View convertView = null;
        if (recycledGiftViews.size() > 0) {
            convertView = recycledGiftViews.get(0);
            recycledGiftViews.remove(convertView);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 10;
            convertView.setLayoutParams(params);
            giftContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    recycledGiftViews.add(v);
                }
            });
        }
        return convertView;
    }

    /**
     * Can be called from the cleanup Timer thread, so starting the animation is posted to the UI
     * thread. The view is captured at call time and leaves the container only when its out
     * animation ends, and an index with no child does nothing.
     */
    private void removeGiftAt(final int index) {
        final View v = giftContainer.getChildAt(index);
        if (v == null) return;
        final Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.gift_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftContainer.removeView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    v.startAnimation(outAnim);
                }
            });
        }
    }

    /**
     * 礼物消息内容
     */
    private Map<String, Object> giftRemoteExtension(String giftId, String giftPrice) {
        // Marks the message as paid, with type giftType, and carries the gift id and price strings
        // exactly as they appear in the GiftBean.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isPay", "1");
        map.put("type", giftType + ""); //9
        map.put("giftId", giftId);
        map.put("giftPrice", giftPrice);
        return map;
    }


    /**
     * Builds a plain text message to customerInfo.customerId, so customerInfo has to be set. The
     * type string becomes the push payload's MsgType, and history, roaming and unread counts are
     * off.
     */
    protected IMMessage buildCustomMessage(String content, String type) {
        IMMessage message = MessageBuilder.createTextMessage(customerInfo.customerId, SessionTypeEnum.P2P, content);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableUnreadCount = false;
        message.setConfig(config);

        Map<String, Object> pushPayload = new HashMap<String, Object>();
        pushPayload.put("MsgType", type); //	消息类型 1：聊天 2：礼物 3：关注
        message.setPushPayload(pushPayload);
        return message;
    }

    /**
     * 发送付费提示消息
     */
    private void sendPayNotice(String payNoticeTxt, String giftName, String price) {
        // The content is set twice: first to giftName through the builder, then replaced by
        // payNoticeTxt. The push text uses the remark name when present, else the nickname, and
        // the extension marks the message as unpaid, type "1", from video.
        IMMessage message = buildCustomMessage(giftName, "2");
        message.setContent(payNoticeTxt);
        if (!TextUtils.isEmpty(customerInfo.remarkName)) {
            message.setPushContent(String.format(StringUtils2.getString(context, R.string.live_send_pay_tips), customerInfo.remarkName, giftName + " (-" + price));
        } else {
            message.setPushContent(String.format(StringUtils2.getString(context, R.string.live_send_pay_tips), customerInfo.nickName, giftName + " (-" + price));
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isPay", "0");
        map.put("type", "1");
        map.put("isFrom", "视频");
        message.setRemoteExtension(map);

        if (messageSender.sendMessage(message)) {
            LogUtil.log("send gift success");
        }
    }

    /**
     * 显示用户资料
     */
    private void showPersonalDetail() {
        // A new dialog is built on each tap from the current customerInfo, which is still null if
        // the profile has not loaded. Following sets the app-wide follow flag, sets relationType
        // to 1 locally and sends a follow message.
        PersonalDetailDialogFragment fragment = PersonalDetailDialogFragment.newInstance(customerInfo);
        if (fragment != null && !fragment.isAdded()) {
            fragment.show(((Activity) context).getFragmentManager(), "");
            fragment.setFollowListener(new PersonalDetailDialogFragment.FollowListener() {
                @Override
                public void onFollowed() {
                    AppConfig.followChanged = true;
                    customerInfo.relationType = 1; // 设置为关注
                    sendFollowMessage();
                }
            });
        }
    }

    /**
     * 发送视频质量消息，质量以数字表示
     */
    private void sendQualityMessage(String quality) {

        // Sends nothing unless both FolkApplication.ub and the peer profile are loaded. The
        // quality code travels as the MsgType and the content is empty.
        if (FolkApplication.ub != null && customerInfo != null) {
            IMMessage message = buildCustomMessage("", quality);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("isPay", "0");
            map.put("type", "1");
            map.put("isFrom", "视频");
            message.setRemoteExtension(map);
            if (messageSender.sendMessage(message)) {
                LogUtil.log("sendVideoQualityMsg");
            }
        }
    }


    /**
     * 发送关注消息
     */
    private void sendFollowMessage() {

        // Both branches build the same text from FolkApplication.ub's nickname and differ only in
        // which peer name is logged. The push text names the peer by remark name when set, else by
        // nickname, and MsgType is "3".
        if (FolkApplication.ub != null) {
            String msgTxt = "";
            if (TextUtils.isEmpty(customerInfo.remarkName)) {
                LogUtil.log("receive follow msg" + customerInfo.nickName);
                msgTxt = FolkApplication.ub.nickName + " " + StringUtils2.getString(context, R.string.txt_follow_you);
            } else {
                LogUtil.log("receive follow msg" + customerInfo.remarkName);
                msgTxt = FolkApplication.ub.nickName + " " + StringUtils2.getString(context, R.string.txt_follow_you);
            }

            IMMessage message = buildCustomMessage(msgTxt, "3");
            if (!TextUtils.isEmpty(customerInfo.remarkName)) {
                message.setPushContent(StringUtils2.getString(context, R.string.txt_you_follow) + " " + customerInfo.remarkName);
            } else {
                message.setPushContent(StringUtils2.getString(context, R.string.txt_you_follow) + " " + customerInfo.nickName);
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("isPay", "0");
            map.put("type", "1");
            map.put("isFrom", "视频");
            message.setRemoteExtension(map);
            if (messageSender.sendMessage(message)) {
                LogUtil.log("send gift success");
            }
        }
    }

    /**
     * The dialog is created in the constructor. Confirming hangs up and stops the chronometer;
     * cancelling leaves the call running.
     */
    private void showExitDialog() {
        if (exitDialog != null && !exitDialog.isAdded())
            exitDialog.show(((Activity) context).getFragmentManager(), "");
        exitDialog.setCallback(new CommonDialogFragment.Callback2() {
            @Override
            public void onConfirm() {
                if (callActionListener != null) {
                    callActionListener.onHangUp();
                }
                if (chronometer != null)
                    chronometer.stop();
            }

            @Override
            public void onCancel(String feedsId, String uuid) {
            }
        });
    }

    @Override
    public void onToggleOn(View v) {
    }

    @Override
    public void onToggleOff(View v) {
    }

    @Override
    public void onToggleDisable(View v) {
    }

    /**
     * The call id goes in twice, as the string OrderId and the long ChatId. postId falls back to
     * "" when there is no profile, isLogout is always false here, and timeLong is the
     * chronometer's reading at the moment of the call.
     */
    public void openServiceInfo(long callId) {
        Bundle bundle = new Bundle();
        bundle.putString("OrderId", callId + "");
        bundle.putInt("atyType", 1);
        bundle.putSerializable("CustomBean", customerInfo);
        if (customerInfo != null)
            bundle.putString("postId", customerInfo.postId);
        else
            bundle.putString("postId", "");
        bundle.putBoolean("isLogout", false);
        bundle.putLong("ChatId", callId);

        String timeLong = DateUtil.getChronometerTime(chronometer);
        bundle.putString("timeLong", timeLong);
        LogUtil.log("timeLong：" + timeLong);
        ActivityNavigator.startActivity(context, ServiceInfoActivity.class, bundle);
    }


    /**
     * 获取对方用户信息
     */
    private void loadPersonalDetail() {
        // With no target id the call hangs up at once and no request is made. Otherwise the
        // request carries both customer ids and the app-wide coordinates, and a successful reply
        // binds the peer.
        if (TextUtils.isEmpty(targetCustomerId)) {
            if (callActionListener != null) {
                callActionListener.onHangUp();
            }
        } else {
            ApiService api = new ApiServiceImpl();
            Map<String, String> paramerMap = new HashMap<>();
            paramerMap.put("customerId", targetCustomerId);
            paramerMap.put("myCustomerId", FolkApplication.tokenCustomerId);
            paramerMap.put("longitude", AppConfig.longitude + "");
            paramerMap.put("latitude", AppConfig.latitude + "");
            api.getPersonalDetail(paramerMap, AvChatCallController.this, new ResultCallback<BaseUrlBean<PersonalDetailBean>>() {
                @Override
                public void onSuccess(BaseUrlBean<PersonalDetailBean> result) {
                    // Only code 0 with data binds the customer. Other codes show a network toast,
                    // and so do failures.
                    if (result.code == 0 && result.data != null) {
                        PersonalDetailBean data = result.data;
                        if (data == null) {
                            ToastUtil.show(context, context.getString(R.string.toast_net_error_txt));
                            if (callActionListener != null) {
                                callActionListener.onHangUp();
                            }
                        } else {
                            bindCustomer(data.customerInfo);
                        }

                    } else {
                        ToastUtil.show(context, context.getString(R.string.toast_net_error_txt));
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    ToastUtil.show(context, context.getString(R.string.toast_net_error_txt));
                }
            });
        }
    }

    //绑定客户数据
    private void bindCustomer(final CustomerBean bean) {
        // Stores the bean even when it is null, but updates views only when both portraitImage and
        // the bean exist. Without a photo, sex "0" picks the female placeholder and any other
        // value the male one. A photo that fails to load shows the no-head image. The price label
        // truncates, so "29.9" shows 29, and an unparsable price leaves the label untouched.
        this.customerInfo = bean;
        if (portraitImage != null && customerInfo != null) {
            if (portraitImage != null) {
                portraitImage.setVisibility(View.VISIBLE);
            }
            String sex = customerInfo.sex;
            if (TextUtils.isEmpty(customerInfo.photo)) {
                imageLoader.load("0".equals(sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(context)})
                        .into(portraitImage);
            } else {
                imageLoader.load(bean.photo)
                        .error(R.drawable.ic_none_head)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideCircleTransform(context)})
                        .into(portraitImage);
            }
            try {
                int priceValue = (int) Double.parseDouble(priceString);
                priceText.setText(priceValue + context.getString(R.string.text_account_times));
            } catch (Exception e) {
            }
            rabNumText.setText(customerInfo.customerId);
        }
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(String content) {
        // Empty content only shows a toast. Otherwise the message is sent and nothing is added to
        // the screen.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showText(StringUtils2.getString(context, R.string.txt_no_send_empty_msg), context);
        } else {
            IMMessage textMessage = buildTextMessage(content);
            if (messageSender.sendMessage(textMessage)) { // 发送消息
                //不用显示出来
            }
        }
    }

    /**
     * Uses the same settings as buildCustomMessage plus self-sync off, with MsgType "1" and the
     * unpaid, from-video extension. customerInfo has to be set already.
     */
    protected IMMessage buildTextMessage(String content) {
        IMMessage message = MessageBuilder.createTextMessage(customerInfo.customerId, SessionTypeEnum.P2P, content);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableUnreadCount = false;
        config.enableSelfSync = false;
        message.setConfig(config);

        Map<String, Object> pushPayload = new HashMap<String, Object>();
        pushPayload.put("MsgType", "1"); //	消息类型 1：聊天 2：礼物 3：关注
        message.setPushPayload(pushPayload);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isPay", "0");
        map.put("type", "1");
        map.put("isFrom", "视频");
        message.setRemoteExtension(map);


        return message;
    }
}
