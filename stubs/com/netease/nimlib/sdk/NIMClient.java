// Stand-in for the NetEase NIM SDK (IM and calls), entry class NIMClient. The real SDK works only
// against NetEase's cloud, which can't be had; this stand-in keeps everything on the device:
// - login and online status are kept locally (AuthService / AuthServiceObserver, standin.NimAuth);
// - messages are created by MessageBuilder, sent and stored in SQLite per account (MsgService,
//   standin.NimStore), handed to the observers registered with MsgServiceObserve; history, recent
//   contacts and unread counts come from that store; custom attachments are stored as their toJson
//   text and read back through the parser the app registers;
// - nicknames for incoming messages and notifications come from SDKOptions.userInfoProvider;
// - calls (avchat.AVChatManager) only change the call's state and reach the registered observers:
//   no camera, no audio, no network.
// What the cloud would bring from another account enters through ONE call, deliver(fromAccount, event)
// below, made by a test or the start command.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.NimAuth;
import com.netease.nimlib.standin.NimCore;
import com.netease.nimlib.standin.NimStore;

public class NIMClient {

    /** Keeps the context and options; logs in at once when loginInfo is given. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NimCore.init(context, options);
        if (loginInfo != null) {
            NimAuth.get().login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return (T) NimStore.get();
        }
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return (T) NimAuth.get();
        }
        // The SDK hands out many more services through this call, such as friends, teams and user
        // info. Here, any other class throws.
        throw new IllegalArgumentException("no such service in the NIM stand-in: " + clazz);
    }

    public static StatusCode getStatus() {
        return NimAuth.get().getStatus();
    }

    /** Whether incoming messages post a status bar notification (outside their open conversation). */
    public static void toggleNotification(boolean on) {
        NimCore.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCore.notificationConfig = config;
    }

    /**
     * The stand-in's one entry for what the cloud would deliver to the logged-in account from
     * {@code fromAccount}. {@code event} is one of:
     * <ul>
     * <li>an {@link IMMessage} (built with MessageBuilder; its session becomes fromAccount): stored,
     * counted as unread, handed to observeReceiveMessage and observeRecentContact observers;</li>
     * <li>a {@link CustomNotification} (new CustomNotification() + setContent): to observeCustomNotification;</li>
     * <li>a {@link StatusCode}: the online status changes (KICKOUT logs the account out);</li>
     * <li>an {@link com.netease.nimlib.sdk.avchat.model.AVChatData}: an incoming call, to observeIncomingCall;</li>
     * <li>an {@link com.netease.nimlib.sdk.avchat.constant.AVChatEventType}: the peer's answer to the
     * current call (CALLEE_ACK_AGREE / CALLEE_ACK_REJECT / CALLEE_ACK_BUSY) or PEER_HANG_UP;</li>
     * <li>an {@link com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand}: a command from the peer;</li>
     * <li>an {@link com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent}: the current call times out.</li>
     * </ul>
     * Observers are called on the main thread.
     */
    public static void deliver(String fromAccount, Object event) {
        if (event instanceof IMMessage) {
            NimStore.get().receive(fromAccount, (IMMessage) event);
        } else if (event instanceof CustomNotification) {
            NimStore.get().receive(fromAccount, (CustomNotification) event);
        } else if (event instanceof StatusCode) {
            NimAuth.get().changeStatus((StatusCode) event);
        } else {
            AVChatManager.getInstance().deliver(fromAccount, event);
        }
    }
}
