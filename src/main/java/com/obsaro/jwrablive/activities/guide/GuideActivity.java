/*
 * Runs the first-launch guide: a non-looping pager of three splash images picked by language, with
 * dots in a layout and a button that appears only on the last page. Leaving through the button
 * records that the guide was seen and saves the app version, then opens either the store review
 * screen or the main screen. Each onStart also asks OpenInstall for install parameters.
 * onInstallFinish then stores a share id in preferences, or "0" when an error is reported.
 */
package com.obsaro.jwrablive.activities.guide;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.callback.InstallCallback;
import com.fm.openinstall.model.AppError;
import com.fm.openinstall.model.AppData;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.recreation.StoreRegisterSuccessActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：引导页
 */
public class GuideActivity extends BaseActivity implements InstallCallback , AutoScrollViewPager.OnPageChangeClickListener {
    @Bind(R.id.guide_view)
    AutoScrollViewPager autoScrollViewPager;
    @Bind(R.id.ll_dot)
    LinearLayout layoutDot;
    @Bind(R.id.img_go_main)
    ImageView mImgGoMain;
    private List<Integer> guideImages;

    @Override
    public void initView() {
        // The no-title request must come before setContentView, which Android enforces with an
        // exception. The status bar setup is also done before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initStatusBar();
        setContentView(R.layout.activity_guide);
    }

    /**
     * 获取安装参数
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not once. The result arrives in onInstallFinish because this
        // activity is passed as the callback.
        OpenInstall.getInstallData(this , this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both language sets hold three images. The list size drives the count passed to the pager
        // and the last-page check in onPageSelected, so the two sets must stay the same length.
        guideImages = new ArrayList<>();
        //根据配置加载资源图片
        if (AppConfig.isChinese) {
            guideImages.add(R.drawable.bg_splash_1);
            guideImages.add(R.drawable.bg_splash_2);
            guideImages.add(R.drawable.bg_splash_3);
        } else {
            guideImages.add(R.drawable.bg_splash_1_en);
            guideImages.add(R.drawable.bg_splash_2_en);
            guideImages.add(R.drawable.bg_splash_3_en);
        }
    }

    @Override
    protected void initWidget() {
        // Uses guideImages from initData, so that method must have filled the list before this
        // runs.
        super.initWidget();
        //初始化横幅数据源
        autoScrollViewPager.setLooping(false);
        autoScrollViewPager.setImgUrl(guideImages);
        autoScrollViewPager.init(guideImages.size() , layoutDot);
        autoScrollViewPager.stopScroll();
        autoScrollViewPager.setOnPageChangeClickListener(this);
    }

    /**
     * 设置沉浸式状态栏
     */
    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip it and only get the
        // tint manager setup below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 支持android 4.4版本时，设置透明状态栏
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
        //状态栏着色
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
        // 设置状态栏颜色显示可用
        systemBarTintManager.setStatusBarTintEnabled(true);
        //设置默认样式背景
        systemBarTintManager.setStatusBarTintResource(0);
    }

    @OnClick(R.id.img_go_main)
    public void doEven(View view) {
        // The first-run flag is set to false and the current version code is saved before either
        // screen opens.
        switch (view.getId()) {
            //跳转到主界面
            case R.id.img_go_main:
                //设置第一次运行程序的标志
                PrefsUtil.save(getApplicationContext() , "key_is_first_run" , false);
                //保存当前的版本号
                PrefsUtil.save(getApplicationContext() , "key_vertion_code" ,
                        StringUtils3.getVersionCode(this));
                // The store review screen opens only when a user bean exists, the customer token
                // is not empty and shopStatus is not 0. Otherwise, including when nobody is logged
                // in, the main screen opens.
                if (FolkApplication.ub != null && ErrorMessages.isNotEmpty(FolkApplication.tokenCustomerId)
                        && FolkApplication.ub.shopStatus != 0) { //商店状态不为0时跳转到商店审核处
                    startActivity(new Intent(this , StoreRegisterSuccessActivity.class));
                } else {
                    startActivity(new Intent(this , MainActivity.class));
                }
                // finish removes the guide from the back stack, so pressing back on the next
                // screen does not return here.
                finish();  //关闭界面
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("ps-----position--------" + position);
        // With three images the button shows only at position 2. Any other position hides it, so
        // swiping back from the last page removes it again.
        if (position == guideImages.size() - 1) {
            mImgGoMain.setVisibility(View.VISIBLE);
        } else {
            mImgGoMain.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数据回调
     *
     * @param appData
     * @param appError
     */
    @Override
    public void onInstallFinish(AppData appData , AppError appError) {
        LogUtil.log("-----openInstall-----" + appData + "  onInstallFinish  " + appError);
        if (appError == null) { //没错
            if (appData != null) { //数据不为空
                // The shareId key is read from the JSON in appData. If the data is not JSON or
                // lacks that key, the JSONException is caught and nothing is stored. With no error
                // but null appData, nothing is stored either.
                String data = appData.getData();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String shareId = jsonObject.getString("shareId");
                    //保存id
                    PrefsUtil.save(activity , "key_share_id" , shareId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (appError.getErrorCode() == AppError.INVALID_DATA) {
            // Every error code, listed or not, stores "0"; only the log messages differ.
            LogUtil.log("-----openInstall-----此次安装没有用到OpenInstall");
            PrefsUtil.save(activity , "key_share_id" , "0");
        } else if (appError.getErrorCode() == AppError.REPEATED_CALL) {
            PrefsUtil.save(activity , "key_share_id" , "0");
        } else {
            PrefsUtil.save(activity , "key_share_id" , "0");
            LogUtil.log("-----openInstall-----error : " + appError.toString());
        }
    }
}
