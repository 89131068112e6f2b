/*
 * Runs a splash screen that decides when to open the main screen and, if a banner arrives in time,
 * shows it as a clickable ad. initData creates a one-shot location client, then checks permissions
 * through Dexter, and the check's callback starts locating and schedules the splash exit. After
 * 800 ms the banner request and a 1500 ms animation start together; bannerLoaded decides which one
 * navigates. The fade's end opens MainActivity if no banner has arrived; otherwise a 2 s countdown
 * does, and it is cancelled when the banner is tapped or skipped and restarted on resume after a
 * banner tap. A successful location fix is copied once into AppConfig.
 */
package com.obsaro.jwrablive.activities.web;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.guide.GuideActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BannerPicBean;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.Utils;
import com.obsaro.jwrablive.util.crypto.CryptoUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Used both as the animator duration and, minus 700, as the start delay: 1500 - 700 = 800 ms
     * before the banner request and fade begin.
     */
    private static final int FADE_DURATION_MS = 1500;
    private static final float ZOOM_SCALE = 1.15F;

    /**
     * Bound by ButterKnife; mTexTime is the only one null-checked before use.
     */
    @BindView(R.id.img_splash_bg)
    ImageView mImgSplash;
    @BindView(R.id.img_skip)
    TextView mImgSkip;
    @BindView(R.id.tex_splash_time)
    TextView mTexTime;
    @BindView(R.id.txt_advertise_tips)
    TextView txtAdvertiseTips;


    /**
     * Set when the banner is tapped and opens the web page, so that onResume restarts the
     * countdown when the user comes back.
     */
    private boolean adClicked = false;

    /**
     * Taken from the first banner; values 1, 2 and 3 choose the label text, and any other value
     * leaves the layout's text.
     */
    private int adType;

    /**
     * Once true, the fade's end handler no longer navigates and the skip countdown takes over.
     */
    private boolean bannerLoaded = false;

    /**
     * Replaced on every startSkipCountdown call, so cancelSkipCountdown cancels only the most
     * recent timer.
     */
    private CountDownTimer skipTimer;

    /**
     * Kept so that the banner image's arrival can cancel the fade.
     */
    private AnimatorSet splashAnimator;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Makes sure only the first successful fix is written to AppConfig.
     */
    private boolean firstLocationPending = true;

    @Override
    public void initView() {
        // finish() only marks the activity as finishing, so execution still reaches
        // setContentView.
        if (!ErrorMessages.check(this)) {
            finish();
        }
        setContentView(R.layout.activity_weicome);
    }

    @Override
    protected void initData() {
        super.initData();

        PrefsUtil.getBoolean(aty, "key_is_first_run", true);
        int versionCode = Utils.getVersionCode(aty);
        int vCode = PrefsUtil.getInt(aty, "key_vertion_code", 1);
        if (vCode < versionCode) {
        }

        // Must run before the permission check, because that check's callback calls startLocating,
        // which uses the client built here.
        initLocationClient();
        checkPermissionsThen(false);
    }

    private void initLocationClient() {
        // Any exception leaves the client or option null; startLocating catches the resulting
        // failure. The option is applied to the client only in startLocating.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setNeedAddress(true);
            locationOption.setGpsFirst(false);
        } catch (Exception ignored) {
        }
    }

    private void startLocating() {
        try {
            LogUtil.log("开始定位");
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception ignored) {
        }
    }

    private void stopLocating() {
        locationClient.stopLocation();
    }

    @OnClick(R.id.img_skip)
    public void skipToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, but adClicked is still false then. After a banner
        // tap, the user returns from the web page and is sent to MainActivity 2 s later.
        if (adClicked) {
            startSkipCountdown();
        }
    }

    private void checkPermissionsThen(final boolean showGuide) {
        // If a Dexter request is already in progress, the check is skipped and the splash
        // continues without starting location.
        if (Dexter.isRequestOngoing()) {
            goToNextScreen(showGuide);
        } else {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport response) {
                    // onPermissionsChecked runs whether permissions were granted or denied, so
                    // locating is attempted and the splash moves on in both cases.
                    startLocating();
                    goToNextScreen(showGuide);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                    // Continues the request without showing any rationale to the user.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                            .READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void goToNextScreen(boolean showGuide) {
        // The guide path leaves at once; otherwise the timed splash sequence runs.
        if (showGuide) {
            startActivity(aty, GuideActivity.class);
            finish();
        } else {
            scheduleSplashExit();
        }
    }

    private void scheduleSplashExit() {
        // The timer emits a single value after 800 ms on the main thread; errors and completion
        // are ignored.
        Observable.timer(FADE_DURATION_MS - 700, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Long aLong) {
                onDelayElapsed(aLong);
            }

            private void onDelayElapsed(Long aLong) {
                // Trace: the fade ends about 800 + 1500 = 2300 ms after scheduling. If the banner
                // succeeded before then, bannerLoaded is true and the 2 s countdown from that
                // moment navigates. Otherwise the fade's end opens MainActivity.
                loadSplashBanner();
                fadeOutSplash();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void fadeOutSplash() {
        // Alpha stays at 1 from start to end, so the set works only as a 1500 ms delay whose end
        // triggers navigation.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mImgSplash, "alpha", 1f, 1f);
        splashAnimator = new AnimatorSet();
        splashAnimator.setDuration(FADE_DURATION_MS).play(fadeOut);
        splashAnimator.start();
        // The listener is added right after start, which still precedes the end. A cancel from the
        // banner also reaches onAnimationEnd, but by then bannerLoaded is already true.
        splashAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!bannerLoaded) {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
    }

    private void startSkipCountdown() {
        // Runs for 2000 ms in total; ticks every 1000 ms do nothing, and only onFinish acts.
        skipTimer = new CountDownTimer(2000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        };
        skipTimer.start();
    }

    public void loadSplashBanner() {
        BannerApi bannerRequest = new BannerApi();

        try {
            bannerRequest.getPictureBanners(this, new ApiCallback<List<BannerPicBean>>() {
                @Override
                public void onSuccess(List<BannerPicBean> list) {
                    // Guards against a late response after the user skipped or the fade already
                    // left the screen.
                    if (isFinishing()) {
                        return;
                    }
                    // Set before the countdown starts so the fade's end handler cannot also open
                    // MainActivity.
                    bannerLoaded = true;
                    startSkipCountdown();

                    try {
                        // An empty list throws here and is caught below. The countdown has already
                        // started, so MainActivity still opens after 2 s.
                        String picturePath = list.get(0).picturePath;
                        final String jumpUrl = list.get(0).jumpUrl;
                        adType = list.get(0).pictureType;

                        // With an empty path nothing is shown, and the skip button keeps its
                        // ButterKnife handler, but the countdown still runs.
                        if (!TextUtils.isEmpty(picturePath)) {
                            Glide.with(aty)
                                    .load(picturePath)
                                    .centerCrop()
                                    .placeholder(R.drawable.splash_bg)
                                    .error(R.drawable.splash_bg)
                                    .into(new GlideDrawableImageViewTarget(mImgSplash) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                            super.onResourceReady(resource, animation);
                                            // Stops the fade once the ad image is actually
                                            // displayed.
                                            if (splashAnimator != null) {
                                                splashAnimator.cancel();
                                            }

                                            if (mTexTime != null) {
                                                mTexTime.setVisibility(View.VISIBLE);
                                            }

                                            mImgSkip.setVisibility(View.VISIBLE);
                                            txtAdvertiseTips.setVisibility(View.VISIBLE);

                                            if (adType == 1) {
                                                txtAdvertiseTips.setText("广告");
                                            } else if (adType == 2) {
                                                txtAdvertiseTips.setText("通知");
                                            } else if (adType == 3) {
                                                txtAdvertiseTips.setText("活动");
                                            }

                                            // Taps only act when jumpUrl is non-empty. Cancelling
                                            // the countdown stops the splash from finishing while
                                            // the web page is open.
                                            mImgSplash.setOnClickListener(v -> {
                                                if (!TextUtils.isEmpty(jumpUrl)) {
                                                    cancelSkipCountdown();
                                                    adClicked = true;
                                                    // The token stays empty if there is no ub or the
                                                    // encryption throws, so the URL then carries an
                                                    // empty token parameter.
                                                    String token = "";
                                                    if (FolkApplication.ub != null) {
                                                        try {
                                                            token = CryptoUtil.encrypt("demoapp" + FolkApplication.tokenCustomerId);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    // Plain concatenation: jumpUrl "page" with id 7 and
                                                    // token T gives "page?customerId=7&token=T".
                                                    String urlAppend = jumpUrl + "?customerId=" + FolkApplication.tokenCustomerId + "&token=" + token;
                                                    Intent intent = new Intent(aty, WebActivity.class);
                                                    intent.putExtra(ApiUrlConfig.EXTRA_URL, urlAppend);
                                                    intent.putExtra(ApiUrlConfig.EXTRA_TYPE,
                                                            String.valueOf(3));
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });

                            // Replaces the ButterKnife skip handler. Cancelling the countdown
                            // keeps its onFinish from opening MainActivity a second time.
                            mImgSkip.setOnClickListener(view -> {
                                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                cancelSkipCountdown();
                                finish();
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    // Only logs; bannerLoaded stays false, so the fade's end handles navigation.
                    LogUtil.log("");
                }
            }, "10", "", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelSkipCountdown() {
        // The null check is needed because the countdown may never have started, for example when
        // no banner arrived.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means success; any other code is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                if (firstLocationPending) {
                    firstLocationPending = false;
                    AppConfig.city = aMapLocation.getCity();
                    AppConfig.latitude = aMapLocation.getLatitude();
                    AppConfig.longitude = aMapLocation.getLongitude();
                    AppConfig.province = aMapLocation.getProvince();
                    AppConfig.locationCity = aMapLocation.getCity();
                    // The district is cleared, not read from the fix.
                    AppConfig.district = "";
                    AppConfig.cityCode = aMapLocation.getCityCode();
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtil.log("AmapErr" + errText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a pending countdown could still start MainActivity after this activity is
        // destroyed.
        cancelSkipCountdown();
    }
}
