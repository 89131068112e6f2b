package com.obsaro.jwrablive.util.tinkerutil;

/**
 * Build facts for the hot-patch service: the build the patches are made against (TINKER_ID),
 * the version shown, whether the crash reporter runs in its debug mode (channel: Bugly.init's
 * debug flag) and whether patches come from the outside URL.
 */
public class BuildInfo {
    public static boolean isDebug = false;
    public static String versionName = "1.0";
    public static String CLIENTVERSION = versionName;
    public static String TINKER_ID = "tinker_id_" + versionName;
    public static String MESSSAGE = "base build";
    public static boolean channel = false;
    public static boolean USE_PATCH_URL_OUT = true;
}
