/*
 * Runs the settings screen: initListeners wires the rows to onClick and hides rows by debug flag,
 * account and login state, initData fills the labels and starts the cache size count, and onClick
 * routes each row to another screen or an action. Cache handling shares the four directory paths
 * set in initData between computeCacheSize and clearCache, and both also walk Glide's photo cache
 * directory. Logging out goes through logout, whose success paths meet in finishLogout to wipe
 * stored login prefs, notify listeners over EventBus and a broadcast, and return to MainActivity.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.contact.BlackListActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EventMessage.LoginOutEvent;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.AutoLoginHelper;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.thread.BackgroundExecutor;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen. Entries that need a user send the user to LoginActivity when
 * FolkApplication.ub is null.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Bound by SettingActivity$$ViewBinder; the listener and visibility code below needs all of
     * them to be set.
     */
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.rlayout_setting_msg)
    RelativeLayout mMsg;

    @Bind(R.id.rlayout_mine_safe)
    RelativeLayout mSafe;

    @Bind(R.id.rlayout_setting_black)
    RelativeLayout mBlack;

    @Bind(R.id.rlayout_setting_help)
    RelativeLayout mHelp;

    @Bind(R.id.rlayout_setting_clean)
    RelativeLayout mClean;

    @Bind(R.id.rlayout_setting_about)
    RelativeLayout mAbout;

    @Bind(R.id.rlayout_setting_yj)
    RelativeLayout mYj;

    @Bind(R.id.rlayout_setting_pf)
    RelativeLayout mPf;

    @Bind(R.id.rlayout_secret)
    RelativeLayout mSecret;

    @Bind(R.id.rlayout_customer_setting)
    RelativeLayout mKFsetting;

    @Bind(R.id.rlayout_setting_language)
    RelativeLayout mLanguageRlayout;

    @Bind(R.id.rlayout_setting_online)
    RelativeLayout mOnlineRlayout;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    @Bind(R.id.btn_logout)
    Button logoutBtn;

    @Bind(R.id.txt_setting_cache)
    TextView mCache;

    @Bind(R.id.text_setting_language)
    TextView mLanguageTex;

    @Bind(R.id.text_setting_online)
    TextView mOnlineTex;

    @Bind(R.id.img_mine_tip)
    TextView mTipTex;

    /**
     * Cache directory paths from FileUtil, set in initData; computeCacheSize and clearCache both
     * read them from background threads, so initData must run before either.
     */
    private String internalCacheDir;
    private String externalCacheDir;
    private String imageCacheDir;
    private String tempCacheDir;
    /**
     * One API service instance reused for the logout request.
     */
    private ApiServiceImpl customerApi = new ApiServiceImpl();
    /**
     * Held in a field so the logout callbacks can dismiss the dialog that logout showed.
     */
    private LoadingDialogFragment dialogFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.text_setting_lable);
        mMsg.setOnClickListener(this);
        mSecret.setOnClickListener(this);
        mSafe.setOnClickListener(this);
        mBlack.setOnClickListener(this);
        mKFsetting.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mClean.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mYj.setOnClickListener(this);
        mPf.setOnClickListener(this);
        mBack.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        mOnlineRlayout.setOnClickListener(this);
        mLanguageRlayout.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // The server switch row exists only when AppConfig.debugEnabled is true.
        mOnlineRlayout.setVisibility(AppConfig.debugEnabled ? View.VISIBLE : View.GONE);
        // The customer-setting row is shown only when the current customer id equals the
        // official_num string resource.
        if (FolkApplication.tokenCustomerId.equals(getString(R.string.official_num))) {
            mKFsetting.setVisibility(View.VISIBLE);
        } else {
            mKFsetting.setVisibility(View.GONE);
        }
        // Without a logged-in user the secret row is hidden outright, unlike the other account
        // rows, which stay visible and redirect to login.
        if (FolkApplication.ub == null) {
            mSecret.setVisibility(View.GONE);
        } else {
            mSecret.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Paths must be stored before computeCacheSize, whose background task reads them.
        internalCacheDir = FileUtil.getInternalCacheDir(this.activity);
        externalCacheDir = FileUtil.getExternalCacheDir(this.activity);
        imageCacheDir = FileUtil.getImageCacheDir(this.activity);
        tempCacheDir = FileUtil.getTempCacheDir(this.activity);
        computeCacheSize();
        if (FolkApplication.ub != null) {
            logoutBtn.setVisibility(View.VISIBLE);
            // mTipTex appears only when the user's isSetedPwd is the exact string "false"; any
            // other value, including null, hides it.
            mTipTex.setVisibility("false".equals(FolkApplication.ub.isSetedPwd) ? View.VISIBLE : View.GONE);
        } else {
            logoutBtn.setVisibility(View.GONE);
            mTipTex.setVisibility(View.GONE);
        }
        // Empty isDebugNet gives the label text_online; each listed value maps to its own label,
        // and a non-empty value not listed leaves the label as laid out.
        if (!TextUtils.isEmpty(FolkApplication.isDebugNet)) {
            if ("119".equals(FolkApplication.isDebugNet)) {
                mOnlineTex.setText(R.string.text_119);
            } else if ("72".equals(FolkApplication.isDebugNet)) {
                mOnlineTex.setText(R.string.text_xuwei);
            } else if ("62".equals(FolkApplication.isDebugNet)) {
                mOnlineTex.setText(R.string.text_hbp);
            } else if ("68".equals(FolkApplication.isDebugNet)) {
                mOnlineTex.setText(R.string.text_fch);
            } else if ("91".equals(FolkApplication.isDebugNet)) {
                mOnlineTex.setText(R.string.text_yzg);
            } else if ("公网测试".equals(FolkApplication.isDebugNet)) {
                mOnlineTex.setText("公网测试");
            }
        } else {
            mOnlineTex.setText(R.string.text_online);
        }
        // The stored choice defaults to "default", which matches neither branch, so the label
        // keeps the layout text until a language is picked.
        String prefLanguage = PrefsUtil.getPref(activity, "key_switch_language", "default");
        if ("en".equals(prefLanguage)) {
            mLanguageTex.setText(getString(R.string.radiobtn_eng));
        } else if ("zh".equals(prefLanguage)) {
            mLanguageTex.setText(getString(R.string.radiobtn_china));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.rlayout_setting_msg:
                // Account rows pick their target from the login state at click time, so the same
                // row opens the real screen or LoginActivity depending on ub when tapped.
                startActivity(new Intent(this,FolkApplication.ub != null ? NewMsgActivity.class : LoginActivity.class));
                break;
            case R.id.rlayout_mine_safe:
                startActivity(new Intent(this, FolkApplication.ub != null ? AccountSafeActivity.class : LoginActivity.class));
                break;
            case R.id.rlayout_secret:
                startActivity(new Intent(this, FolkApplication.ub != null ? GiftSecretActivity.class : LoginActivity.class));
                break;
            case R.id.rlayout_setting_black:
                startActivity(new Intent(this,FolkApplication.ub != null ? BlackListActivity.class : LoginActivity.class));
                break;
            case R.id.rlayout_setting_help:
                // Help and About go through the base class's startActivity(context, class) helper
                // and have no login check.
                startActivity(SettingActivity.this, HelpActivity.class);
                break;
            case R.id.rlayout_setting_clean:
                // Clearing is skipped when the label reads "0.00M", the text both computeCacheSize
                // (for a zero total) and clearCache produce; before the background count finishes
                // the label holds whatever the layout set, so a click then still clears.
                if (!"0.00M".equalsIgnoreCase(mCache.getText().toString().trim())) {
                    clearCache();
                }
                break;
            case R.id.rlayout_setting_language:
                startActivity(new Intent(this, SwitchLanguageActivity.class));
                break;
            case R.id.rlayout_setting_online:
                startActivity(new Intent(this, SwitchOnLineActivity.class));
                // This screen finishes so it is not left on the back stack behind
                // SwitchOnLineActivity.
                finish();
                break;
            case R.id.rlayout_setting_about:
                startActivity(SettingActivity.this, AboutActivity.class);
                break;
            case R.id.rlayout_setting_yj:
                startActivity(new Intent(this,FolkApplication.ub != null ? FeedBackActivity.class :LoginActivity.class));
                break;
            case R.id.rlayout_setting_pf:
                openMarket();
                break;
            case R.id.rlayout_customer_setting:
                startActivity(new Intent(this,CustomerSettingActivity.class));
                break;
            case R.id.btn_logout:
                // 退出登录
                AutoLoginHelper.clearAutoLogin();
                // Auto-login is cleared even with no user; the server logout and the pref wipe in
                // finishLogout run only when ub is set.
                if(FolkApplication.ub != null) {
                    logout();
                }
                break;
            default:
                break;
        }
    }

    private void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showErrorToast(activity, getString(R.string.toast_setting_lable));
        }
    }
    /**
     * Shows a loading dialog, then picks a request by tokenCustomerId. On success, both branches
     * end in finishLogout. Only the first branch sends the tips broadcast, and it does so on both
     * success and failure.
     */
    private void logout() {
        // The field is replaced on every call, so the callbacks dismiss whichever dialog the
        // latest logout showed.
        dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.dialog_text_logout));
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(), "dialogFragment");
            FragmentUtil.logFragment(activity, "dialogFragment");
        }
        // When ErrorMessages.isEmpty reports tokenCustomerId as non-empty, the customerId map goes
        // to customerApi.logout; otherwise the same id goes to RecreationRepository.shopLogout.
        if (!ErrorMessages.isEmpty(FolkApplication.tokenCustomerId)) {
            Map<String, String> params = new HashMap<>();
            params.put("customerId", FolkApplication.tokenCustomerId);
            customerApi.logout(params, this, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    finishLogout();
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.obsaro.tips.SENDBROADCAST");
                    mIntent.putExtra("IsMoreThanFive", "3");
                    SettingActivity.this.sendBroadcast(mIntent);;
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    if (dialogFragment != null && dialogFragment.isAdded()) {
                        dialogFragment.dismiss();
                    }
                    // On failure the user stays logged in and on this screen; only the toast shows
                    // the server message.
                    ToastUtil.showErrorToast(SettingActivity.this, msg);
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.obsaro.tips.SENDBROADCAST");
                    mIntent.putExtra("IsMoreThanFive", "3");
                    SettingActivity.this.sendBroadcast(mIntent);
                }
            });
        } else {
            RecreationRepository repository = new RecreationRepository();
            repository.shopLogout(FolkApplication.tokenCustomerId, this, new ApiCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    finishLogout();
                }

                @Override
                public void onFailure(String s, String s1) {
                    if (dialogFragment != null && dialogFragment.isAdded()) {
                        dialogFragment.dismiss();
                    }
                    ToastUtil.showErrorToast(SettingActivity.this, s1);
                }
            });
        }
    }

    /**
     * Runs on both logout success paths: the three login prefs are removed first, so getUser and
     * the LoginOutEvent subscribers are reached only after the wipe.
     */
    private void finishLogout() {
        ToastUtil.showErrorToast(this, R.string.toast_text_logout_success);
        PrefsUtil.removePref(activity, "key_user_info");
        PrefsUtil.removePref(activity, "key_user_MD5");
        PrefsUtil.removePref(activity, "openid");
        FolkApplication.getUser();
        EventBus.getDefault().post(new LoginOutEvent());
        // MainActivity is started before this screen finishes, so the user lands there rather than
        // on whatever screen opened settings.
        startActivity(new Intent(this, MainActivity.class));
        Intent mIntent = new Intent();
        mIntent.setAction("com.obsaro.select.SENDBROADCAST");
        mIntent.putExtra("IsMoreThanFive", "3");
        SettingActivity.this.sendBroadcast(mIntent);
        finish();
    }

    /**
     * Computes the cache label off the UI thread. Any exception leaves the
     * label unchanged.
     */
    private void computeCacheSize() {
        // The count runs on BackgroundExecutor's thread, and the result returns through
        // runOnUiThread because views may only be touched on the UI thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Example: 3,145,728 bytes in Glide's photo cache give 3.0; if the four directory
                // sizes add to 1.25 the total is 4.25 and the label reads "4.25M".
                double size = 0;
                try {
                    File[] files = Glide.getPhotoCacheDir(getApplicationContext()).listFiles();
                    for (File file : files) {
                        size += file.length();
                    }
                    // The pattern gives at least one integer digit and exactly two decimals, so an
                    // empty cache prints "0.00", the same text onClick compares against.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    // image cache bytes in MB plus the sizes of the app cache directories
                    final String text = df.format(size / (1024 * 1024)
                            + (StringUtils3.getFileSize(new File(internalCacheDir))
                            + StringUtils3.getFileSize(new File(externalCacheDir))
                            + StringUtils3.getFileSize(new File(imageCacheDir))
                            + StringUtils3.getFileSize(new File(tempCacheDir))));
                    // mCache is checked here and again on the UI thread because unbinding can set
                    // it to null while the count runs.
                    if (null != SettingActivity.this.mCache) {
                        SettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != text && null != SettingActivity.this.mCache) {
                                    SettingActivity.this.mCache.setText(text + "M");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void clearCache() {
        // Deletion runs in an AsyncTask so the file work stays off the UI thread; onPostExecute
        // then runs on the UI thread and may touch mCache directly.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // One try wraps every step, so an exception stops the remaining deletions;
                // onPostExecute runs either way and sets the label to "0.00M".
                try {
                    StringUtils3.deleteFile(new File(internalCacheDir));
                    StringUtils3.deleteFile(new File(externalCacheDir));
                    StringUtils3.deleteFile(new File(imageCacheDir));
                    StringUtils3.deleteFile(new File(tempCacheDir));
                    File[] files = Glide.getPhotoCacheDir(getApplicationContext()).listFiles();
                    for (File file : files) {
                        // File.delete removes only plain files and empty directories, so
                        // subdirectories of the photo cache that still hold files stay.
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                ToastUtil.showErrorToast(activity, getString(R.string.toast_huanc));
                if (null != mCache) {
                    mCache.setText("0.00M");
                }
            }
        }.execute();
    }
}
