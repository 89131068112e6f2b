/*
 * Base for screens that need the device location. It repeats the setup of the plain base activity:
 * portrait lock, status bar, language, progress dialog, permission callbacks, and Umeng and JPush
 * lifecycle calls. It also owns a location manager. onCreate builds the manager before
 * super.onCreate, from the configuration the subclass returns. Resume, pause, destroy,
 * activity-result and permission-result events are all passed on to it. Fixes and failures come
 * back through an inner receiver that calls the subclass's abstract methods, and provider events
 * reach the empty listener methods here. Unlike the plain base, ButterKnife is always bound and
 * only three setup hooks run.
 */
package com.obsaro.jwrablive.activities.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.umeng.analytics.MobclickAgent;
import com.yayandroid.locationmanager.LocationConfiguration;
import com.yayandroid.locationmanager.LocationManager;
import com.yayandroid.locationmanager.LocationReceiver;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 带定位的BaseActivity
 */
public abstract class MainBaseActivity extends AppCompatActivity implements LocationListener, View.OnClickListener {
    /**
     * Set to this after initView and binding, so it is null inside initView.
     */
    public Activity activity = null;
    protected ProgressDialog progressDialog;

    /**
     * Permission callbacks keyed by request code; a repeated code replaces the earlier entry, and
     * entries stay after they run.
     */
    private Map<Integer, Runnable> allowableRunnables = new HashMap<>();
    private Map<Integer, Runnable> deniedRunnables = new HashMap<>();

    protected Bundle savedState; // Store all state data
    private boolean firstCreate = true;
    /**
     * Built in onCreate; getLocationManager returns null before that.
     */
    private LocationManager locationManager;

    private ApiServiceImpl apiService;

    // activity initialized
    public boolean initialized = false;

    public LocationManager getLocationManager() {
        return locationManager;
    }

    public void stopLocating() {
        if (locationManager != null) {
            locationManager.get();
        }
    }

    /**
     * Provider events passed on by locationListener land in these empty methods, which subclasses
     * override to react.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onCreate(Bundle savedState) {
        // Built before super.onCreate, so createLocationManager runs before initView and cannot
        // rely on views; locationListener is a field initializer and already exists at this point.
        locationManager = new LocationManager(createLocationManager())
                .on(this)
                .notify(locationListener);

        this.savedState = savedState;
        if (savedState != null) {
            firstCreate = false;
        } else {
            firstCreate = true;
        }

        super.onCreate(savedState);

        // Force only portrait mode
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 沉浸式状态栏，仅限4.4及以上版本才有效
        initStatusBar();
        // 初始化语言包
        initLocale();
        // 初始化View
       initView();
        // 绑定View的事件
        ButterKnife.bind(this);
        // apiService and activity are only set after initView and binding.
        apiService = new ApiServiceImpl();
        activity = this;

        // 初始化控件监听 (MainActivity builds its tabs here, before initData selects the first)
        initListeners();

        // 初始化数据
        initData();

        // 初始化事件等杂项
        initEvents();
    }

    /**
     * 初始化语言包
     */
    private void initLocale() {
        // 本地化语言初始化
        Resources resources = getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // Same choice as the plain base: Locale.CHINA when AppConfig.isChinese, otherwise
        // Locale.ENGLISH, written into the Resources configuration.
        if (AppConfig.isChinese) {
            config.locale = Locale.CHINA;
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);//修改语言后返回

        // 初始化错误信息
        ErrorMessages.init(this);
    }

