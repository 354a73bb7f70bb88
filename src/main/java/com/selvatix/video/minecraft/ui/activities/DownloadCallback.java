/*
 * Reports the outcome of a Youku download request as a toast, with one message for success and one
 * shared by every failure.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.utils.ToastUtils;
import com.youku.service.download.OnCreateDownloadListener;

/**
 * 优酷视频下载请求结果：提示是否已加入下载列表。
 */
class DownloadCallback implements OnCreateDownloadListener {

  final VideoPlayActivity activity;

  DownloadCallback(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompleted(boolean success) {
    ToastUtils.showToast(success ? "已加入下载列表" : "该视频已在下载列表中，或无法下载");
  }
}
