// Part of the NetEase NIM stand-in (see stubs/com/netease/nimlib/sdk/NIMClient.java): context, options,
// main-thread posting and the status bar notification of incoming messages.
package com.netease.nimlib.standin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NimCore {
    private static final String CHANNEL = "nim_messages";
    /** The extra of the notification's tap intent: an ArrayList holding the message. */
    public static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    static Context context;
    static SDKOptions options = new SDKOptions();
    public static boolean notificationOn = true;
    public static StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
    private static Handler main;

    public static void init(Context ctx, SDKOptions opts) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = opts != null ? opts : new SDKOptions();
    }

    static Context context() {
        if (context == null) {
            throw new IllegalStateException("NIMClient.init was not called");
        }
        return context;
    }

    /** Runs r on the main thread, after the current call returns. */
    public static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    /** Hands event to a snapshot of the observers, on the main thread. */
    public static <T> void notify(List<Observer<T>> observers, final T event) {
        final List<Observer<T>> targets = new ArrayList<>(observers);
        if (targets.isEmpty()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> o : targets) {
                    o.onEvent(event);
                }
            }
        });
    }

    public static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** The stand-in's thumbnail folder under SDKOptions.sdkStorageRootPath (or the app's files dir). */
    public static File thumbDir() {
        File root = !TextUtils.isEmpty(options.sdkStorageRootPath) ? new File(options.sdkStorageRootPath)
                : new File(context().getFilesDir(), "nim");
        File dir = new File(root, "thumb");
        dir.mkdirs();
        return dir;
    }

    /** The sender's nickname as the app's provider knows it, or null. */
    static String nickOf(String account) {
        UserInfoProvider provider = options.userInfoProvider;
        UserInfoProvider.UserInfo info = provider != null ? provider.getUserInfo(account) : null;
        return info != null ? info.getName() : null;
    }

    /** A status bar notification for an incoming message, with the app's names and texts where it gives them. */
    static void showNotification(IMMessage message) {
        Context ctx = context();
        UserInfoProvider provider = options.userInfoProvider;
        String nick = provider != null ? provider.getDisplayNameForMessageNotifier(message.getFromAccount(),
                message.getSessionId(), message.getSessionType()) : null;
        if (TextUtils.isEmpty(nick)) {
            nick = !TextUtils.isEmpty(message.getFromNick()) ? message.getFromNick() : message.getFromAccount();
        }
        String text = options.messageNotifierCustomization != null
                ? options.messageNotifierCustomization.makeNotifyContent(nick, message) : null;
        if (text == null) {
            text = !TextUtils.isEmpty(message.getPushContent()) ? message.getPushContent() : message.getContent();
        }
        String ticker = options.messageNotifierCustomization != null
                ? options.messageNotifierCustomization.makeTicker(nick, message) : null;
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(ctx, CHANNEL);
        } else {
            builder = new Notification.Builder(ctx);
        }
        int icon = provider != null ? provider.getDefaultIconResId() : 0;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(nick)
                .setContentText(text)
                .setTicker(ticker != null ? ticker : text)
                .setAutoCancel(true);
        // Of the status bar config only ring, vibrate and notificationEntrance count here; the
        // SDK's own notifier also applies its other settings, such as the LED.
        int defaults = 0;
        if (notificationConfig != null && notificationConfig.ring) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (notificationConfig != null && notificationConfig.vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        Intent launch = notificationConfig != null && notificationConfig.notificationEntrance != null
                ? new Intent(ctx, notificationConfig.notificationEntrance)
                : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launch.putExtra(NOTIFY_CONTENT, new ArrayList<>(Collections.singletonList(message)));
            builder.setContentIntent(PendingIntent.getActivity(ctx, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(String.valueOf(message.getSessionId()).hashCode(), builder.build());
    }
}
