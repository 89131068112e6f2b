/*
 * Posts and cancels status-bar notifications for an audio/video call through the system
 * NotificationManager. setPeer must run first, because it resets the status text and fetches the
 * manager. Until it has run, both show methods do nothing. showCallNotification either builds the
 * call notification once, caches it and posts it under a fixed id, or cancels that id.
 * buildNotification is the shared builder, and tapping the notification brings AVChatActivity
 * forward.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.obsaro.jwrablive.R;

/**
 * 1. 来电通知栏提醒
 * 2. 第二路呼叫通知提醒
 */
public class AVChatNotifier {

    /**
     * Fixed ids let cancel() remove exactly what notify() posted. The call id is also used as the
     * PendingIntent request code.
     */
    private static final int NOTIFICATION_ID_CALL = 111;
    private static final int NOTIFICATION_ID_SECONDARY = 112;

    // notification
    private NotificationManager notificationManager;
    private Notification callNotification;
    private Notification secondaryNotification;

    // context
    private Context context;

    private String peerName;
    private String statusText;


    // init
    public AVChatNotifier(Context context) {
        this.context = context;
    }

    public void setPeer(String account) {
        this.peerName = account;
        this.statusText = "";
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void buildCallNotification() {
        // The notification is built only once and later shows repost the cached object, so a
        // statusText change after the first show is not reflected.
        if (callNotification == null) {
            Intent intent = new Intent();
            intent.setClass(context, AVChatActivity.class);
            // SINGLE_TOP reuses an AVChatActivity that is already on top of the task instead of
            // starting another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // statusText is the empty string set by setPeer, so the format argument adds no text
            // here.
            String message = String.format(context.getString(R.string.avchat_notification), statusText);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID_CALL, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Sound and vibration are both off, so this notification uses only the default lights
            // and is dismissed when tapped.
            callNotification = buildNotification(pendingIntent, context.getString(R.string.avchat_call), message, message, R.mipmap.app_logo, false, false);
        }
    }

    private void buildSecondaryNotification() {
        if (secondaryNotification == null) {
        }
    }

    private Notification buildNotification(PendingIntent pendingIntent, String title, String content, String ticker,
                                           int iconResId, boolean sound, boolean vibrate) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(ticker)
                .setSmallIcon(iconResId);

        // Lights are always in the defaults bitmask; vibration and sound are OR-ed in only when
        // their flags are true.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        builder.setDefaults(sound ? defaults | Notification.DEFAULT_SOUND : defaults);

        return builder.build();
    }

    public void showCallNotification(boolean show) {
        if (notificationManager != null) {
            if (show) {
                buildCallNotification();
                notificationManager.notify(NOTIFICATION_ID_CALL, callNotification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID_CALL);
            }
        }
    }

    public void showSecondaryNotification(boolean show) {
        if (notificationManager != null) {
            if (show) {
                buildSecondaryNotification();
                notificationManager.notify(NOTIFICATION_ID_SECONDARY, secondaryNotification);
            } else {
                notificationManager.cancel(NOTIFICATION_ID_SECONDARY);
            }
        }
    }
}
