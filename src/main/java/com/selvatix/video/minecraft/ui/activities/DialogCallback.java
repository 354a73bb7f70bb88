/*
 * Handles the two buttons of the mobile-data dialog: confirm saves the "2G/3G/4G" preference as
 * true, closes the dialog and reloads the video info; cancel only closes it.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.ui.widget.dialog.OnDialogClickListener;

/**
 * 移动网络提示框：确定后允许用移动网络播放并重新加载，取消只关闭。
 */
class DialogCallback implements OnDialogClickListener {

  final VideoPlayActivity activity;

  DialogCallback(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(Object message) {
    // The flag is written before the dialog closes and loadVideoInfo runs; the cancel path leaves
    // it unset.
    PrefsManager.getInstance().put("2G/3G/4G", true);
    activity.confirmDialog.close();
    activity.loadVideoInfo();
  }

  @Override
  public void onCancel(Object message) {
    activity.confirmDialog.close();
  }
}
