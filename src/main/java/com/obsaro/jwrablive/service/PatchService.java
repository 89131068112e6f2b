/*
 * Asks the server for a Tinker hot-fix patch on every start command and, when the returned key
 * differs from the running build's TINKER_ID, downloads and installs it. Control runs from
 * checkPatch to the server callback, then applyPatch picks the URL, downloadPatch writes to a
 * temporary file, and saveAndInstall renames it and hands it to TinkerInstaller. The checking and
 * downloadingUrl fields stop a second check, or a second download of the same URL, from starting
 * while one is in flight.
 */
package com.obsaro.jwrablive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.request.UpdateRequest;
import com.obsaro.jwrablive.bean.PatchBean;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ChannelUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.tinkerutil.BuildInfo;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.tinkerutil.TinkerAppHolder;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class PatchService extends Service {


    /**
     * Created lazily on the first check and reused afterwards.
     */
    private UpdateRequest patchRepository;
    /**
     * True from the request start until its callback runs or a synchronous exception is caught.
     */
    private boolean checking;
    /**
     * Patch directory, set in applyPatch and read by the download callbacks.
     */
    private String apkDir;
    private PatchBean patchBean;
    private boolean upgradePending;
    /**
     * URL now downloading; reset to empty on success or error so the same URL can be tried again.
     */
    private String downloadingUrl;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start triggers a check; the checking flag drops starts that arrive while one is
        // pending.
        checkPatch();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 检查补丁更新，"jw360" 渠道不走补丁
     */
    private void checkPatch() {
        if (patchRepository == null) {
            patchRepository = new UpdateRequest();
        }
        // The "jw360" channel never checks for patches.
        if (!"jw360".equals(ChannelUtil.getChannel(this, "")) && !checking) {
            checking = true;
            try {
                // Prefixing an empty string turns whatever getVersion returns into a String.
                String localVersion = "" + StringUtils3.getVersion(this);
                patchRepository.checkPatch(localVersion, this, new ResultCallback<PatchBean>() {
                    @Override
                    public void onSuccess(PatchBean bean) {
                        LogUtil.log(bean.toString());
                        checking = false;
                        patchBean = bean;
                        String versionKey = bean.versionKey;
                        // An empty versionKey means no patch for this version and an equal key
                        // means it is already applied; only a differing key starts the download.
                        if (TextUtils.isEmpty(versionKey)) {
                            LogUtil.log("\u6b64\u7248\u672c\u65e0\u8865\u4e01-----BuildInfo.TINKER_ID---" + BuildInfo.TINKER_ID);
                        }else if (!BuildInfo.TINKER_ID.equals(versionKey)) {
                            applyPatch();
                        }else {
                            LogUtil.log("\u5df2\u7ecf\u662f\u6700\u65b0\u8865\u4e01\u4e86-----BuildInfo.TINKER_ID---" + BuildInfo.TINKER_ID);
                        }
                    }

                    @Override
                    public void onFailure(String statusCode, String error_msg) {
                        checking = false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                checking = false;
            }
        }
    }


    /**
     * 清理补丁目录并下载补丁
     */
    private void applyPatch() {
        String url;
        // BuildInfo.USE_PATCH_URL_OUT chooses between the patchUrlOut and patchUrlTl fields of the
        // last response.
        if (BuildInfo.USE_PATCH_URL_OUT) {
            url = patchBean.patchUrlOut;
        }else {
            url = patchBean.patchUrlTl;
        }
        LogUtil.log("=============url==========" + url);
        // An empty URL, or the URL already downloading, stops here.
        if (TextUtils.isEmpty(url) || url.equals(downloadingUrl)) {
            return;
        }
        String fileName = StringUtils2.getFileName(url);
        LogUtil.log("=============fileName======" + fileName);
        // The download is written under a .tmp name first, so a partial file never carries the
        // final name checked below.
        String tempFileName = fileName + ".tmp";
        apkDir = FileUtil.getPatchDir(PatchService.this);
        File file = new File(apkDir);
        // If the final file already exists nothing is downloaded or installed again.
        if (new File(file, fileName).exists()) {
            LogUtil.log("===============\u5df2\u7ecf\u5b58\u5728path\u6587\u4ef6");
        }else {
            if (file.exists()) {
                File[] files = file.listFiles();
                for (int index = 0; index < files.length; index++) {
                    File f = files[index];
                    if (f.isFile()) {
                        // Each file is renamed with a millisecond suffix and then deleted under
                        // that new name; subdirectories are left alone.
                        File newFile = new File(f.getAbsolutePath() + System.currentTimeMillis());
                        f.renameTo(newFile);
                        newFile.delete();
                    }
                }
            }
            LogUtil.log(file.isDirectory() + "=======imgfile========" + file.getAbsolutePath());
            downloadPatch(url, fileName, tempFileName);
        }
    }

    /**
     * 下载补丁
     */
    private void downloadPatch(String url, final String fileName,
                               final String tempFileName) {
        LogUtil.log("mApkFile===" + apkDir);
        // Recorded before the request starts, so a second applyPatch with the same URL returns
        // early.
        downloadingUrl = url;
        // The request is tagged with the service instance, so it can be looked up by that tag.
        OkHttpUtils.get()
                .tag(PatchService.this)
                .url(url)
                .build()
                .execute(new FileCallBack(apkDir, tempFileName) {
                    @Override
                    public void onResponse(File tempFile, int i) {
                        saveAndInstall(tempFile, i);
                    }

                    @Override
                    public void inProgress(float v, long l, int i) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.log(e.toString() + i);
                        downloadingUrl = "";
                    }

                    public void saveAndInstall(File tempFile, int i) {
                        // Renames the .tmp file to the final name, clears the in-flight URL and
                        // passes the final path to Tinker for installation.
                        File apkFile = new File(apkDir, fileName);
                        tempFile.renameTo(apkFile);
                        downloadingUrl = "";
                        TinkerInstaller.onReceiveUpgradePatch(TinkerAppHolder.context, apkFile.getAbsolutePath());
                        LogUtil.log("=======file====" + tempFile.getAbsolutePath());
                    }
                });
    }
}
