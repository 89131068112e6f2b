/*
 * Asks the update endpoint whether a newer build exists and, once the user agrees, downloads the
 * package with a progress notification. A plain start runs checkUpdate. On success that call
 * stores the UpdateBean and opens UpdateNoticeActivity. A start carrying the "beginupdate" extra
 * runs startDownload, which needs that stored bean and otherwise falls back to a fresh check.
 * download streams into a ".tmp" file in the download directory, reports progress through the
 * notification and EventBus, then renames the file and posts its final path. The checking flag and
 * downloadUrl keep a second check, or a second download of the same URL, from starting while one
 * runs.
 */
package com.obsaro.jwrablive.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.UpdateNoticeActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.request.UpdateRequest;
import com.obsaro.jwrablive.bean.EventMessage.UpdateHandBean;
import com.obsaro.jwrablive.bean.UpdateBean;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CheckUpdateService extends Service {
    private UpdateRequest updateApi;
    private boolean updateQueued;
    private boolean checking, downloading;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * downloadUrl holds the URL being fetched and is reset to empty when the download ends or
     * fails, so startDownload ignores a repeat request for it only while it is in flight.
     */
    private String downloadUrl, downloadDir;
    /**
     * Result of the last successful check; it stays null until a check succeeds and is the only
     * source of the package URL.
     */
    private UpdateBean updateBean;
    /**
     * Built once and reused for every download, tagged with this service.
     */
    private GetBuilder downloadRequest;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart of the service, is treated as a plain check.
        boolean beginupdate = false;
        if (intent != null) {
            beginupdate = intent.getBooleanExtra("beginupdate", false);
        }
        LogUtil.log("=====beginupdate====" + beginupdate);
        if (beginupdate) {
            startDownload();
        } else {
            if (updateApi == null) {
                updateApi = new UpdateRequest();
            }
            checkUpdate();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void checkUpdate() {
        // checking is set before the call and cleared in both callbacks and in the catch, so
        // overlapping starts produce one request; if no callback ever runs, later checks are
        // skipped for this service instance.
        if (!checking) {
            checking = true;
            try {
                // The installed version code is sent as a decimal string.
                updateApi.checkUpdate("" + StringUtils3.getVersionCode(this), this, new ResultCallback<UpdateBean>() {
                    @Override
                    public void onSuccess(final UpdateBean result) {
                        checking = false;
                        updateBean = result;

                        Intent intent = new Intent(CheckUpdateService.this, UpdateNoticeActivity.class);
                        // NEW_TASK is required because a service context has no task for the
                        // activity to join.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("updateBean", result);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        checking = false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                checking = false;
            }
        }
    }

    private void startDownload() {
        // Without a stored result there is no URL to fetch, so a check runs instead and the user
        // must confirm again from the notice activity.
        if (updateBean == null) {
            if (updateApi == null) {
                updateApi = new UpdateRequest();
            }
            checkUpdate();
        } else {
            String url = updateBean.getAppUrl();
            LogUtil.log("=============url==========" + url);
            // An empty URL does nothing, and a URL equal to one still downloading is ignored.
            if (!TextUtils.isEmpty(url) && !url.equals(downloadUrl)) {
                // Manager and builder are created together on the first download and reused
                // afterwards.
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationBuilder = new android.support.v7.app.NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.app_logo)
                            .setContentTitle(getString(R.string.app_launch_name))
                            .setContentText(getString(R.string.text_download_loading));
                    notificationBuilder.setAutoCancel(true);
                }

                String fileName = StringUtils2.getFileNameFromUrl(url);
                LogUtil.log("=============fileName======" + fileName);
                // Writing under a temporary name means the final file name only appears once the
                // body is complete.
                final String tempName = fileName + ".tmp";
                downloadDir = FileUtil.getDownloadDir(this);
                File imgfile = new File(downloadDir);
                // Clear files left over from earlier downloads
                if (imgfile.exists()) {
                    File[] listFiles = imgfile.listFiles();
                    for (int i = 0; i < listFiles.length; i++) {
                        File file = listFiles[i];
                        if (file.isFile()) {
                            // Each plain file is renamed to its path with the current time
                            // appended, then that renamed file is deleted; subdirectories are left
                            // in place.
                            File destFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
                            file.renameTo(destFile);
                            destFile.delete();
                        }
                    }
                }
                LogUtil.log(imgfile.isDirectory() + "=======imgfile========" + imgfile.getAbsolutePath());
                downloading = true;
                download(url, fileName, tempName);
            }
        }
    }


    /**
     * Counts progress callbacks between notification updates; it is shared across downloads and
     * not reset when one starts.
     */
    int progressCounter = 0;

    private void download(String url, final String fileName, final String tempName) {
        if (downloadRequest == null) {
            downloadRequest = OkHttpUtils.get().tag(this);
        }
        downloadUrl = url;
        downloadRequest.url(url)
                .build()
                .execute(new FileCallBack(downloadDir, tempName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.log(e.toString() + id);
                        OkHttpUtils.getInstance().cancelTag(this);
                        downloading = false;
                        // Clearing the URL lets the same package be requested again after a
                        // failure.
                        downloadUrl = "";
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The counter resets to 0 at an update and then increments to 1, so the
                        // next update comes 200 callbacks later, or sooner at completion; progress
                        // 0.37 shows as 37 of 100.
                        if (progressCounter >= 200 || progress == 1) {
                            progressCounter = 0;
                            notificationBuilder.setProgress(100, (int) (100 * progress), false);
                            notificationManager.notify(11, notificationBuilder.build());
                            EventBus.getDefault().post(Float.valueOf(progress));
                        }
                        progressCounter++;
                    }

                    @Override
                    public void onResponse(File response, int id) {

                        handleResponse(response, id);
                    }

                    public void handleResponse(File response, int id) {
                        // The posted path always names the final file inside downloadDir, not the
                        // temporary one.
                        response.renameTo(new File(downloadDir, fileName));
                        // Id 11 is the one used for progress, so this removes the progress
                        // notification.
                        notificationManager.cancel(11);
                        EventBus.getDefault().post(new UpdateHandBean(false, true, new File(downloadDir, fileName).getAbsolutePath()));
                        LogUtil.log("=======file====" + response.getAbsolutePath());
                        downloading = false;
                        downloadUrl = "";
                    }
                });
    }
}
