/*
 * Shows the launch screen and decides where the app goes next. initData sets the app language and
 * picks the splash image. It then either opens the guide, on a first run or after a version
 * upgrade, or queues the banner load. From there the handler chains banner loading, a two-second
 * fallback and a three-second countdown, each ending in goToNextScreen, and a skip control appears
 * once a remote banner image loads. Separately, a one-shot AMap location request starts once
 * permission is present and stores the first successful fix in AppConfig.
 */
package com.obsaro.jwrablive.activities;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.guide.GuideActivity;
import com.obsaro.jwrablive.activities.recreation.StoreRegisterSuccessActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.util.AnimationUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.List;
import java.util.Locale;

public class SplashActivity extends BaseActivity implements AMapLocationListener {

    private BannerApi bannerLoader;

    @Bind(R.id.img_splash_bg)
    ImageView mImgSplash;
    @Bind(R.id.img_skip)
    TextView mImgSkip;
    @Bind(R.id.tex_splash_time)
    TextView mTexTime;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Starts true and is cleared by the first successful fix, so onLocationChanged writes the
     * AppConfig location fields only once per activity.
     */
    private boolean locationPending = true;

    /**
     * Seconds shown on mTexTime, decremented once per second by message 1. Starting from 3, the
     * text reads 2 after one second and 1 after two, and the third tick navigates, about three
     * seconds in all.
     */
    private int countdown = 3;
    /**
     * Drives the timed steps: message 3 loads the banner, 2 is the fallback jump to the next
     * screen and 1 is the countdown tick. onDestroy removes all three so none fires after the
     * activity is gone.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The tick reschedules itself only while countdown is above 1; at 1 it
                    // navigates instead of showing 0.
                    if (countdown > 1) {
                        countdown--;
                        if (mTexTime!=null){
                            mTexTime.setText(countdown+"");
                        }
                        Message msg1 = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msg1, 1000);
                    } else {
                        goToNextScreen();
                    }

                    break;
                case 2:
                    goToNextScreen();

                    break;
                case 3:
                    loadBanner();

                    super.handleMessage(msg);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initData() {
        super.initData();
        initLanguage();

        // Relies on initLanguage having just set AppConfig.isChinese. Non-Chinese languages get the
        // English splash image.
        if(!AppConfig.isChinese) {
            Glide.with(activity).load(Integer.valueOf(R.drawable.splash_bg_en))
                    .placeholder(R.drawable.splash_bg)
                    .error(R.drawable.splash_bg)
                    .into(mImgSplash);
        }
        // A missing preference counts as a first run.
        boolean isFirstRun = PrefsUtil.getBoolean(SplashActivity.this.activity, "key_is_first_run", true);
        int versionCode = StringUtils3.getVersionCode(SplashActivity.this.activity);
        // Example: a stored code of 3 and an installed code of 4 make isFirstRun true, so an
        // upgrade reopens the guide even when key_is_first_run is false. With nothing stored, the
        // default 1 does the same for any installed code above 1.
        int oldVersionCode = PrefsUtil.getInt(SplashActivity.this.activity, "key_vertion_code", 1);
        if (oldVersionCode < versionCode) {
            isFirstRun = true;
        }

        // An invalid launch ends here, before the guide, the banner timer or the location setup.
        if(!ErrorMessages.isLaunchValid(this)) {
            finish();
            return;
        }

        // First runs leave for the guide at once; otherwise the banner request starts 2000 ms
        // later through message 3.
        if (isFirstRun) {
            startActivity(this, GuideActivity.class);
            this.finish();
        } else {
            Message msg = handler.obtainMessage(3);
            handler.sendMessageDelayed(msg, 2000);
        }

        // Runs on both branches, including when the activity is already finishing for the guide.
        initLocation();

        AppConfig.msgNoticeSwitch = PrefsUtil.getBoolean(this, "key_msgnotice_switch", false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Locating starts at once when fine location is already granted; otherwise it starts only
        // from the grant callback. A denial just shows a toast, and the splash flow goes on
        // unchanged.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
            requestPermission(50, new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }, new Runnable() {
                @Override
                public void run() {
                    startLocating();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(SplashActivity.this.activity, SplashActivity.this.getString(R.string.permission_failed));
                }
            });
        } else {
            startLocating();
        }
    }

    /**
     * 初始化多语言
     */
    public void initLanguage() {
        // A saved choice of en or zh wins; any other stored value, including the empty default,
        // falls back to the system locale.
        Locale lang;
        String id = PrefsUtil.getString(activity, "key_switch_language", "");
        if ("en".equals(id)) {
            lang = Locale.ENGLISH;
        } else if ("zh".equals(id)){
            lang = Locale.CHINA;
        } else {
            lang = StringUtils3.getSystemLocale();
        }

        // Locale.equals compares language, country and variant, so only zh_CN counts as Chinese. A
        // zh_TW system locale, for example, sets isChinese to false and gets the English splash
        // image.
        if(lang.equals(Locale.CHINA)) {
            AppConfig.isChinese = true;
        } else {
            AppConfig.isChinese = false;
        }
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Writing the locale into the resource configuration makes later string and drawable
        // lookups through these resources use the chosen language.
        config.locale = lang;
        resources.updateConfiguration(config, dm);
    }

