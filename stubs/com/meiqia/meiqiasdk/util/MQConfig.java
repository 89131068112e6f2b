// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk), which no registry serves:
// the one setting the app changes.
package com.meiqia.meiqiasdk.util;

public class MQConfig {
    public static boolean isShowClientAvatar;
}
