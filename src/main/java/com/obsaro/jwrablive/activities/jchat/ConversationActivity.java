/*
 * Runs a one-to-one chat screen on top of the NIM SDK: HistoryLoader loads stored history, and SDK
 * observers deliver incoming messages, status changes, attachment progress, revokes and custom
 * notifications, all kept in step between the shared messages list and MessageListAdapter2.
 * Outgoing text, voice, image and snap messages pass checkSendable, and gifts pass a direct
 * balance check; both rest on queryWallet and then go through sendWithPayCheck and
 * sendAndShowMessage. Voice and video calls go through a permission request, a price and balance
 * check and a confirm dialog before AVChatActivity starts. Snap pictures are paired with tip
 * messages: viewing one sends a type 1 tip naming it, and receiving such a tip deletes the
 * sender's own copy. Observers are registered in initData and removed in onDestroy, which also
 * clears the chatting account and any pending handler messages.
 */
package com.obsaro.jwrablive.activities.jchat;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.MessageListAdapter2;
import com.obsaro.jwrablive.chat.item.ChatMessageItem;
import com.obsaro.jwrablive.chat.item.MessageItemFactory;
import com.obsaro.jwrablive.chat.item.SnapChatHolder;
import com.obsaro.jwrablive.chat.item.TextMessageItem;
import com.obsaro.jwrablive.activities.avchat.AVChatActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.jchat.nimpic.WatchSnapChatPictureActivity;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.request.LocationRequest;
import com.obsaro.jwrablive.bean.EncriptBean;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.PostPriceBean;
import com.obsaro.jwrablive.bean.ShortBean;
import com.obsaro.jwrablive.bean.TokenBean;
import com.obsaro.jwrablive.bean.WallctAndRel;
import com.obsaro.jwrablive.bean.WalletBean;
import com.obsaro.jwrablive.notification.SecretImCache;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragment;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.notification.GiftCache;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.wallet.request.WalletService;
import com.obsaro.jwrablive.util.ListViewUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.GiftStore;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.crypto.CryptoUtil;
import com.obsaro.jwrablive.util.im.audio.AudioPlayer;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;
import com.obsaro.jwrablive.util.im.extension.SnapChatAttachment;
import com.obsaro.jwrablive.util.im.imcache.ImCacheCallbacks;
import com.obsaro.jwrablive.util.im.imcache.ImCacheManager;
import com.obsaro.jwrablive.util.im.imcache.UserInfoCache;
import com.obsaro.jwrablive.widgets.ChatView;
import com.obsaro.jwrablive.widgets.DropDownListView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ConversationActivity extends BaseActivity implements GiftFullScreenDialogFragment.GiftSelectListener, ChatView.onSendVoiceListener {
    /**
     * Request codes for the picture picker and camera results handled in onActivityResult, and the
     * what-code of the delayed history page load handled by ActivityHandler.
     */
    private static final int REQUEST_PICK_PICTURE = 0x0b;
    private static final int REQUEST_TAKE_PHOTO = 0x0c;
    private static final int REQUEST_PAGE_LOAD = 0x1023;

    public boolean autoScroll = true;
    /**
     * Read from the is_pay intent extra in initData; checkSendable uses it to force a balance
     * check in the branch where both sex codes of the wallet reply are "0".
     */
    private boolean isPay;
    /**
     * Set as a side effect of buildExtension and cleared by buildGiftExtension; sendWithPayCheck
     * shows the pay tip dialog only while this is true.
     */
    private boolean payRequired;
    /**
     * Account ids from the customer_service string array; used to flag customer service chats in
     * either direction.
     */
    private List<String> customerServiceIds;
    private ChatView chatView;
    /**
     * Recharge plus gains balance from the last call check, handed to AVChatActivity as the wallet
     * total.
     */
    private double totalWallet;
    /**
     * True when either side is a customer service account; checkSendable then passes without a
     * wallet query and the title takes the official color.
     */
    private boolean isCustomerService;
    private ImCacheCallbacks.CacheListener chatTitleListener;
    public WalletBean walletBean;
    /**
     * Shared with MessageListAdapter2 from construction; history pages, received and sent messages
     * are added here, and indexOfUuid searches it for status and progress updates.
     */
    List<IMMessage> messages;
    private boolean isMale;
    /**
     * Paths from the picker or the single camera file; sendImage and sendSnapChat read only the
     * first entry.
     */
    private ArrayList<String> picturePaths;
    /**
     * Whether the pay tip dialog is still shown; loaded per account from preferences with default
     * true and turned off for good when the user cancels that dialog.
     */
    private boolean payTipsShown;
    /**
     * Timestamp sent with each wallet query and compared with the time field of the reply in
     * queryWallet.
     */
    private long lastPayTime;
    QueryDirectionEnum currentQueryDirection;

    /**
     * 是否处于前台
     */
    private boolean isForeground;
    private MessageListAdapter2 messageAdapter;
    /**
     * Local record store for snap pictures; onMessageViewBound reads it to decide whether a
     * picture opens directly, and requestSnapView writes to it after a successful burn.
     */
    private SecretImCache snapRecordStore;
    ContentRepository chatApi;
    private boolean targetIsMale;
    /**
     * Filled by queryWallet from the reply's tSex field; checkAndStartCall refuses calls when it
     * is "1".
     */
    private String targetGender;
    private NimUserInfo targetUserInfo;
    /**
     * Filled by queryWallet from the reply's sex field; checkSendable branches on it.
     */
    private String targetSex;
    private WalletService walletService;
    /**
     * Size of messages when getAnchorMessage last ran on a non-empty list; ActivityHandler
     * subtracts it to find how far to move the list after a page load.
     */
    private int historyCount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so onEventMainThread can receive message ids to delete; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(targetId, SessionTypeEnum.P2P);//标记当前界面所代表的聊天对象是谁，这样其余对象发过来的消息，SDK可以自行处理成未读消息
        isForeground = true;
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_conversation_detial);
    }

    /**
     * Maps each shortcut key of the customer service phrase list to its index in
     * ErrorMessages.shortBeans; stays null unless the current user is customer service and a
     * phrase list is available.
     */
    private Map<String, Integer> shortKeyIndex;
    /**
     * Builds the recharge prompt: cancel dismisses it, confirm opens RechargeActivity and then
     * dismisses it, and back or outside touches cannot cancel it.
     */
    public void showLowWalletDialog() {
        alertDialog = new CustomDialog.Builder(this)
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, "")
                .setText(R.id.btn_common_dialog_confirm,getString(R.string.dialog_recharge_txt))
                .setText(R.id.tv_dialog_content,getString(R.string.txt_wallet_less))
                .setSize((int) (ScreenUtil.getScreenWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setVisibility(R.id.txt_dialog_confirm, false)
                .setVisibility(R.id.btn_common_dialog_container, true)
                .setVisibility(R.id.txt_dialog_title, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNavigator.start(ConversationActivity.this, RechargeActivity.class, null);
                        alertDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        // The content text is adjusted after creation, centred and black, by looking the view up
        // inside the built dialog.
        final TextView content = (TextView) alertDialog.findViewById(R.id.tv_dialog_content);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.BLACK);

    }

    @Override
    protected void initData() {
        // Loads the customer service ids first, because the branch further down compares both the
        // target and the current user against them.
        customerServiceIds = Arrays.asList(getResources().getStringArray(R.array.customer_service));

        registerObservers(true);

        if (FolkApplication.ub != null) {
            // The current user counts as male only when the cached sex code is "1"; every other
            // code is treated as not male.
            isMale = "1".equals(FolkApplication.ub.sex);
        } else {
            finish();
        }
        messages = new ArrayList<>();

        // Global flag that stays true while this screen exists; onDestroy resets it.
        AppConfig.inConversation = true;
        chatConfigApi = new ChatService();
        chatApi = new ContentRepository();
        snapRecordStore = new SecretImCache(this);
        locationRequest = new LocationRequest();
        // The chat view is initialised and given this activity as click and voice listener before
        // any intent data is read.
        chatView = (ChatView) findViewById(R.id.chat_root);
        chatView.init();
        chatView.setOnOtherListener(this);
        chatView.setOnAudioSend(this);

        // Side code handed to the list adapter: 0 when the current user is not male, 1 when male,
        // and 2 when the current user's id is a shop id, which overrides the other two.
        int currentUserSide;
        Intent intent = getIntent();
        // targetId must be set here, before the title, the session checks of the observers and the
        // first history query use it.
        targetId = intent.getStringExtra("target_id");
        targetIsMale = intent.getBooleanExtra("target_ismale", false);
        UserInfoCache userInfoCache = UserInfoCache.getInstance();
        targetUserInfo = userInfoCache.getUserInfo(targetId);
        chatView.setChatTitle(userInfoCache.getUserDisplayName(targetId), targetId);

        // The male layout is chosen for a shop target, a target flagged male by the caller, or a
        // target whose cached profile is anything but female; a target with no cached profile and
        // no flag keeps the default unless the next branch applies.
        if (ErrorMessages.isShopId(targetId)) {
            chatView.setMaleView();
        } else if (targetIsMale || (targetUserInfo != null && targetUserInfo.getGenderEnum() != GenderEnum.FEMALE)) {
            chatView.setMaleView();
        }

        // setMaleView is also applied whenever the current user is not male, so it may run twice.
        if (!isMale) {
            currentUserSide = 0;
            chatView.setMaleView();
        } else {
            currentUserSide = 1;
        }

        if (ErrorMessages.isShopId(FolkApplication.tokenCustomerId)) {
            currentUserSide = 2;
        }

        isPay = intent.getBooleanExtra("is_pay", false);

        // The adapter is built over the same messages list that HistoryLoader and the observers
        // fill, so list changes here are what it shows.
        messageAdapter = new MessageListAdapter2(this, messages);
        chatView.setChatListAdapter(messageAdapter, currentUserSide);


        // Starts the first history query right away: with no anchor and no reverse flag the loader
        // asks for old messages anchored on an empty message.
        historyLoader = new HistoryLoader(null, false);

        // Pulling the list down schedules REQUEST_PAGE_LOAD one second later; ActivityHandler then
        // queries the next older page and resets the drop-down state.
        chatView.getListView().setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                handler.sendEmptyMessageDelayed(REQUEST_PAGE_LOAD, 1000);
            }
        });

        chatView.setToBottom();

        // Customer service is detected on either side: a user writing to a service id, or a
        // service account writing to a user, in which case the shortcut phrase list is prepared.
        if (customerServiceIds.contains(targetId)) {
            // user to cs
            isCustomerService = true;
        } else if (customerServiceIds.contains(FolkApplication.tokenCustomerId)) {
            // CS to user
            if (ErrorMessages.shortBeans == null || ErrorMessages.shortBeans.size() == 0) {
                // The phrase list comes from memory first and is parsed from the key_customer
                // preference JSON only when it is missing or empty.
                String jsonString = PrefsUtil.get(this, "key_customer", "");
                Type inforListType = new TypeToken<List<ShortBean>>() {
                }.getType();

                ErrorMessages.shortBeans = new Gson().fromJson(jsonString, inforListType);
            }

            if (ErrorMessages.shortBeans != null && ErrorMessages.shortBeans.size() > 0) {
                shortKeyIndex = new HashMap<>();
                // With duplicate shortcut keys the later index wins, because put overwrites the
                // earlier entry.
                for (int sc = 0; sc < ErrorMessages.shortBeans.size(); sc++) {
                    shortKeyIndex.put(ErrorMessages.shortBeans.get(sc).shortKey, sc);
                }
            }

            isCustomerService = true;
        } else {
            isCustomerService = false;
        }

        if (isCustomerService) {
            chatView.setChatTitleColor(getResources().getColor(R.color.official_color));
        }

        walletService = new WalletService();
        loadChatConfig();

        // Item taps, resends, snap viewing and long presses are handled by MessageItemListener.
        messageAdapter.setOnMessageActionListener(new MessageItemListener());
        // A tapped gift message plays the opening animation when received, the sending one when sent.
        messageAdapter.setOnGiftClickListener(new MessageListAdapter2.OnGiftClickListener() {
            @Override
            public void onGiftClick(boolean received, String giftPath) {
                if (received) {
                    playOpenGiftAnimation(giftPath);
                } else {
                    playSendGiftAnimation(giftPath);
                }
            }
        });
        // The preference key is suffixed with the current user id, so the opt-out from the pay tip
        // is per account.
        payTipsShown = PrefsUtil.get(this, "payim_tips"+FolkApplication.tokenCustomerId, true);
    }

    /**
     * Adds or removes every listener with one flag so onDestroy can undo initData exactly; the
     * title listener goes through ImCacheManager, the rest through the SDK's MsgServiceObserve.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerChatTitleListener();
        } else {
            unregisterChatTitleListener();
        }

        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messagesObserver, register);
        service.observeMessageReceipt(receiptObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeAttachmentProgress(progressObserver, register);
        service.observeRevokeMessage(revokeObserver, register);

        service.observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * Uses the tip dialog only when the message was marked paid and the tip is still enabled.
     * Confirm and cancel both send the message; cancel also stops future tips and stores that per
     * account, so the dialog delays sending but never blocks it.
     */
    public void sendWithPayCheck(final IMMessage message, final boolean scrollToBottom) {
        if (payRequired && payTipsShown) {
            CommonDialogFragment dialog = CommonDialogFragment.newInstance(getString(R.string.im_pay_tips), "14", "");
            dialog.show(getFragmentManager(), "");
            dialog.setCallback(new CommonDialogFragment.Callback2() {
                @Override
                public void onConfirm() {
                    sendAndShowMessage(message, scrollToBottom);
                }

                @Override
                public void onCancel(String dialogTag, String type) {
                    payTipsShown = false;
                    sendAndShowMessage(message, scrollToBottom);
                    PrefsUtil.put(ConversationActivity.this, "payim_tips"+FolkApplication.tokenCustomerId, false);
                }
            });
        } else {
            sendAndShowMessage(message, scrollToBottom);
        }
    }

    /**
     * Sets the push text, hands the message to the SDK as a new send with the resend flag false,
     * then appends it to messages. With scrollToBottom the list is refreshed and moved to the end
     * before the adapter's own addMessages call; the snap tip from requestSnapView passes false
     * and skips the scroll.
     */
    private void sendAndShowMessage(IMMessage message, boolean scrollToBottom) {
        message.setPushContent(getString(R.string.txt_receive_im_tips));
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messages.add(message);

        if (scrollToBottom) {
            messageAdapter.notifyDataSetChanged();
            chatView.setToBottom();
        }

        List<IMMessage> newMessageItemList = new ArrayList<>(1);
        newMessageItemList.add(message);
        messageAdapter.addMessages(newMessageItemList, false, true);
    }

    /**
     *  消息接收
     */
    Observer<List<IMMessage>> messagesObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Null or empty batches are dropped here, which also protects the last-element lookup
            // in onMessagesReceived.
            if (imMessages != null && !imMessages.isEmpty()) {
                onMessagesReceived(imMessages);
            }
        }
    };

    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> receipts) {
        }
    };

    /**
     * Handles incoming batches only when the app is not live or this screen is in front. Messages
     * of other sessions are skipped; the rest are appended, handed to the adapter and checked as
     * tips. The list scrolls only when the batch's last message belongs to this chat, so a batch
     * ending with another session's message does not scroll even if earlier ones matched.
     */
    public void onMessagesReceived(List<IMMessage> imMessages) {
        if (!FolkApplication.isLive || isForeground) {
            List<IMMessage> newMessageItemList = new ArrayList<>(imMessages.size());
            for (IMMessage msg : imMessages) {
                if (!isCurrentSession(msg))
                    continue;
                messages.add(msg);
                newMessageItemList.add(msg);
                handleTipMessage(msg);
            }

            IMMessage lastMessage = imMessages.get(imMessages.size() - 1);
            if (isCurrentSession(lastMessage)) {
                chatView.setToBottom();
            }

            messageAdapter.addMessages(newMessageItemList, false, true);
        }
    }

    /**
     * A tip whose JSON content has type 1 names in messageId a snap picture the peer has viewed;
     * the id is looked up locally and deleted only when it is an outgoing message of this chat.
     * Content that is not JSON or lacks messageId is caught and logged, and query failures are
     * ignored.
     */
    private void handleTipMessage(IMMessage msg) {
        if (msg.getMsgType() == MsgTypeEnum.tip) {
            try {
                JSONObject json = new JSONObject(msg.getContent());
                if (json.has("type") && json.getInt("type") == 1) {
                    String uuid = json.getString("messageId");
                    ArrayList<String> uuids = new ArrayList<>(1);
                    uuids.add(uuid);
                    NIMClient.getService(MsgService.class).queryMessageListByUuid(uuids)
                            .setCallback(new RequestCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    onQueryResult((List<IMMessage>) o);
                                }

                                @Override
                                public void onFailed(int i) {

                                }

                                @Override
                                public void onException(Throwable e) {

                                }

                                public void onQueryResult(List<IMMessage> msgs) {
                                    if (msgs != null && msgs.size() > 0) {
                                        IMMessage target = msgs.get(0);
                                        if (isCurrentSession(target) && target.getDirect() == MsgDirectionEnum.Out) {
                                            deleteMessage(target, true);
                                        }
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A message belongs here only if it is one-to-one and its session id equals targetId; a null
     * session id returns false instead of throwing.
     */
    public boolean isCurrentSession(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P && message.getSessionId() != null && message.getSessionId().equals(targetId);
    }

    /**
     * Status changes follow the same live or foreground rule as received messages and are applied
     * only for this chat.
     */
    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage imMessage) {
            if (isCurrentSession(imMessage) && (!FolkApplication.isLive || ConversationActivity.this.isForeground)) {
                updateMessageStatus(imMessage);
            }
        }
    };

    /**
     * Finds the cached copy by uuid and copies status and attachment status into it; the
     * attachment object itself is replaced only for call and audio attachments. Unknown uuids are
     * ignored, and the row is redrawn through refreshItem.
     */
    private void updateMessageStatus(IMMessage message) {
        int index = indexOfUuid(message.getUuid());
        if ((index >= 0) && (index < messages.size())) {
            IMMessage itemMessage = messages.get(index);
            itemMessage.setStatus(message.getStatus());
            itemMessage.setAttachStatus(message.getAttachStatus());
            if ((itemMessage.getAttachment() instanceof AVChatAttachment) || (itemMessage.getAttachment() instanceof AudioAttachment)) {
                itemMessage.setAttachment(message.getAttachment());
            }
            refreshItem(index);
        }
    }

    Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress attachmentProgress) {
            onAttachmentProgress(attachmentProgress);
        }
    };

    /**
     * 主要用于标记上传/下载进行状态
     */
    private void onAttachmentProgress(AttachmentProgress progress) {
        int index = indexOfUuid(progress.getUuid());

        if ((index >= 0) && (index < messages.size())) {
            IMMessage msg = messages.get(index);

            // Fraction of bytes moved, e.g. 512 of 2048 gives 0.25; the float division does not
            // throw when the total is 0 but yields NaN or Infinity.
            float value = ((float) progress.getTransferred() / progress.getTotal());
            messageAdapter.setProgress(msg, value);
            LogUtil.debug("=========value=====" + value);

            refreshItem(index);
        }
    }

    /**
     * Revoked messages of this chat are removed from local history and from the adapter without
     * asking it to notify.
     */
    Observer<IMMessage> revokeObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage imMessage) {
            if (imMessage != null && targetId.equals(imMessage.getSessionId())) {
                deleteMessage(imMessage, false);
            }
        }
    };

    /**
     * 利用messageId来定位消息位置，找不到返回-1
     */
    private int indexOfUuid(String msgID) {
        // Linear scan from the oldest entry; TextUtils.equals treats two nulls as equal, so a null
        // id matches the first message that has no uuid.
        for (int sc = 0; sc < messages.size(); sc++) {
            if (TextUtils.equals(messages.get(sc).getUuid(), msgID))
                return sc;
        }
        return -1;
    }

    /**
     * 删除消息
     */
    private void deleteMessage(IMMessage msg, boolean requiredNotify) {
        // Removes the message from the SDK's local history first, then from the adapter;
        // requiredNotify is passed through so the caller decides whether the list redraws.
        NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
        List<IMMessage> newList = new ArrayList<>();
        for (IMMessage item : messages) {
            if (!item.getUuid().equals(msg.getUuid()))
                newList.add(item);
        }

        messageAdapter.removeMessage(msg, requiredNotify);
    }

    /**
     * Posts to the UI thread and refreshes the row only when its view tag is a ChatMessageItem;
     * any other tag, or none, is ignored.
     */
    private void refreshItem(final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index >= 0) {
                    Object tag = ListViewUtil.getViewTag(chatView.getListView(), index);
                    if (tag instanceof ChatMessageItem) {
                        ((ChatMessageItem) tag).refresh();
                    }
                }
            }
        });
    }

    /**
     * 命令消息接收
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            // Custom notifications are passed on only when they belong to this one-to-one chat.
            if (targetId.equals(customNotification.getSessionId()) && customNotification.getSessionType() == SessionTypeEnum.P2P) {
                onCustomNotification(customNotification);
            }

        }
    };

    /**
     * Ignored while the screen is in the background; content that fails to parse is swallowed, so
     * a malformed command shows nothing.
     */
    protected void onCustomNotification(CustomNotification notification) {
        if (!isForeground) {
            return;
        }

        String content = notification.getContent();
        try {
            JSONObject json = new JSONObject(content);
            int id = json.getInt("");
            if (id == 1) {
                Toast.makeText(this, "对方正在输入...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "command: " + content, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The listener is created once and reused, so repeated registration hands the same instance to
     * ImCacheManager. When the changed accounts include the target the title gets the display
     * name; any other change sets the title to the raw target id.
     */
    private void registerChatTitleListener() {
        if (chatTitleListener == null) {
            chatTitleListener = new ImCacheCallbacks.CacheListener() {
                @Override
                public void onAccountsChanged(List<String> accounts) {
                    if (accounts.contains(targetId)) {
                        String showName = ImCacheManager.getDisplayName(targetId, SessionTypeEnum.P2P);
                        chatView.setChatTitle(showName, targetId);
                    } else {
                        chatView.setChatTitle(targetId, targetId);
                    }
                }
            };
        }

        ImCacheManager.registerListener(chatTitleListener);
    }

    /**
     * Does nothing when no listener was ever created.
     */
    private void unregisterChatTitleListener() {
        if (chatTitleListener != null) {
            ImCacheManager.unregisterListener(chatTitleListener);
        }
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        // Dispatches by view id after the base class has handled the click; ids not listed here do
        // nothing more.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_more:
                // Shop ids open the shop detail page with ShopId, other ids the personal home page
                // with customerId; both intents carry isjchat.
                if (ErrorMessages.isShopId(targetId)) {
                    navIntent = new Intent(this, RecreationDetailActivity.class);
                    navIntent.putExtra("isjchat", true);
                    navIntent.putExtra("ShopId", targetId);
                } else {
                    navIntent = new Intent(this, PersonalHomePagerActivity.class);
                    navIntent.putExtra("isjchat", true);
                    navIntent.putExtra("customerId", targetId);
                }
                this.startActivity(navIntent);
                break;

            case R.id.iv_gift_show:
                showGiftDialog();
                break;

            case R.id.iv_live_show:
                // user video call
                if (!Dexter.isRequestOngoing()) {
                    // Skipped while Dexter has a request in progress, so a double tap cannot start
                    // a second request. Camera and microphone must both be granted; a rationale
                    // prompt simply continues the request. Call type 1 is video.
                    Dexter.checkPermissions(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                checkAndStartCall(1);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                }
                break;

            case R.id.iv_live_voice:
                // user audio call
                if (!Dexter.isRequestOngoing()) {
                    // Same permission flow as the video button, ending in call type 2 for voice.
                    Dexter.checkPermissions(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                checkAndStartCall(2);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                }
                break;

            case R.id.jmui_send_msg_btn:
                sendText();
                break;

            case R.id.send_sd_img:
                pickPhoto();
                break;

            case R.id.send_cam_img:
                // Camera permission is requested only when missing; the grant callback starts the
                // capture and a denial shows a toast.
                if (hasPermission(android.Manifest.permission.CAMERA)) {
                    takePhoto();
                } else {
                    requestPermission(35, new String[]{android.Manifest.permission.CAMERA}, new Runnable() {
                        @Override
                        public void run() {
                            takePhoto();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(activity, getString(R.string.permission_failed));
                        }
                    });
                }
                break;

            case R.id.send_secret_img:
                sendSecret();
                break;
        }
    }

    private GiftFullScreenDialogFragment giftDialog;
    /**
     * Decides on the cached gift list; when none is cached it only fetches and stores the list, so
     * the dialog opens on a later tap. The dialog is created once with this activity as listener,
     * and isAdded keeps it from being shown twice.
     */
    private void showGiftDialog() {
        GiftCache giftCache = new GiftCache(this);
        List<GiftBean> giftBeans = giftCache.getGiftList();
        if (giftBeans == null) {
            loadGiftList();
        } else {
            if (giftDialog == null) {
                giftDialog = new GiftFullScreenDialogFragment();
                giftDialog.setListener(this);
            }
            if (!giftDialog.isAdded()) {
                giftDialog.show(getFragmentManager(), "");
            }
        }
    }

    /**
     * Builds the remote extension sent with a message: isPay is copied as given and type becomes a
     * string, e.g. type 1 gives "1". It also sets payRequired, so the next sendWithPayCheck shows
     * the tip only when isPay is "1".
     */
    private Map<String, Object> buildExtension(String isPay, int type) {
        payRequired = "1".equals(isPay);
        Map<String, Object> e = new HashMap<>();
        e.put("isPay", isPay);
        e.put("type", type + "");
        return e;
    }

    /**
     * Gift extension: always marked paid, typed TYPE_SECRET (9), with gift id and price; it clears
     * payRequired so gifts never raise the pay tip dialog. resendMessage later reads isPay and
     * giftPrice from this map.
     */
    private Map<String, Object> buildGiftExtension(String id, String price) {
        payRequired = false;
        Map<String, Object> e = new HashMap<>();
        e.put("isPay", "1");
        e.put("type", TYPE_SECRET + "");
        e.put("giftId", id);
        e.put("isFrom", "");
        e.put("giftPrice", price);

        return e;
    }

    /**
     * 查询钱包， 以及判断是否可以发消息
     */
    private void queryWallet(final ResultCallback<WalletBean> callback) {
        // Stamps lastPayTime and sends it with the wallet and relation query; every failure below
        // reaches the callback with an empty code.
        lastPayTime = new Date().getTime();
        try {
            WalletService walletApi = new WalletService();
            walletApi.queryWalletAndRelation(FolkApplication.tokenCustomerId,
                    targetId, lastPayTime + "", this,
                    new ResultCallback<EncriptBean>() {
                        @Override
                        public void onSuccess(EncriptBean t) {
                            // The reply is encrypted: it is decrypted and parsed into
                            // WallctAndRel, and any decrypt or parse error ends in onFailure with
                            // empty texts.
                            try {
                                String result = CryptoUtil.decrypt(t.encript);
                                Type inforListType = new TypeToken<WallctAndRel>() {
                                }.getType();

                                WallctAndRel wallctAndRel = new Gson().fromJson(result, inforListType);
                                // Stored before the checks below, so targetGender and targetSex
                                // change even when the reply is rejected.
                                targetGender = wallctAndRel.tSex;
                                targetSex = wallctAndRel.sex;

                                // The reply's time must equal the stamp sent above once the fixed
                                // offset is taken off; any other value fails with the
                                // toast_user_freed text. Relation codes "3" and "4" fail with
                                // their own texts.
                                if ((wallctAndRel.time - 7) != lastPayTime) {
                                    callback.onFailure("", getString(R.string.toast_user_freed));
                                    return;
                                } else if ("3".equals(wallctAndRel.rel)) {
                                    callback.onFailure("", getString(R.string.txt_you_add_black));
                                    return;
                                }else if ("4".equals(wallctAndRel.rel)) {
                                    callback.onFailure("", getString(R.string.txt_you_her_black_view));
                                    return;
                                }

                                // Kept in walletInfo as well as handed to the callback.
                                walletInfo = new WalletBean(wallctAndRel.rBal,
                                        wallctAndRel.gBal,
                                        wallctAndRel.tSex,
                                        wallctAndRel.rel,
                                        wallctAndRel.tCF,
                                        wallctAndRel.pId,
                                        wallctAndRel.Price,
                                        wallctAndRel.voicePrice);
                                callback.onSuccess(walletInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailure("", "");
                            }
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            callback.onFailure("", message);
                        }
                    });
        } catch (Exception e1) {
            e1.printStackTrace();
            callback.onFailure("", ErrorMessages.defaultError);
        }
    }

    /**
     * Message type codes written into the type field of the remote extension; TYPE_PAY_SEND is
     * also the amount passed to checkSendable for text, voice and images.
     */
    private static int TYPE_TEXT = 1;
    private static int TYPE_IMAGE = 2;
    private static int TYPE_VOICE = 3;
    private static int TYPE_VIDEO = 4;
    private static int TYPE_CALL = 5;
    private static int TYPE_TIP = 6;
    private static int TYPE_GIFT = 7;
    private static int TYPE_SNAP = 8;
    private static int TYPE_SECRET = 9;
    private static int TYPE_PAY_SEND = 10;

    /**
     * Reports through the callback whether a message may go out, always with an empty result or
     * code. Customer service chats pass without a wallet query. Otherwise the reply is stored in
     * walletBean and balance is recharge plus gains; a shop id on either side passes, and relation
     * "2" passes when the target does not charge or the balance covers amount. Most other paths
     * compare balance with amount, e.g. 5 plus 3 against 10 fails with lb_not_enough.
     */
    private void checkSendable(final int amount, final ResultCallback<String> callback) {
        if (isCustomerService) {
            callback.onSuccess("");
            return;
        }
        queryWallet(new ResultCallback<WalletBean>() {
            @Override
            public void onSuccess(WalletBean t) {
                walletBean = t;
                double balance = Double.parseDouble(t.rechargeBal) + Double.parseDouble(t.gainsBal) - 0;

                if (ErrorMessages.isShopId(FolkApplication.tokenCustomerId) || ErrorMessages.isShopId(targetId)) {
                    callback.onSuccess("");
                } else if ("2".equals(t.relation)) {
                    if ("0".equals(t.targetIsCharge)) {
                        callback.onSuccess("");
                    } else if (balance - amount >= 0) {
                        callback.onSuccess("");
                    } else {
                        callback.onFailure("", getString(R.string.lb_not_enough));
                    }
                } else if ("0".equals(targetSex)) {
                    // Reached when the reply's sex code is "0": if its tSex code is also "0",
                    // is_pay forces a balance check and otherwise the newest text message decides;
                    // any other tSex code passes.
                    if ("0".equals(t.targetSex)) {
                        if (isPay) {
                            if (balance - amount >= 0) {
                                callback.onSuccess("");
                            } else {
                                callback.onFailure("", getString(R.string.lb_not_enough));
                            }

                        } else {
                            // Walks back from the newest message to the first text message and
                            // lets it decide: a paid one from the peer passes and a paid one of
                            // ours needs the balance; an unpaid one from the peer needs the
                            // balance and an unpaid one of ours passes. Only that one message is
                            // looked at before returning.
                            if (messages.size() > 0) {
                                for (int sc = messages.size() - 1; sc >= 0; sc--) {
                                    IMMessage msg = messages.get(sc);
                                    if (msg.getMsgType() == MsgTypeEnum.text) {
                                        if ("1".equals("" + msg.getRemoteExtension().get("isPay")))
                                        {
                                            if (msg.getDirect() == MsgDirectionEnum.In) {
                                                callback.onSuccess("");
                                            } else if (balance - amount >= 0) {
                                                callback.onSuccess("");
                                            } else {
                                                callback.onFailure("", getString(R.string.lb_not_enough));
                                            }
                                        } else {
                                            if (msg.getDirect() == MsgDirectionEnum.In) {
                                                if (balance - amount >= 0) {
                                                    callback.onSuccess("");
                                                } else {
                                                    callback.onFailure("", getString(R.string.lb_not_enough));
                                                }
                                            } else {
                                                callback.onSuccess("");
                                            }
                                        }

                                        return;
                                    }
                                }

                                // No text message in the list, or an empty list, falls back to a
                                // plain balance check.
                                if (balance - amount >= 0) {
                                    callback.onSuccess("");
                                } else {
                                    callback.onFailure("", getString(R.string.lb_not_enough));
                                }
                            } else {
                                if (balance - amount >= 0) {
                                    callback.onSuccess("");
                                } else {
                                    callback.onFailure("", getString(R.string.lb_not_enough));
                                }
                            }
                        }
                    } else {
                        callback.onSuccess("");
                    }
                } else {
                    // Any other sex code in the reply needs the balance to cover amount.
                    if (balance - amount >= 0) {
                        callback.onSuccess("");
                    } else {
                        callback.onFailure("", getString(R.string.lb_not_enough));
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure("", message);
            }
        });
    }

    /**
     * Last snap or gift message built; each send also passes it on directly.
     */
    private IMMessage pendingMessage;

    /**
     * 发送文本消息
     */
    private void sendText() {
        // Reads the input; for the official account with a phrase index, text equal to a shortcut
        // key is replaced by that phrase. An unknown key makes the index lookup null, and the
        // unboxing in the list lookup throws, which is caught and leaves the typed text.
        String textContent = chatView.getInputView().getText().toString();

        if (FolkApplication.tokenCustomerId.equals(getString(R.string.official_num)) && shortKeyIndex != null) {
            ShortBean shortBean;
            try {
                Integer index = shortKeyIndex.get(textContent);
                shortBean = ErrorMessages.shortBeans.get(index);
            } catch (Exception e) {
                e.printStackTrace();
                shortBean = null;
            }

            if (shortBean != null) {
                textContent = shortBean.contentValue;
            }
        }

        // The input is cleared before the asynchronous check, so a rejected send does not put the
        // text back.
        chatView.restoreText(true);

        final IMMessage msg = MessageBuilder.createTextMessage(targetId, SessionTypeEnum.P2P, textContent);

        // The check result becomes isPay in the extension, and the message then goes through the
        // pay tip path with scrolling.
        checkSendable(TYPE_PAY_SEND, new ResultCallback<String>() {
            @Override
            public void onSuccess(String t) {
                msg.setRemoteExtension(buildExtension(t, TYPE_TEXT));
                sendWithPayCheck(msg, true);
            }

            @Override
            public void onFailure(String code, String message) {
                if ("-1".equals(code)) {
                    showLowWalletDialog();
                } else {
                    ToastUtil.show(ConversationActivity.this, message);
                }
            }
        });
    }

    @Override
    public void sendVoice(File file, long duration, RecordType recordType) {
        // A recorded voice file follows the same check and send path as text, typed TYPE_VOICE.
        final IMMessage msg = MessageBuilder.createAudioMessage(targetId, SessionTypeEnum.P2P, file, duration);
        checkSendable(TYPE_PAY_SEND, new ResultCallback<String>() {
            @Override
            public void onSuccess(String t) {
                msg.setRemoteExtension(buildExtension(t, TYPE_VOICE));
                sendWithPayCheck(msg, true);
            }

            @Override
            public void onFailure(String code, String message) {
                if ("-1".equals(code)) {
                    showLowWalletDialog();
                } else {
                    ToastUtil.show(ConversationActivity.this, message);
                }
            }
        });
    }

    /**
     * Shows the secret picture tip only once: confirming stores isFirstsend and opens the picker,
     * cancelling leaves the flag unset so the tip returns next time. Picked pictures go to
     * sendImage or sendSnapChat according to chatView.isSnapChat().
     */
    private void sendSecret() {
        boolean isSended = PrefsUtil.get(this, "isFirstsend", false);
        if (!isSended) {

            CommonDialogFragment dialog = CommonDialogFragment.newInstance(getString(R.string.txt_chat_secret_tips), "0", "");
            dialog.show(getFragmentManager(), "");
            dialog.setCallback(new CommonDialogFragment.Callback2() {
                @Override
                public void onConfirm() {
                    PrefsUtil.put(ConversationActivity.this, "isFirstsend", true);
                    pickPhoto();
                }

                @Override
                public void onCancel(String dialogTag, String type) {
                }
            });
        } else {
            pickPhoto();
        }
    }

    /**
     * Checked with amount 0, so every balance comparison passes unless the balance is negative;
     * the attachment takes the first picked path and that file's size.
     */
    private void sendSnapChat() {
        checkSendable(0, new ResultCallback<String>() {
            @Override
            public void onSuccess(String t) {
                SnapChatAttachment attachment = new SnapChatAttachment();
                String path = picturePaths.get(0);
                attachment.setPath(path);
                attachment.setSize(new File(path).length());

                // History, roaming and self-sync are switched off in the SDK config of this
                // message only.
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableHistory = false;
                config.enableRoaming = false;
                config.enableSelfSync = false;

                pendingMessage = MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P, "", attachment, config);
                // Marked unpaid and typed TYPE_SNAP, which also clears payRequired before
                // sendWithPayCheck reads it.
                pendingMessage.setRemoteExtension(buildExtension("0", TYPE_SNAP));
                sendWithPayCheck(pendingMessage, true);
            }

            @Override
            public void onFailure(String code, String message) {
                if ("-1".equals(code)) {
                    showLowWalletDialog();
                } else {
                    ToastUtil.show(ConversationActivity.this, message);
                }
            }
        });
    }

    private void sendImage() {
        // The image message is built from the first picked path before the check; a passing check
        // types it TYPE_IMAGE and sends it with scrolling.
        final IMMessage msg = MessageBuilder.createImageMessage(targetId, SessionTypeEnum.P2P, new File(picturePaths.get(0)), null);
        checkSendable(TYPE_PAY_SEND, new ResultCallback<String>() {
            @Override
            public void onSuccess(String t) {
                msg.setRemoteExtension(buildExtension(t, TYPE_IMAGE));
                sendWithPayCheck(msg, true);
            }

            @Override
            public void onFailure(String code, String message) {
                if ("-1".equals(code)) {
                    showLowWalletDialog();
                } else {
                    ToastUtil.show(ConversationActivity.this, message);
                }
            }
        });
    }

    /**
     * 发送礼物
     */
    private void sendGift(GiftBean bean) {
        // Sends the gift as a custom message carrying the gift extension, then records the gift
        // right after queuing the send, without waiting for its result.
        GiftAttachment attachment = new GiftAttachment("gift", bean.id);
        pendingMessage = MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P, "", attachment);
        pendingMessage.setRemoteExtension(buildGiftExtension(bean.id, bean.giftPrice));
        sendWithPayCheck(pendingMessage, true);

        //记录礼物赠送记录
        recordGift(bean);
    }

    /**
     * Reports the gift to the wallet service; exceptions thrown while starting the request are
     * only logged.
     */
    private void recordGift(GiftBean bean) {
        try {
            WalletService payApi = new WalletService();
            payApi.saveGiftRecord(bean.id,
                    bean.giftName,
                    FolkApplication.tokenCustomerId,
                    targetId,
                    "3", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Target file of the current camera capture; saved and restored with the instance state so
     * onActivityResult finds it after the activity is recreated.
     */
    private File tempPhotoFile;

    private void takePhoto() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Named by the current time in milliseconds with a png extension in the image
            // directory; failures while building or starting the capture are only logged.
            tempPhotoFile = new File(FileUtil.getImageDir(this), System.currentTimeMillis() + ".png");
            //缓存地址
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Before Android N the camera gets a plain file Uri for the output.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                //写入文件
                startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
            } else {
                // From Android N on file Uris may not be handed to other apps, so a MediaStore
                // entry pointing at the same path supplies a content Uri instead.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.DATA, tempPhotoFile.getAbsolutePath());
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));

                startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickPhoto() {
        // Opens the picker for one picture once storage read access is held; without it, read and
        // write access are requested, the same intent starts on grant, and a denial shows a toast.
        if (hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.putExtra("target_id", targetId);
            intent.putExtra("app_key", "");
            intent.putExtra("max_select", 1);
            intent.setClass(this, PickPictureTotalActivity.class);
            startActivityForResult(intent, REQUEST_PICK_PICTURE);
        } else {
            requestPermission(26, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("target_id", targetId);
                    intent.putExtra("app_key", "");
                    intent.putExtra("max_select", 1);
                    intent.setClass(ConversationActivity.this, PickPictureTotalActivity.class);
                    startActivityForResult(intent, REQUEST_PICK_PICTURE);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(activity, getString(R.string.toast_qx));
                }
            });
        }
    }

    @Override
    public void onGiftSelected(final GiftBean gift) {
        // The price is truncated to whole units, e.g. "12.9" becomes 12, then compared with
        // recharge plus gains; enough balance sends the gift and closes the dialog, otherwise the
        // dialog's recharge prompt and a toast appear.
        final int price = (int) Double.parseDouble(gift.giftPrice);
        queryWallet(new ResultCallback<WalletBean>() {
            @Override
            public void onSuccess(WalletBean t) {
                double balance = Double.parseDouble(t.rechargeBal) + Double.parseDouble(t.gainsBal) - 0;
                if (balance - price >= 0) {
                    sendGift(gift);
                    giftDialog.dismiss();
                } else {
                    giftDialog.showRechargeDialog();
                    ToastUtil.show(ConversationActivity.this, R.string.lb_not_enough);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtil.show(ConversationActivity.this, message);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtil.savePath(outState, "tempPhotoFile", tempPhotoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tempPhotoFile = FileUtil.restoreFile(savedInstanceState, "tempPhotoFile", tempPhotoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results carry the chosen paths in picpaths; the snap mode of chatView decides
        // between a normal image and a snap picture.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == PickPictureTotalActivity.RESULT_PICKED) {
            picturePaths = data.getStringArrayListExtra("picpaths");
            if (!chatView.isSnapChat()) {
                sendImage();
            }else{
                sendSnapChat();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // A camera result reuses or creates the path list and replaces its content with the
            // captured file, then follows the same split.
            if (picturePaths == null) {
                picturePaths = new ArrayList<>();
            }
            picturePaths.clear();
            // tempPhotoFile must still be set here; it comes from takePhoto or from the restored
            // instance state.
            String path = tempPhotoFile.getAbsolutePath();
            picturePaths.add(path);

            if (!chatView.isSnapChat()) {
                sendImage();
            }else{
                sendSnapChat();
            }
        }
    }

    /**
     * Text and button label of the call confirm dialog, chosen by call type.
     */
    private String callTipText;
    private String callTipButton;

    private void checkAndStartCall(final int type){
        // Users whose own sex code is "0" are stopped with a toast before any wallet query.
        if ("0".equals(FolkApplication.ub.sex)) {
            ToastUtil.show(this, getString(R.string.txt_male_video_tips));
        } else {
            final int callType = type;
            queryWallet(new ResultCallback<WalletBean>() {
                @Override
                public void onSuccess(WalletBean t) {
                    double rBal = Double.parseDouble(t.rechargeBal);
                    double gBal = Double.parseDouble(t.gainsBal);
                    // Video uses postPrice and voice, type 2, uses voicePrice; callPrice lives in
                    // a field so the confirm callback can pass it on.
                    callPrice = Double.parseDouble(t.postPrice);
                    if (callType == 2) {
                        callPrice = Double.parseDouble(t.voicePrice);
                    }
                    // A target whose tSex code is "1" cannot be called; shop targets get their own
                    // text.
                    if ("1".equals(targetGender)) {
                        if (ErrorMessages.isShopId(targetId)) {
                            ToastUtil.show(ConversationActivity.this, R.string.im_live_male_tips1);
                        } else {
                            ToastUtil.show(ConversationActivity.this, R.string.im_live_male_tips);
                        }
                    } else {
                        totalWallet = rBal + gBal;
                        // Needs a positive price and a balance of at least three times it: a price
                        // of 2 needs 6, so a balance of 5 fails with wd_less, and a zero price is
                        // always refused.
                        if (callPrice * 3 <= 0d || callPrice * 3 > totalWallet) {
                            ToastUtil.show(ConversationActivity.this, R.string.wd_less);
                        } else {
                            if (callType == 1) {
                                callTipText = String.format(getString(R.string.im_live_tips1), callPrice + "");
                                callTipButton = getString(R.string.txt_now_video);
                            } else {
                                callTipText = String.format(getString(R.string.im_live_tips2), callPrice + "");
                                callTipButton = getString(R.string.txt_now_audio);
                            }

                            // The confirm dialog shows the formatted price and starts the call
                            // request only on confirm.
                            CommonDialogFragment dialog = CommonDialogFragment.newInstance(callTipText, "15", callTipButton);
                            dialog.show(getFragmentManager(), "");
                            dialog.setCallback(new CommonDialogFragment.Callback2() {
                                @Override
                                public void onConfirm() {
                                    startCallRequest(callPrice, callType);
                                }

                                @Override
                                public void onCancel(String dialogTag, String type) {
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    ToastUtil.show(ConversationActivity.this, message);
                }
            });
        }
    }

    /**
     * Last wallet reply built by queryWallet.
     */
    private WalletBean walletInfo;
    private HistoryLoader historyLoader;

    private void startCallRequest(double callPrice, final int type) {
        // Asks the content service for a call token with the caller id, the target and the type;
        // the encrypted reply yields the prices, and AVChatActivity starts with the voice price
        // for type 2 and the video price for type 1. Decrypt or parse errors show a network error
        // toast, and request failures show the server message.
        Map<String, String> map = new HashMap<>();
        map.put("fromId", FolkApplication.tokenCustomerId);
        map.put("", targetId);
        map.put("type", "" + type);
        try {
            chatApi.getToken(map, this, new ResultCallback<TokenBean>() {
                @Override
                public void onSuccess(TokenBean t) {
                    try {
                        String result = CryptoUtil.decrypt(t.encript);
                        Type inforListType = new TypeToken<PostPriceBean>() {
                        }.getType();
                        PostPriceBean postbean = new Gson().fromJson(result, inforListType);
                        String photo = UserInfoCache.getInstance().getAvatar(targetId);
                        String postName = UserInfoCache.getInstance().getUserDisplayName(targetId);
                        if (type == 2) {
                            startAvChatActivity(ConversationActivity.this, targetId, AVChatType.AUDIO.getValue(), 1, photo, totalWallet, postName, postbean.voicePrice, t.chatTheme);
                        } else if (type == 1) {
                            startAvChatActivity(ConversationActivity.this, targetId, AVChatType.VIDEO.getValue(), 1, photo, totalWallet, postName, postbean.postPrice, t.chatTheme);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(ConversationActivity.this, getString(R.string.toast_net_error_txt));
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    if (code.equals("10008")) {
                        ToastUtil.show(ConversationActivity.this, message);
                    } else {
                        ToastUtil.show(ConversationActivity.this, message);
                    }
                }
            });
        } catch (Exception e) {
            ToastUtil.show(ConversationActivity.this, ErrorMessages.defaultError);
        }
    }

    /**
     * Packs the outgoing call into extras for AVChatActivity: not yet in a call, the AVChatType
     * value, the source code, the target's avatar and name, the wallet total, the price string and
     * the chat theme.
     */
    public void startAvChatActivity(Context context, String account, int callType, int ssrc, String head, double total, String postName, String price, String chatTheme) {
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra("KEY_ACCOUNT", account);
        intent.putExtra("KEY_IN_CALLING", false);
        intent.putExtra("KEY_CALL_TYPE", callType);
        intent.putExtra("source", ssrc);
        intent.putExtra("KEY_PHOTO", head);
        intent.putExtra("KEY_TOTAL_WALLET", total);
        intent.putExtra("KEY_POST_NAME", postName);
        intent.putExtra("KEY_POST_PRICE", price);
        intent.putExtra("KEY_CHAT_THEME", chatTheme);
        context.startActivity(intent);
    }

    private ChatService chatConfigApi;
    /**
     * Requests operator records for this pair with the target id upper-cased; exceptions while
     * starting the request are only logged.
     */
    private void loadChatConfig() {
        try {
            chatConfigApi.fetchOperatorRecords(FolkApplication.tokenCustomerId,
                    targetId.toUpperCase(),
                    this, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String t) {

                        }

                        @Override
                        public void onFailure(String code, String message) {

                        }
                    });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Loads history pages of PAGE_SIZE messages around an anchor and merges them into messages.
     * The constructor picks the mode: reverse pulls server history, no anchor queries old stored
     * messages, and an anchor queries older and then newer messages around it. queryDirection
     * decides both where getAnchorMessage anchors and at which end of the list a page lands.
     */
    private class HistoryLoader {
        private static final int PAGE_SIZE = 20;
        private IMMessage anchorMessage;
        private boolean reverseOrder;

        public HistoryLoader(IMMessage message, boolean reverse) {
            anchorMessage = message;
            reverseOrder = reverse;

            if (reverse) {
                pullHistory();
            } else if (message == null) {
                queryMessages(QueryDirectionEnum.QUERY_OLD);
            } else {
                queryOldMessages();
            }
        }

        /**
         * 先查询旧消息， 然后再查询最近的消息
         */
        private void queryOldMessages() {
            // The second query starts only after the first returns code 200 without error, and it
            // anchors on the newest message after the old page was added, because queryDirection
            // is switched to QUERY_NEW first.
            queryDirection = QueryDirectionEnum.QUERY_OLD;
            NIMClient.getService(MsgService.class).queryMessageListEx(getAnchorMessage(), queryDirection, PAGE_SIZE, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int i, List<IMMessage> msgs, Throwable throwable) {
                            onLoadResult(i, msgs, throwable);
                        }

                        public void onLoadResult(int code, List<IMMessage> msgs, Throwable throwable) {
                            if (code == 200 && throwable == null) {
                                appendMessages(msgs);
                                queryDirection = QueryDirectionEnum.QUERY_NEW;
                                NIMClient.getService(MsgService.class).queryMessageListEx(getAnchorMessage(), queryDirection, PAGE_SIZE, true)
                                        .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                                            public void onResult(int i, List<IMMessage> msgs, Throwable throwable) {
                                                onLoadResult(i, msgs, throwable);
                                            }

                                            public void onLoadResult(int i, List<IMMessage> msgs, Throwable throwable) {
                                                if (i == 200 && throwable == null) {
                                                    appendMessages(msgs);
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }

        private void queryMessages(QueryDirectionEnum direction) {
            queryDirection = direction;
            // Results go to loadCallback, which merges any non-null list whatever the result code.
            NIMClient.getService(MsgService.class).queryMessageListEx(getAnchorMessage(), direction, PAGE_SIZE, true).setCallback(loadCallback);
        }

        private QueryDirectionEnum queryDirection = null;
        /**
         * True until the first page is merged; only that page removes duplicates, adds the anchor
         * and scrolls to the bottom.
         */
        private boolean firstLoad = true;

        private void pullHistory() {
            queryDirection = QueryDirectionEnum.QUERY_OLD;
            // Fetches from the server through the SDK instead of local storage, and the page is
            // merged as an old page.
            NIMClient.getService(MsgService.class).pullMessageHistory(getAnchorMessage(), PAGE_SIZE, true)
                    .setCallback(loadCallback);

        }

        private RequestCallback<List<IMMessage>> loadCallback = new RequestCallbackWrapper<List<IMMessage>>() {
            public void onResult(int code, List<IMMessage> msgs, Throwable throwable) {
                onLoadResult(code, msgs, throwable);
            }

            public void onLoadResult(int code, List<IMMessage> msgs, Throwable throwable) {
                if (msgs != null) {
                    appendMessages(msgs);
                }
            }
        };

        private IMMessage getAnchorMessage() {
            // With an empty list the anchor is the given message or an empty message of time 0 for
            // this chat. Otherwise the current size is stored in historyCount and the anchor is
            // the newest message for QUERY_NEW and the oldest for any other direction, so each
            // older page starts just before the top item.
            IMMessage message = null;
            if (messages.size() == 0) {
                message = anchorMessage != null ? anchorMessage : MessageBuilder.createEmptyMessage(targetId, SessionTypeEnum.P2P, 0);
            } else {
                historyCount = messages.size();
                int anchor = queryDirection == QueryDirectionEnum.QUERY_NEW ? messages.size() - 1 : 0;

                message = messages.get(anchor);
            }

            return message;
        }

        /**
         * 删除通话消息， 其余消息加入列表
         */
        private void appendMessages(List<IMMessage> msgs) {
            // Reverse mode flips the page order before it is merged.
            if (reverseOrder) {
                Collections.reverse(msgs);
            }

            // On the first page with messages already present, each page message equal to a list
            // entry removes that entry so the page copy replaces it; call messages met on the way
            // are deleted from local history and then dropped from the page.
            if (firstLoad && messages.size() > 0) {
                List<IMMessage> toRemove = new ArrayList<>();
                for (IMMessage msg : msgs) {
                    for (IMMessage ms : messages) {
                        if (ms.getMsgType() == MsgTypeEnum.avchat) {
                            NIMClient.getService(MsgService.class).deleteChattingHistory(ms);
                            toRemove.add(ms);
                        }
                        if (ms.isTheSame(msg)) {
                            messages.remove(ms);
                            break;
                        }
                    }
                }

                msgs.removeAll(toRemove);
            }

            // The constructor's anchor is added once; old pages are then placed in front of it and
            // new pages behind it.
            if (firstLoad && anchorMessage != null) {
                messages.add(anchorMessage);
            }
            List<IMMessage> toAdd = new ArrayList<>();
            List<IMMessage> avChats = new ArrayList<>();
            // Call messages in the page are deleted from local history and never shown.
            for (IMMessage msg : msgs) {
                if (msg.getMsgType() == MsgTypeEnum.avchat) {
                    NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
                    avChats.add(msg);
                } else {
                    toAdd.add(msg);
                }
            }

            // New pages go to the end and old pages to the front, keeping the list oldest first.
            if (queryDirection == QueryDirectionEnum.QUERY_NEW) {
                messages.addAll(toAdd);
            } else {
                messages.addAll(0, toAdd);
            }

            // Only the first page scrolls to the bottom; the whole list is then handed to the
            // adapter, with firstLoad telling it whether this is the initial fill.
            messageAdapter.notifyDataSetChanged();

            if (firstLoad) {
                ListViewUtil.scrollToBottom(chatView.getListView());
            }

            messageAdapter.addMessages(messages, true, firstLoad);

            firstLoad = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes initData and onCreate: observers and EventBus go first, then the chatting account
        // is cleared so the SDK counts this chat's messages as unread again, pending page loads
        // are dropped so ActivityHandler cannot fire after destruction, and the global
        // conversation flag is reset.
        registerObservers(false);
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        handler.removeCallbacksAndMessages(null);
        AppConfig.inConversation = false;
        super.onDestroy();
    }

    /**
     * Any String posted on EventBus is taken as a message uuid; each matching message is deleted
     * through the UI thread with a list refresh.
     */
    @Subscribe
    public void onEventMainThread(String messageId) {
        for (int sc = 0; sc < messages.size(); sc++) {
            final IMMessage message = messages.get(sc);
            if (message.getUuid().equals(messageId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deleteMessage(message, true);
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        // Marks the screen as background, which pauses handling of received messages and status
        // changes while the app is live and of custom notifications in every case, and stops audio
        // playback.
        isForeground = false;
        AudioPlayer.getInstance(this).stop();
        super.onStop();
    }

    /**
     * 送礼物动画
     */
    private void playSendGiftAnimation(String giftUrl) {
        // Runs the send sequence: the frame drawable plays while, over one second, the gift box
        // flies in from the top right turning back from -45 degrees and the picture rises and
        // scales 0.6 to 1.5 to 1. The fade to 0.1 joins the set 200 ms after it starts.
        chatView.mIvGiftD.setVisibility(View.VISIBLE);
        chatView.mIvGiftGz.setVisibility(View.VISIBLE);
        chatView.mIvGiftPic.setVisibility(View.VISIBLE);
        chatView.mIvGiftD.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.anim_list_gift_send));
        AnimationDrawable frameAnimation = (AnimationDrawable) chatView.mIvGiftD.getDrawable();
        ObjectAnimator picFade = ObjectAnimator.ofFloat(chatView.mIvGiftPic, "alpha", new float[]{0.5F, 0.1F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000L);
        ObjectAnimator boxTranslateX = ObjectAnimator.ofFloat(chatView.mIvGiftGz, "translationX", new float[]{1000.0F, 0.0F});
        ObjectAnimator boxTranslateY = ObjectAnimator.ofFloat(chatView.mIvGiftGz, "translationY", new float[]{-1000.0F, 0.0F});
        ObjectAnimator boxRotation = ObjectAnimator.ofFloat(chatView.mIvGiftGz, "rotation", new float[]{-45.0F, 0.0F});
        com.bumptech.glide.Glide.with(this).load(giftUrl).into(chatView.mIvGiftPic);
        animatorSet.playTogether(boxTranslateX, boxTranslateY, boxRotation, ObjectAnimator.ofFloat(chatView.mIvGiftPic, "translationY", new float[]{1000.0F, 0.0F}),
                ObjectAnimator.ofFloat(chatView.mIvGiftPic, "scaleX", new float[]{0.6F, 1.5F, 1.0F}),
                ObjectAnimator.ofFloat(chatView.mIvGiftPic, "scaleY", new float[]{0.6F, 1.5F, 1.0F}),
                ObjectAnimator.ofFloat(chatView.mIvGiftPic, "alpha", new float[]{1.0F, 0.5F}));
        animatorSet.play(picFade).after(200L);
        animatorSet.start();
        frameAnimation.start();
        final Animation hzAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_gift_hz);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the set ends the box, picture and frame view are hidden, and mIvGiftHz runs
                // anim_gift_hz, then anim_gift_send, then hides.
                chatView.mIvGiftHz.startAnimation(hzAnimation);
                chatView.mIvGiftHz.setVisibility(View.VISIBLE);
                chatView.mIvGiftD.setVisibility(View.INVISIBLE);
                chatView.mIvGiftGz.setVisibility(View.INVISIBLE);
                chatView.mIvGiftPic.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        final Animation sendAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_gift_send);
        hzAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chatView.mIvGiftHz.startAnimation(sendAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        sendAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chatView.mIvGiftHz.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 拆礼物动画
     */
    private void playOpenGiftAnimation(String giftUrl) {
        // Runs the opening sequence on the same views: mIvGiftHz drops in over one second, then
        // plays anim_gift_hz, and at its end the box, frame view and picture appear and the frame
        // drawable starts. The two-second box flight out to the top right and the five-second
        // picture pulse both start after a one-second delay and hide their views when done.
        com.bumptech.glide.Glide.with(this).load(giftUrl).into(chatView.mIvGiftPic);
        chatView.mIvGiftD.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.anim_list_gift_open));
        final Animation hzAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_gift_hz);
        AnimatorSet dropSet = new AnimatorSet();
        dropSet.setDuration(1000L);
        ObjectAnimator dropTranslateY = ObjectAnimator.ofFloat(chatView.mIvGiftHz, "translationY", new float[]{-1000.0F, 0.0F});
        ObjectAnimator dropScaleX = ObjectAnimator.ofFloat(chatView.mIvGiftHz, "scaleX", new float[]{0.6F, 1.3F, 1.0F});
        chatView.mIvGiftHz.setVisibility(View.VISIBLE);
        dropSet.playTogether(dropTranslateY, dropScaleX);
        dropSet.start();
        dropSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                chatView.mIvGiftHz.startAnimation(hzAnimation);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        AnimatorSet boxSet = new AnimatorSet();
        AnimatorSet picSet = new AnimatorSet();
        ObjectAnimator boxTranslateX = ObjectAnimator.ofFloat(chatView.mIvGiftGz, "translationX", new float[]{0.0F, 1000.0F});
        ObjectAnimator boxTranslateY = ObjectAnimator.ofFloat(chatView.mIvGiftGz, "translationY", new float[]{0.0F, -1000.0F});
        ObjectAnimator boxRotation = ObjectAnimator.ofFloat(chatView.mIvGiftGz, "rotation", new float[]{0.0F, 45.0F});
        boxSet.setDuration(2000L);
        boxSet.setStartDelay(1000L);
        boxSet.playTogether(boxTranslateX, boxTranslateY, boxRotation);
        boxSet.start();
        picSet.playTogether(ObjectAnimator.ofFloat(chatView.mIvGiftPic, "alpha", new float[]{0.5F, 1.0F, 1.0F, 1.0F, 0.5F}),
                ObjectAnimator.ofFloat(chatView.mIvGiftPic, "scaleX", new float[]{0.9F, 1.2F, 1.1F, 1.5F, 1.5F, 1.5F}),
                ObjectAnimator.ofFloat(chatView.mIvGiftPic, "scaleY", new float[]{0.9F, 1.2F, 1.1F, 1.5F, 1.5F, 1.5F}));
        picSet.setDuration(5000L);
        picSet.setStartDelay(1000L);
        picSet.start();
        hzAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chatView.mIvGiftHz.setVisibility(View.INVISIBLE);
                chatView.mIvGiftGz.setVisibility(View.VISIBLE);
                chatView.mIvGiftD.setVisibility(View.VISIBLE);
                chatView.mIvGiftPic.setVisibility(View.VISIBLE);
                ((AnimationDrawable) chatView.mIvGiftD.getDrawable()).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        boxSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                chatView.mIvGiftGz.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        picSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                chatView.mIvGiftD.setVisibility(View.INVISIBLE);
                chatView.mIvGiftPic.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 消息列表项的点击、长按处理
     */
    private class MessageItemListener implements MessageListAdapter2.MessageActionListener {
        @Override
        public void onMessageClick(IMMessage message) {
            // Outgoing failed messages are resent; outgoing file messages with neither a local
            // path nor a thumbnail are downloaded; any other outgoing message is resent as well.
            // Incoming file messages are downloaded, and other incoming taps do nothing.
            if (message.getDirect() == MsgDirectionEnum.Out) {
                if (message.getStatus() == MsgStatusEnum.fail) {
                    resendMessage(message);
                } else if (message.getAttachment() instanceof FileAttachment) {
                    FileAttachment attachment = (FileAttachment) message.getAttachment();

                    if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
                        NIMClient.getService(MsgService.class).downloadAttachment(message, true);
                    }
                } else {
                    resendMessage(message);
                }
            } else {
                if (message.getAttachment() != null && (message.getAttachment() instanceof FileAttachment)) {
                    NIMClient.getService(MsgService.class).downloadAttachment(message, true);
                }
            }
        }

        /**
         * 重新发送消息
         */
        private void resendMessage(final IMMessage message) {
            // Paid messages need a fresh wallet check: balance is recharge plus gains minus any
            // giftPrice, e.g. 30 against a gift of 50 gives -20, which shows a toast and the
            // recharge dialog. When allowed, or for unpaid messages, the cached copy is marked
            // sending and redrawn, then the SDK resends with the resend flag set.
            if ("1".equals(message.getRemoteExtension().get("isPay"))) {
                queryWallet(new ResultCallback<WalletBean>() {
                    @Override
                    public void onSuccess(WalletBean t) {
                        double balance = Double.parseDouble(t.rechargeBal) + Double.parseDouble(t.gainsBal);
                        balance -= 0;
                        String giftPrice = (String) message.getRemoteExtension().get("giftPrice");
                        if (!TextUtils.isEmpty(giftPrice)) {
                            balance -= Double.parseDouble(giftPrice);
                        }

                        if (balance >= 0) {
                            int index = indexOfUuid(message.getUuid());
                            if ((index >= 0) && (index < messages.size())) {
                                messages.get(index).setStatus(MsgStatusEnum.sending);
                                refreshItem(index);
                            }
                            NIMClient.getService(MsgService.class).sendMessage(message, true);
                        } else {
                            ToastUtil.show(ConversationActivity.this, R.string.lb_not_enough);
                            showLowWalletDialog();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.show(ConversationActivity.this, ErrorMessages.defaultError);
                    }
                });
            } else {
                int index = indexOfUuid(message.getUuid());
                if ((index >= 0) && (index < messages.size())) {
                    messages.get(index).setStatus(MsgStatusEnum.sending);
                    refreshItem(index);
                }
                NIMClient.getService(MsgService.class).sendMessage(message, true);
            }
        }

        @Override
        public void onMessageViewBound(final ChatMessageItem item, final IMMessage message) {
            // Opens the snap picture: a successful incoming message opens directly when the stored
            // status for its uuid does not contain not_exist, otherwise a pay dialog leads to
            // requestSnapView; outgoing messages always open directly. Incoming messages in any
            // other status do nothing.
            if (message.getDirect() == MsgDirectionEnum.In) {
                if (message.getStatus() == MsgStatusEnum.success) {
                    final String uuid = message.getUuid();
                    if (!snapRecordStore.getLeftTimeStatus(uuid).contains("not_exist")) {
                        WatchSnapChatPictureActivity.start(ConversationActivity.this, message);
                    } else {
                        CommonDialogFragment dialog = CommonDialogFragment.newInstance(getString(R.string.im_secret_pay_tips), "2", getString(R.string.txt_snacp_tips));
                        dialog.show(getFragmentManager(), "");
                        dialog.setCallback(new CommonDialogFragment.Callback2() {
                            @Override
                            public void onConfirm() {
                                // The item is cast to SnapChatHolder, so this path expects snap
                                // rows.
                                requestSnapView((SnapChatHolder) item, message, uuid);
                            }

                            @Override
                            public void onCancel(String dialogTag, String type) {
                            }
                        });
                    }
                }
            } else {
                WatchSnapChatPictureActivity.start(ConversationActivity.this, message);
            }
        }

        @Override
        public void onSendResult(boolean shown, String info) {
            LogUtil.debug("======gift Show======" + shown + "" + info);
        }

        @Override
        public boolean onMessageLongPress(View view, View rootView, final IMMessage message) {
            // Copy is offered only for text items; delete is always available.
            boolean isNotText = MessageItemFactory.getItemClass(message) != TextMessageItem.class;

            // The popup is built once and reused; the transparent background drawable lets outside
            // touches dismiss it on older Android versions.
            if (copyPopupView == null) {
                copyPopupView = View.inflate(ConversationActivity.this, R.layout.ppw_copy_layout, null);
                copyPopup = new PopupWindow(copyPopupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                copyPopup.setTouchable(true);
                copyPopup.setFocusable(true);
                copyPopup.setOutsideTouchable(true);
                copyPopup.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                ColorDrawable dw = new ColorDrawable(0x00);
                copyPopup.setBackgroundDrawable(dw);
            }

            View copyView = copyPopupView.findViewById(R.id.tv_copy);
            copyView.setVisibility(isNotText ? View.GONE : View.VISIBLE);
            // Listeners are set again on each long press so they act on the message just pressed.
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    // Above Honeycomb the message content is placed on the system clipboard as
                    // plain text.
                    if (currentapiVersion > Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Simple text", message.getContent()));
                    } else {
                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cmb.hasText()) {
                            cmb.getText();
                        }
                    }

                    copyPopup.dismiss();
                }
            });
            copyPopupView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteMessage(message, true);
                    copyPopup.dismiss();
                }
            });

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // Shown at the pressed view's screen position, 95 pixels higher; returning true
            // consumes the long press.
            copyPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - 95);
            return true;
        }
    }

    /**
     * 请求查看阅后即焚消息
     */
    private void requestSnapView(final SnapChatHolder holder, final IMMessage msg, final String msgId) {
        // Asks the wallet service to burn the picture; on success a local record is stored under
        // the message id, the row is rebound, and a type 1 tip naming that id is sent without push
        // or scrolling, which makes the peer's handleTipMessage delete its copy. Errors while
        // starting the request show the default error.
        try {
            walletService.doBurnPhoto(msg.getUuid(), this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String t) {
                    snapRecordStore.insertSecret(FolkApplication.tokenCustomerId, targetId, msgId, "20", "0");
                    holder.bindMessage(msg);

                    // 发送通知消息
                    IMMessage tips = MessageBuilder.createTipMessage(targetId, SessionTypeEnum.P2P);
                    // JSON with type 1 and the viewed message id, the format handleTipMessage
                    // parses on the other side.
                    String json = "{\"type\": 1,\"text\": \"[通知]\",\"messageId\": \"" + msgId + "\"}";
                    tips.setContent(json);
                    tips.setRemoteExtension(buildExtension("0", TYPE_TIP));

                    CustomMessageConfig config = new CustomMessageConfig();
                    // Push is disabled so the tip does not reach the peer as a notification.
                    config.enablePush = false;
                    tips.setConfig(config);

                    sendWithPayCheck(tips, false);
                }

                @Override
                public void onFailure(String code, String message) {
                    ToastUtil.show(ConversationActivity.this, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, ErrorMessages.defaultError);
        }
    }

    private void loadGiftList() {
        // Fetches the gift list and stores it with GiftStore; failures are silent and the gift
        // dialog is not opened from here.
        GiftService giftService = new GiftService();
        try {
            giftService.loadGiftList(this, new ResultCallback<List<GiftBean>>() {
                @Override
                public void onSuccess(List<GiftBean> t) {
                    new GiftStore().saveGiftList(ConversationActivity.this, t);
                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    private Intent navIntent;
    private CustomDialog alertDialog;
    /**
     * Static handler holding only a weak reference, so delayed messages do not keep a destroyed
     * activity alive.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    /**
     * 消息处理
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<ConversationActivity> activityRef;

        public ActivityHandler(ConversationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final ConversationActivity activity = activityRef.get();

            // A cleared reference means the activity is gone, and the message is dropped.
            if (activity != null) {
                switch (msg.what) {
                    case REQUEST_PAGE_LOAD:
                        // Starts the next older page, ends the drop-down state and sets the
                        // selection from historyCount: with 20 messages before and 40 now, total
                        // 20 becomes 21. The query is asynchronous, so the count reflects what the
                        // list holds at this moment.
                        activity.historyLoader.queryMessages(QueryDirectionEnum.QUERY_OLD);
                        activity.chatView.getListView().onDropDownComplete();
                        // 本次已加载的消息
                        int total = activity.messages.size() - activity.historyCount;
                        if (total > 0) {
                            total++;
                        }

                        activity.chatView.getListView().setSelection(total);
                        break;
                }
            }
        }
    }


    private PopupWindow copyPopup;
    private View copyPopupView;

    private LocationRequest locationRequest;
    /**
     * Account id of the chat partner from the target_id intent extra; every session check, query
     * and send uses it.
     */
    private String targetId;
    private double callPrice;
}
