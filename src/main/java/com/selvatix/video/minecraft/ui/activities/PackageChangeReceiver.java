/*
 * Receiver that reacts to package installs: it takes the package name from the intent data and
 * asks the activity to remove matching entries from DownloadManager2.pendingTasks.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;

/**
 * 应用安装后，从广告列表中去掉该应用的广告。
 */
class PackageChangeReceiver extends BroadcastReceiver {

  final VideoPlayActivity activity;

  PackageChangeReceiver(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Every other action that reaches this receiver is ignored.
    if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
      // The data string has the form package:name.
      String packageName = intent.getDataString().replace("package:", "");
      // Guards against a data string that held only the prefix, since "package:" becomes an empty
      // name after the replace.
      if (!TextUtils.isEmpty(packageName)) {
        activity.removeMatchedAd(DownloadManager2.pendingTasks, packageName);
      }
    }
  }
}
