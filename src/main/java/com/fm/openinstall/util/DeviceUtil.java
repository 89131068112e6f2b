/*
 * Gathers what install requests need from the device: build facts cached once in a static map,
 * manifest meta-data, whether a network is connected, and the zip comment of the installed APK.
 * Callers only get copies of the device map, so the cache is filled once and not changed
 * afterwards. The other helpers read fresh on each call and return null or false on failure
 * instead of throwing.
 */
package com.fm.openinstall.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * Device facts sent with install requests, manifest meta-data, the network state and the install
 * data packed into the installed APK (its zip comment, a JSON text).
 */
public final class DeviceUtil {
    /**
     * Filled only by init() and guarded by the class lock, because init and getDeviceParams are
     * both static synchronized.
     */
    private static final Map<String, String> DEVICE = new HashMap<>();

    /** Collects the device facts once. */
    public static synchronized void init() {
        // A non-empty map means the facts are already collected, so repeated calls return at once.
        if (!DEVICE.isEmpty()) {
            return;
        }
        // String.valueOf turns a null Build field into the text "null" rather than storing a null
        // value.
        DEVICE.put("brand", String.valueOf(Build.BRAND));
        DEVICE.put("model", String.valueOf(Build.MODEL));
        DEVICE.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        DEVICE.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
    }

    public static synchronized Map getDeviceParams() {
        // Calling init here lets callers skip it. The returned copy keeps them from altering the
        // cache.
        init();
        return new HashMap<>(DEVICE);
    }

    public static String getMetaData(Application application, String key) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.get is used so non-string meta-data, such as an integer value, still comes
            // back through toString; a missing bundle or key gives null.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The install data in the APK's zip comment, or null when there is none. */
    public static String readInstallData(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(apk);
            // ZipFile.getComment returns null when the archive has no comment, so an APK without
            // packed data gives null.
            return zip.getComment();
        } catch (IOException e) {
            Logger.debug("readInstallData: " + e);
            return null;
        } finally {
            // Closing in finally releases the file on both the success path and the IOException
            // path. A close failure is ignored because the result is already decided.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
