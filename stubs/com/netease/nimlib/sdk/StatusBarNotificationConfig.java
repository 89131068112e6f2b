// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig (see NIMClient.java).
package com.netease.nimlib.sdk;

/** How the stand-in's message notifications sound: ring and vibrate. */
public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
}
