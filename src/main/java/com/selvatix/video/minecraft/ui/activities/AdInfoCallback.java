/*
 * Each ad's image is fetched on its own thread into the downloads directory, named by
 * FileNameHelper from the image url. After each image download, loadAdImage runs again on the UI
 * thread. The current ad is chosen from the whole pending list, so it may come from an earlier
 * response.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.ad.ImageDownloadTask;
import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

import java.io.File;
import java.util.Random;

/**
 * 播放页广告回调：广告放入待展示列表并下载图片，随机取一个作为当前广告，相关列表的广告经过滤后设置。
 */
class AdInfoCallback extends ResponseCallback<ResponseResult<KyxDaData>> {

  final VideoPlayActivity activity;

  AdInfoCallback(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseResult<KyxDaData> result) {
    for (KyxDaData ad : result.getRows()) {
      // An ad already pending is not added again, but its image task still runs; that task returns
      // at once if the file exists.
      if (!DownloadManager2.pendingTasks.contains(ad)) {
        DownloadManager2.pendingTasks.add(ad);
      }
      File file = new File(DownloadDirManager.getInstance().resolveDir("/downloads") + "/" + FileNameHelper.getFileName(ad.getImg()));
      final ImageDownloadTask download = new ImageDownloadTask(ad.getImg(), file);
      new Thread(new Runnable() {
        @Override
        public void run() {
          download.run();
          // 图片下载完成后再显示当前广告的图片
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              activity.loadAdImage();
            }
          });
        }
      }).start();
    }
    int size = DownloadManager2.pendingTasks.size();
    // Example: with three pending ads, nextInt(3) picks index 0, 1 or 2; with a single ad, index 0
    // is used.
    activity.mADInfo = DownloadManager2.pendingTasks.get(size > 1 ? new Random().nextInt(size) : 0);
    // This first call runs before the downloads finish; each download thread calls it again when
    // done.
    activity.loadAdImage();
    activity.setAdListFiltered(activity.appId, result.getRows());
  }
}
