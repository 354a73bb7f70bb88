/*
 * Blocks with Thread.sleep, so it has to run off the UI thread. After five seconds it checks the
 * activity's progress dialog. If the dialog is still showing, it dismisses it and posts
 * DialogTimeoutCheck to the UI thread.
 */
package com.selvatix.video.minecraft.ui.activities;

/**
 * 对话框超时任务
 * 
 */

class DialogTimeoutTask implements Runnable {

  final UserInfoSettingActivity activity;

  DialogTimeoutTask(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(5000);
      if (activity.progressDialog.isShowing()) {
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new DialogTimeoutCheck(this));
      }

    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
