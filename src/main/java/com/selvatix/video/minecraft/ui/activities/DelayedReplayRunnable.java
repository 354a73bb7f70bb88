/*
 * Runnable whose only work is to call the activity's loadVideoInfo when run, so a caller can defer
 * that reload.
 */
package com.selvatix.video.minecraft.ui.activities;

/**
 * 切换相关视频后延时加载并播放新视频。
 */
class DelayedReplayRunnable implements Runnable {

  final VideoPlayActivity activity;

  DelayedReplayRunnable(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadVideoInfo();
  }
}
