package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * App helpers: MD5, version, keyboard, asset files and their JSON lists, share links, password
 * rules, file sizes and the resend countdown of verification codes.
 */
public class StringUtils3 {
    /** Page that share links and QR codes point at. */
    public static final String SHARE_PAGE = "http://www.appsite.example/share.html";
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");
    private static final int COUNTDOWN_SECONDS = 60;

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodePassword(String password) {
        return md5(password);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String getFileMd5(File file) throws FileNotFoundException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            in.close();
        } catch (IOException e) {
            return null;
        }
        return hex(digest.digest());
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) { hideKeyboard(context, view); }
    public static void hideSoftKeyboard(Context context, View view) { hideKeyboard(context, view); }

    /** A click first closes the keyboard. */
    public static void handleClick(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The trimmed text, "" for null. */
    public static String toSafeString(String s) {
        return s == null ? "" : s.trim();
    }

    public static String toQueryString(Map<String, ?> params) {
        return StringUtils2.toQueryString(params);
    }

    public static String mapToJson(Map<String, String> map) {
        return new Gson().toJson(map);
    }

    public static boolean isEmail(String s) {
        return StringUtils2.isEmail(s);
    }

    /** Letters and digits only, with at least one of each. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) { return isValidPassword(password); }

    /** Pictures can be picked only while the shared storage is mounted. */
    public static boolean isPickerAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The whole asset file as UTF-8 text, "" when it can't be read. */
    public static String readAsset(String name, Context context) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }

    public static String readAssetFile(String name, Context context) { return readAsset(name, context); }
    public static String readFile(String name, Context context) { return readAsset(name, context); }

    /**
     * A JSON array of objects as maps; nested arrays (such as a state's "cities") stay lists.
     * Empty or unreadable text gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public static <V> List<Map<String, V>> jsonToMapList(String json) {
        List<Map<String, V>> list = null;
        try {
            list = (List<Map<String, V>>) (List) new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException e) {
            LogUtil.log("jsonToMapList: " + e.getMessage());
        }
        return list == null ? new java.util.ArrayList<Map<String, V>>() : list;
    }

    public static List<Map<String, String>> parseMapList(String json) { return StringUtils3.<String>jsonToMapList(json); }
    public static List<Map<String, String>> parseCities(String json) { return StringUtils3.<String>jsonToMapList(json); }
    public static List<Map<String, Object>> parseJobs(String json) { return StringUtils3.<Object>jsonToMapList(json); }

    /** Size in MB of a file or of everything under a directory (the settings add it to MB). */
    public static double getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length() / (1024.0 * 1024);
        }
        double size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes what is under a directory (the directory stays) or the file itself. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /** The invite code the user copied (from the invitation page), or "". */
    public static String getInviteCode(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    /** Link to the share page of this customer and invite code. */
    public static String buildShareUrl(String customerId, String code) {
        return SHARE_PAGE + "?customerId=" + nullToEmpty(customerId) + "&code=" + nullToEmpty(code);
    }

    public static String getShareUrl(String customerId, String code) { return buildShareUrl(customerId, code); }
    public static String buildQrCodeUrl(String customerId, String code) { return buildShareUrl(customerId, code); }

    /** Text of an invitation sent by SMS: the invite code and the share link. */
    public static String buildShareText(String customerId, String code) {
        return nullToEmpty(code) + " " + buildShareUrl(customerId, code);
    }

    /**
     * The resend countdown of a verification code: the view is disabled and shows the seconds
     * left, then gets back its text and is enabled again.
     */
    public static void startCountdown(final TextView view) {
        final CharSequence text = view.getText();
        view.setEnabled(false);
        new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished / 1000L) + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }

    public static void startCountDown(TextView view) { startCountdown(view); }
}
