/*
 * Chooses and shows the splash ad. For each returned row, a thread downloads its image into the
 * adimg directory. Rows whose action type is not "2" become candidates at once. Type "2" rows may
 * start an automatic download, and are reported instead of shown when their target app is already
 * installed. One candidate from DownloadManager2.completedTasks is picked at random. Message 1001
 * is then scheduled: after 2000 ms when its image is shown, and after 500 ms when there is no
 * candidate, the image is missing, or the request fails.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selvatix.video.minecraft.beans.DaEventId;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;
import com.selvatix.video.minecraft.bussiness.ad.ImageDownloadTask;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Random;

class SplashAdCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<ResponseResult<KyxDaData>> {

  final SplashActivity activity;

  SplashAdCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseResult<KyxDaData> mResultBean) {
    // Index of the ad to show; it stays 0 when there is only one candidate.
    int i = 0;
    for (KyxDaData bean : mResultBean.getRows()) {
      try {
        // The chosen ad's path is rebuilt the same way below, so both places must name the file
        // with FileNameHelper.getFileName of the image URL.
        File GifFile = new File(DownloadDirManager.getInstance().resolveDir("/adimg") + "/" + FileNameHelper.getFileName(bean.getImg()));
        new Thread(new ImageDownloadTask(bean.getImg(), GifFile)).start();
        // Any exception in this body is swallowed by the catch, which skips the remaining steps
        // for this row only.
        if (!"2".equals(ActionParser.getActionType(bean.getAction()))) {
          DownloadManager2.completedTasks.add(bean);
          continue;
        }
            // The analytics SDK's online parameter AdAutoDownload must be "1" and the device must
            // be on Wi-Fi before the ad's download starts.
            String auto = MobclickAgent.getConfigParams(activity.getApplicationContext(), "AdAutoDownload").trim();
            if (!TextUtils.isEmpty(auto) && auto.equals("1") && DeviceInfo.isWifi(activity.getApplicationContext())) {
              DownloadManager2.getInstance(null).startDownload(bean);
            }
            KyxDaDetail detail = ActionParser.parseDetail(bean.getAction());
            // An installed target package means the row is reported as not shown and never becomes
            // a candidate.
            if (ActionParser.isAppInstalled(activity.getApplicationContext(), detail.getPackageName())) {
              ActionParser.reportAction(activity.getApplicationContext(), bean.getId(), bean.getTitle(), DaEventId.EVENT_NOVISABLE_DA, DaEventId.EVENT_NOVISABLE_DA_INSTALL);
            } else if (!DownloadManager2.completedTasks.contains(bean)) {
              DownloadManager2.completedTasks.add(bean);
            }

      } catch (Exception e) {
      }
    }
    // No candidates: message 1001 after 500 ms lets SplashHandlerCallback leave the splash screen.
    if (DownloadManager2.completedTasks.size() == 0) {
      activity.handler.sendEmptyMessageDelayed(1001, 500);
    } else {
      Random mRandom = new Random();
      if (DownloadManager2.completedTasks.size() > 1) {
        // Example: 3 candidates gives nextInt(3), an index from 0 to 2.
        i = mRandom.nextInt(DownloadManager2.completedTasks.size());
      }
      activity.currentAd = DownloadManager2.completedTasks.get(i);

      File img = new File(DownloadDirManager.getInstance().resolveDir("/adimg") + "/" + FileNameHelper.getFileName(activity.currentAd.getImg()));
      // The image threads started above run at the same time as this check, so the file is found
      // only if it has already been written.
      if (img.exists()) {
            ActionParser.reportAction(activity.getApplicationContext(), activity.currentAd.getId(), activity.currentAd.getTitle(), DaEventId.EVENT_HEAD_DA, 1);
            activity.adImage.setVisibility(View.VISIBLE);
            activity.adImage.setImageURI(Uri.fromFile(img));
            activity.skipButton.setVisibility(View.VISIBLE);
            // If the ad was already clicked, the automatic jump is not scheduled.
            if (!activity.adClicked) {
              activity.handler.sendEmptyMessageDelayed(1001, 2000);
            }
      } else {
            ActionParser.reportAction(activity.getApplicationContext(), activity.currentAd.getId(), activity.currentAd.getTitle(), DaEventId.EVENT_NOVISABLE_DA, DaEventId.EVENT_NOVISABLE_DA_IMG);
            activity.handler.sendEmptyMessageDelayed(1001, 500);
      }
    }
  }

  @Override
  public void onFailure() {
    super.onFailure();
    // On failure the splash screen still moves on without an ad.
    activity.handler.sendEmptyMessageDelayed(1001, 500);
  }

  @Override
  public void onError(int errCode) {
    super.onError(errCode);
    activity.handler.sendEmptyMessageDelayed(1001, 500);
  }

  @Override
  public void onFinish() {
    super.onFinish();
  }
}
