// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig (see NIMClient.java).
package com.netease.nimlib.sdk;

import android.app.Activity;

/** How the stand-in's message notifications sound (ring, vibrate) and which activity a tap opens. */
public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    /**
     * Opened by a tap, with the message in an ArrayList under the extra
     * "com.netease.nim.EXTRA.NOTIFY_CONTENT"; the app's launcher when null.
     */
    public Class<? extends Activity> notificationEntrance;
}
