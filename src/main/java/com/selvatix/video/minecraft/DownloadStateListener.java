/*
 * Turns download-manager callbacks into user feedback: toasts, the single progress notification
 * (id 0) owned by the application, and opening the saved file. The four interface callbacks cast
 * their untyped payload to KyxDaData and forward to the matching public handler. Start callbacks
 * drive onDownloadStatusChanged, which may lazily build the notification through the application
 * and then throttle its updates. Error and stop callbacks always cancel that notification, and
 * finish cancels it once the saved file is opened.
 */
package com.selvatix.video.minecraft;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.bussiness.b.DownloadListener;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.vainglory.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

class DownloadStateListener implements DownloadListener {

    /**
     * Wall-clock time of the last notification refresh, used to space refreshes at least 2000 ms
     * apart; starts at 0, so the first eligible update always passes.
     */
    private long lastNotifyTime;

    final MinecraftMobileApplication application;

    DownloadStateListener(MinecraftMobileApplication app) {
        application = app;
    }

    /**
     * The cast assumes the manager only ever delivers KyxDaData payloads; any other type throws
     * ClassCastException here.
     */
    @Override
    public void onError(Integer errorNo, Throwable cause, Object data) {
        onDownloadError(errorNo, cause, (KyxDaData) data);
    }

    @Override

    public void onStop(Object data) {
        onDownloadCancelled((KyxDaData) data);
    }

    @Override

    public void onFinish(Object data, Boolean isSuc) {
        onDownloadFinished((KyxDaData) data, isSuc);
    }

    @Override

    public void onStart(Object data) {
        onDownloadStatusChanged((KyxDaData)data);
    }

    /**
     * Only acts for tasks flagged isToast, and shows the finish toast whatever isSuc is. If the
     * saved file exists it is opened and the progress notification is cleared; otherwise a "not
     * exists" toast is shown and the notification is left as is.
     */
    public void onDownloadFinished(KyxDaData data, Boolean isSuc) {
        if(data != null && data.isToast()){
            ToastUtils.showToast(application.getString(R.string.file_download_finish));
            File file = new File(data.getSavepath());
            if(file.exists()){
                DeviceInfo.openFile(data.getSavepath(), application.getApplicationContext());
                if(application.notificationManager != null) {
                    application.notificationManager.cancel(0);
                }
            }else{
                ToastUtils.showToast(application.getString(R.string.file_not_exits));
            }
        }

    }

    /**
     * Assumes data is non-null, unlike onDownloadFinished. Each start and "already downloaded"
     * toast is a one-shot flag that is cleared after showing, so repeated callbacks for the same
     * task toast once.
     */
    public void onDownloadStatusChanged(KyxDaData data) {
        if (data.isToast()) {
            if (data.isToastStartDownload()) {
                ToastUtils.showToast(application.getString(R.string.file_downloading));
                data.setIsToastStartDownload(false);
            }
            if (data.isToastDownload()) {
                ToastUtils.showToast(application.getString(R.string.file_is_downloaded));
                data.setToastDownload(false);
            }
            if (data.getStatus() == 1002) {
                // Progress notifications are shown only when the remote config parameter
                // "AdDownloadNotiVisable" equals "1".
                String notifyFlag = MobclickAgent.getConfigParams(application.getApplicationContext(), "AdDownloadNotiVisable").trim();
                if (!TextUtils.isEmpty(notifyFlag) && notifyFlag.equals("1")) {
                    if (application.downloadNotification == null) {
                        application.showDownloadNotification();
                    }
                    // Refreshes only when some bytes have arrived, updates are not paused, and
                    // more than 2000 ms have passed since the last refresh.
                    if (data.getCurrentSize() > 0
                            && !application.notificationsPaused
                            && System.currentTimeMillis() - lastNotifyTime > 2000
                            ) {
                        lastNotifyTime = System.currentTimeMillis();
                        KyxDaDetail detail = ActionParser.parseDetail(data.getAction());
                        // Percent of the size parsed from the task's action, e.g. 512 of 2048
                        // bytes gives 51200 / 2048 = 25.
                        int percent = (int) ((data.getCurrentSize() * 100) / detail.getSize());

                        application.downloadNotification.contentView
                                .setTextViewText(
                                        R.id.content_view_text1,
                                        Formatter.formatShortFileSize(application.getApplicationContext(), data.getCurrentSize()) + "/" + Formatter.formatShortFileSize(application.getApplicationContext(), detail.getSize()));

                        application.downloadNotification.contentView
                                .setProgressBar(R.id.content_view_progress, 100,
                                        percent, false);
                        application.downloadNotification.contentView
                                .setTextViewText(R.id.content_view_name,
                                        data.getTitle());

                        // Reuses id 0, so this replaces the same notification that the cancel
                        // calls in this class remove.
                        application.notificationManager.notify(0, application.downloadNotification);
                    }
                }
            } else if (data.getStatus() == 1004) {
                // Status 1004 follows the same open-or-warn path as onDownloadFinished.
                File file = new File(data.getSavepath());
                if (file.exists()) {
                    DeviceInfo.openFile(data.getSavepath(), application.getApplicationContext());
                    if(application.notificationManager != null) {
                        application.notificationManager.cancel(0);
                    }
                } else {
                    ToastUtils.showToast(application.getString(R.string.file_not_exits));
                }
            }
        }
    }

    /**
     * Cancellation is guarded because notificationManager stays null until the application first
     * builds the download notification.
     */
    public void onDownloadError(Integer errorNo, Throwable cause, KyxDaData data) {
        ToastUtils.showToast(application.getString(R.string.file_download_error));
        if(application.notificationManager != null) {
            application.notificationManager.cancel(0);
        }
    }

    public void onDownloadCancelled(KyxDaData data) {
        if(application.notificationManager != null) {
            application.notificationManager.cancel(0);
        }
    }

}