    /**
     * dumpLogcat
     */
    private void dumpLogcat() {
        java.lang.Process logcat = null;
        try {
            // Dumps the logcat buffer once and logs it as a single string, with each line followed
            // by CR LF and another CR.
            logcat = Runtime.getRuntime().exec("logcat -d");
            BufferedReader br = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
            StringBuilder log = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                log.append(line).append("\r\n").append("\r");
            }
            LogUtil.log("activity", log.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取第一次创建标志
     */
    protected boolean isFirstCreate() {
        return firstCreate;
    }
   /**
    * 启动Activity
    */

    protected void startActivity(Activity packageContext, Class<?> cls) {
        // Launches from packageContext, which need not be this activity.
        Intent intent = new Intent();
        intent.setClass(packageContext, cls);
        packageContext.startActivity(intent);
    }

    /**
     * 带参数的启动Activity
     */
    protected void startActivityWithBundle(Activity packageContext, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(packageContext, cls);
        // The bundle's entries become intent extras for the target.
        intent.putExtras(bundle);
        packageContext.startActivity(intent);
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化控件监听
     */
    protected void initListeners() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化事件等杂项
     */
    protected void initEvents() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Unchecked cast; a wrong target type fails with ClassCastException at the call site.
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewAndBindClick(int id, boolean bindClick) {
        // For an id not in the layout this is null, and setOnClickListener throws when bindClick
        // is true.
        View view = findViewById(id);
        if (bindClick) {
            view.setOnClickListener(this);
        }

        return (T) view;
    }

    @Override
    public void onClick(View v) {
        // Every click bound through findViewAndBindClick ends up in widgetClick.
        widgetClick(v);
    }

    /**
     * 这个类似于ButterKnife的bindClick，
     */
    public void widgetClick(View v) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed and dropped on every stop, so the next showProgress builds a fresh dialog.
        dismissProgress();
        progressDialog = null;
    }

    /**
     * 显示请求进度条
     */
    public ProgressDialog showProgress(String title, String msg) {
        return showProgress(title, msg, -1);
    }

    /**
     * 显示请求进度条
     */
    public ProgressDialog showProgress(String title, String msg, int styleId) {
        // Reused across calls, so styleId only counts when the dialog is built; the -1 from the
        // short form fails the > 0 test and selects the default theme.
        if (progressDialog == null) {
            if (styleId > 0) {
                progressDialog = new ProgressDialog(this, styleId);
            } else {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//圆形
            //不显示自带标题,以隐藏自带标题
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);//点击dialog外部无反应

            progressDialog.setIndeterminate(true);//设置进度条是否不明确
        }

        // An empty title keeps any title set earlier; the message is always replaced.
        if (!StringUtils2.isEmpty((CharSequence) title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 关闭请求进度条
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Description 沉浸式状态栏
     */
    private void initStatusBar() {
        // 判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isStatusBarTranslucent()) {// 19
            // 设置透明状态栏
            Window window = getWindow();
            // Reached only on API 19 or newer, when isStatusBarTranslucent is overridden to true;
            // the status bar is made translucent and tinted with colorPrimary.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
    }

    /**
     * 设置系统状态栏状态,默认为false
     */
    public boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * Request for permissions in M devices
     *
     * @param requestCode       Request code
     * @param permissions       Android permission strings
     * @param allowableRunnable Allowable Runnable
     * @param deniedRunnable    Denied Runnable
     */
    protected void requestPermission(int requestCode, String[] permissions, Runnable allowableRunnable, Runnable deniedRunnable) {
        // deniedRunnable may be null, and then any earlier denied callback for the same code stays
        // registered.
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }

        // record
        allowableRunnables.put(requestCode, allowableRunnable);
        if (deniedRunnable != null) {
            deniedRunnables.put(requestCode, deniedRunnable);
        }

        // Below API 23, no prompt is shown and the allowed callback runs at once.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Request for permission
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            allowableRunnable.run();
        }
    }

    /**
     * Check given permission is granted or not
     */
    protected boolean hasPermission(String permission) {
        // Always true below API 23.
        return !supportsRuntimePermissions() || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked: [GRANTED, DENIED] runs the allowed callback, and an
        // empty array runs the denied one.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Get Runnable
            Runnable runnable = allowableRunnables.get(requestCode);
            if (runnable != null) runnable.run();
        } else {
            Runnable runnable = deniedRunnables.get(requestCode);
            if (runnable != null) runnable.run();
        }

        // Passed on for every result after this class's own callbacks, including codes registered
        // by neither side.
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @return Returns whether the platform supports runtime permissions
     */
    private boolean supportsRuntimePermissions() {
        // True from API 23 up.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * 友盟标记activity开始
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        JPushInterface.onResume(this);

        // The location manager follows the activity's resume here and its pause in onPause.
        locationManager.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes on to the location manager, whatever its request code.
        locationManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 友盟标记activity结束
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        JPushInterface.onPause(this);

        // Paired with the locationManager.onResume call in onResume.
        locationManager.onPause();

    }

    public boolean isAppInForeground() {
        // 获取Android设备中所有正在运行的App
        ActivityManager am = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = this.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo app : processes) {
                // Matches only a process named exactly as the package at IMPORTANCE_FOREGROUND; a
                // null process list means false.
                if (app.processName.equals(currentPackageName) && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy: views are unbound, tagged OkHttpUtils requests are
        // cancelled, and then the location manager is destroyed.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);

        locationManager.onDestroy();

        super.onDestroy();
    }

    /**
     * Receives the status code of a failed location attempt, passed on from
     * locationListener.onLocationFailed.
     */
    public abstract void onLocationStatusChanged(int status);

    /**
     * Called in onCreate before super.onCreate and before initView, to supply the configuration
     * the location manager is built from.
     */
    public abstract LocationConfiguration createLocationManager();

    /**
     * Every fix from the location manager reaches this method through locationListener.
     */
    @Override
    public abstract void onLocationChanged(Location location);

    // Forwards location manager events to this activity
    private final LocationReceiver locationListener = new LocationReceiver() {
        @Override
        public void onLocationChanged(Location location) {
            MainBaseActivity.this.onLocationChanged(location);
        }

        // A failure arrives as a status code, not a location, and goes to onLocationStatusChanged.
        @Override
        public void onLocationFailed(int status) {
            MainBaseActivity.this.onLocationStatusChanged(status);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            MainBaseActivity.this.onStatusChanged(provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            MainBaseActivity.this.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            MainBaseActivity.this.onProviderDisabled(provider);
        }
    };

}
