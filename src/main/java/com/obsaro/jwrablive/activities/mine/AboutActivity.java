/*
 * Shows the About screen: a title, the app version and rows that open notices, the agreement page
 * and an update check. initListeners fills the version text and builds the loading dialog,
 * initData fetches the notice list, and initEvents routes the back button, rows, logo and version
 * text to onClick. noticeList is shared between two places: the fetch callback, which shows the
 * new-version tips when its first entry is newer than the installed build, and the notice row,
 * which forwards it to SystemNotiActivity. checkUpdate uses updateInProgress to keep one update
 * request pending at a time, and starts CheckUpdateService when that request succeeds.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.request.UpdateRequest;
import com.obsaro.jwrablive.bean.GetUpDataBean;
import com.obsaro.jwrablive.bean.UpdateBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.service.CheckUpdateService;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.tinkerutil.BuildInfo;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.tencent.tinker.lib.tinker.Tinker;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.img_about_logo)
    ImageView mImgAboutLogo;
    @Bind(R.id.txt_about_version)
    TextView mTxtAboutVersion;
    @Bind(R.id.rlayout_about_notice)
    RelativeLayout noticeRlayout;
    @Bind(R.id.rlayout_about_account)
    RelativeLayout accountRlayout;
    @Bind(R.id.rlayout_about_version)
    RelativeLayout mRlAboutVersion;
    @Bind(R.id.emptyLayout_income)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.txt_mine_msg_tips)
    TextView mMsgTips;
    @Bind(R.id.txt_ver_gx)
    TextView mVerGx;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    /**
     * Counts logo taps for the check in onClick, which runs only when the count is exactly 10.
     */
    private int logoClickCount;

    /**
     * Set by loadNoticeList's success callback and read by the notice row; it is null until a
     * response has been parsed.
     */
    private ArrayList<GetUpDataBean> noticeList;
    //获取更新信息请求
    private UpdateRequest updateRequest;
    /**
     * True while an update request is outstanding; the success, failure and exception paths all
     * reset it.
     */
    private boolean updateInProgress;
    private LoadingDialogFragment loadingDialog = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Uses the version name from Tinker's BuildInfo when a Tinker patch is loaded, otherwise the
     * package's own version name, and prefixes it with the text_tuliao string. The loading dialog
     * is built here once, so checkUpdate depends on this method having run first.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_about);
        String versionName;
        if (Tinker.with(getApplicationContext()).isTinkerLoaded()) {
            versionName = BuildInfo.versionName;
        } else {
            versionName = StringUtils3.getVersionName(activity);
        }
        mTxtAboutVersion.setText(getString(R.string.text_tuliao) + versionName);
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_jcbb));
    }

    @Override
    protected void initData() {
        super.initData();
        loadNoticeList();
        // Tapping the empty layout retries the fetch and then sets error type 2 on it.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNoticeList();
                mEmptyLayout.setErrorType(2);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        noticeRlayout.setOnClickListener(this);
        accountRlayout.setOnClickListener(this);
        mRlAboutVersion.setOnClickListener(this);
        mImgAboutLogo.setOnClickListener(this);
        mTxtAboutVersion.setOnClickListener(this);
    }

    /**
     * Fetches through BannerApi.getPhoneTypeList and parses the reply with
     * BeanParser.parseUpDataList. The empty layout is dismissed on both success and failure; only
     * a call that throws synchronously sets error type 1.
     */
    public void loadNoticeList() {
        BannerApi bannerApi = new BannerApi();
        try {
            bannerApi.getPhoneTypeList(activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    //解析
                    noticeList = BeanParser.parseUpDataList(data);
                    // When the list is null or empty, the tips keep their current visibility.
                    if (noticeList != null && noticeList.size() > 0) {
                        boolean isGX = false;
                        // Compares only the first entry's version, as an integer, with the
                        // installed version code. With version "12" and code 10 both tips turn
                        // visible; an empty version is read as 0.
                        if (Integer.valueOf(TextUtils.isEmpty(noticeList.get(0).version)
                                ? "0" : noticeList.get(0).version) > StringUtils3.getVersionCode(activity)) {
                            isGX = true;
                        }
                        mMsgTips.setVisibility(isGX ? View.VISIBLE : View.INVISIBLE);
                        mVerGx.setVisibility(isGX ? View.VISIBLE : View.INVISIBLE);
                    }
                    // The null check covers a view field that unbind has already cleared.
                    if (mEmptyLayout != null) {
                        mEmptyLayout.dismiss();
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mEmptyLayout != null) {
                mEmptyLayout.setErrorType(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.rlayout_about_notice:
                // The loaded list goes to SystemNotiActivity under the extra key data; with no
                // list loaded yet, a toast is shown instead.
                if (noticeList != null && noticeList.size() > 0) {
                    Intent intent = new Intent(activity, SystemNotiActivity.class);
                    intent.putExtra("data", noticeList);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.toast_not_data));
                }
                break;
            case R.id.rlayout_about_account:
                // The saved language choice picks the agreement page: only the exact value en
                // opens the English page, and any other or missing value opens the Chinese one.
                String type = PrefsUtil.getString(activity, "key_switch_language", "");
                boolean isEn = "en".equals(type) ? true : false;
                Intent intent = new Intent(activity, WebActivity.class);
                if (isEn) {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.agreementEnPage);
                } else {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.agreementCnPage);
                }
                startActivity(intent);
                break;
            case R.id.rlayout_about_version://检测升级
                checkUpdate();
                break;
            case R.id.img_about_logo:
                // On exactly the tenth tap, the MD5 of md5Log.txt in external storage is compared
                // with a fixed digest. A match flips AppConfig.debugEnabled and shows a toast; a
                // missing file is only logged.
                logoClickCount++;
                if (logoClickCount == 10) {
                    try {
                        String md5 = StringUtils3.getFileMd5(new File(Environment.getExternalStorageDirectory(), "md5Log.txt"));
                        if ("af494196a9a35acfc199f63e938643b2".equals(md5)) {
                            AppConfig.debugEnabled = !AppConfig.debugEnabled;
                            ToastUtil.showToast(activity,"兔聊");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request object is created on first use and reused afterwards. Because the dialog is
     * shown before the in-progress check, a tap during a pending request shows the dialog again
     * without sending a second request.
     */
    private void checkUpdate() {
        //保证dialog不会重复显示
        FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        if (updateRequest == null) {
            updateRequest = new UpdateRequest();
        }
        if (!updateInProgress) {
            updateInProgress = true;
            try {
                // The installed version code is sent as a string. Success ignores the returned
                // UpdateBean and starts CheckUpdateService, while failure shows the server message
                // as a toast.
                updateRequest.checkUpdate(StringUtils3.getVersionCode(this) + "", this, new ResultCallback<UpdateBean>() {
                    @Override
                    public void onSuccess(UpdateBean response) {
                        updateInProgress = false;
                        loadingDialog.dismiss();
                        startService(new Intent(AboutActivity.this, CheckUpdateService.class));
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        updateInProgress = false;
                        loadingDialog.dismiss();
                        ToastUtil.showToast(AboutActivity.this, msg);
                    }
                });
            } catch (Exception e) {
                // A synchronous exception resets the flag and closes the dialog without showing a
                // toast.
                e.printStackTrace();
                updateInProgress = false;
                loadingDialog.dismiss();
            }
        }
    }
}
