/*
 * Reads the channel name from the application's manifest meta-data and falls back to the caller's
 * default.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The download channel, from the manifest's UMENG_CHANNEL meta-data. */
public class ChannelUtil {
    public static final String META_CHANNEL = "UMENG_CHANNEL";

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // A numeric meta-data value arrives as a number, not a String, so the value is
                // read as Object and converted with toString.
                Object channel = info.metaData.get(META_CHANNEL);
                if (channel != null && channel.toString().length() > 0) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("getChannel: " + e.getMessage());
        }
        // Reached when there is no meta-data, the channel entry is missing or empty, or the
        // package lookup fails.
        return defaultChannel;
    }
}