    /**
     * 初始化定位组建
     */
    private void initLocation() {
        // Builds a single-shot, high-accuracy request that returns address data, and registers
        // this activity as its listener; the option is applied later in startLocating. Any
        // exception is swallowed.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位一次
            locationOption.setOnceLocation(true);
            //设置返回地址信息
            locationOption.setNeedAddress(true);
            //设置不优先使用GPS
            locationOption.setGpsFirst(false);
        } catch (Exception e) {

        }
    }

    /**
     * Starts location with the option built in initLocation. It runs when location permission is
     * granted.
     */
    private void startLocating() {
        // Exceptions while starting are caught and dropped, so a location problem never holds up
        // the splash flow.
        try {
            LogUtil.debug("开始定位");
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {

        }
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * A stored ub with a non-empty tokenCustomerId and a non-zero shopStatus goes to
     * StoreRegisterSuccessActivity. Every other case, including a null ub, goes to MainActivity.
     * finish removes the splash from the back stack.
     */
    private void goToNextScreen() {
        if(FolkApplication.ub != null && ErrorMessages.isNotEmpty(FolkApplication.tokenCustomerId) &&
                FolkApplication.ub.shopStatus != 0) {
            startActivity(new Intent(this, StoreRegisterSuccessActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        finish();
    }

    public void loadBanner() {

        // Queued before the request as a timeout: unless onSuccess removes it, message 2 moves on
        // 2000 ms later. That is what happens after onFailure.
        Message msg = handler.obtainMessage(2);
        handler.sendMessageDelayed(msg, 2000);

        bannerLoader = new BannerApi();
        try {
            bannerLoader.getPictureBanners(this, new ResultCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(List<BannerPicBean> params) {
                    //移除handler消息
                    handler.removeMessages(2);
                    if (mTexTime!=null){
                        mTexTime.setVisibility(View.VISIBLE);
                    }
                    // Switches from the fallback to the countdown: the first tick comes one second
                    // after success, and navigation follows about three seconds after success.
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg, 1000);

                    try {
                        // An empty list makes get(0) throw. The catch below then leaves the
                        // bundled image and no skip button, while the countdown already queued
                        // still runs.
                        BannerPicBean bean = params.get(0);

                        final String splashUrl = bean.picturePath;

                        // With an empty path nothing else changes: the bundled image stays and
                        // mImgSkip gets no click listener.
                        if (!TextUtils.isEmpty(splashUrl)) {

                            Glide.with(SplashActivity.this.activity).load(splashUrl)
                                    .placeholder(R.drawable.splash_bg)
                                    .error(R.drawable.splash_bg)
                                    .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(mImgSplash) {
                                        @Override
                                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                                      com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                                            super.onResourceReady(resource,transition);
                                            // The skip control appears only once the remote image
                                            // is ready, and the image fades from 0.25 to full
                                            // alpha over a duration of 2000.
                                            mImgSkip.setVisibility(View.VISIBLE);
                                            AnimationUtil.alphaAnimate(mImgSplash, 0.25f, 1.0f, 2000);
                                        }
                                    });

                            // Skipping navigates at once; the pending countdown tick is then
                            // dropped in onDestroy.
                            mImgSkip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToNextScreen();
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    // Failure only logs; the timeout message 2 queued earlier still advances the
                    // screen.
                    LogUtil.debug( "");
                }
            }, "2", "", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if(amapLocation!=null){
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Only the first successful fix is stored; later callbacks with error code 0
                // change nothing.
                if (locationPending) {
                    locationPending = false;
                    AppConfig.city = amapLocation.getCity();
                    AppConfig.latitude = amapLocation.getLatitude();
                    AppConfig.longitude = amapLocation.getLongitude();
                    AppConfig.province = amapLocation.getProvince();
                    // city and cityName get the same value, and district is reset to empty rather
                    // than read from the fix.
                    AppConfig.cityName = amapLocation.getCity();
                    AppConfig.district = "";
                }
            } else {
                //记录定位错误码和错误信息
                String errTxt = "定位失败," + amapLocation.getErrorCode()
                        + ": " + amapLocation.getErrorInfo();
                LogUtil.debug("AmapErr" + errTxt);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending countdown, fallback and banner messages so that none of them opens
        // another activity or starts a request after destruction.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);

        super.onDestroy();
    }
}
