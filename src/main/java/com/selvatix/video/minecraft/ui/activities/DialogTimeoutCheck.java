package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.vainglory.R;

/**
 * 对话框弹出提示
 * 
 */

class DialogTimeoutCheck implements Runnable {
  /**
   * Runs on the UI thread after DialogTimeoutTask has dismissed the dialog that was still showing.
   */
  final DialogTimeoutTask timeoutTask;

  DialogTimeoutCheck(DialogTimeoutTask task) {
    this.timeoutTask = task;
  }

  @Override
  public void run() {
    // Only warns about the network when neither Wi-Fi nor any network is available.
    if (!DeviceInfo.isWifi(timeoutTask.activity) && !DeviceInfo.isNetworkAvailable(timeoutTask.activity)) {
      timeoutTask.activity.progressDialog.dismiss();
      ToastUtils.showToast(timeoutTask.activity.getString(R.string.check_network));
    }

  }
}
