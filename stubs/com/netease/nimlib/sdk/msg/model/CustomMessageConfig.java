// Stand-in for the NetEase NIM SDK's CustomMessageConfig (see NIMClient.java).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Per-message switches. The stand-in honours enableUnreadCount and enablePush (notification) on receipt. */
public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
