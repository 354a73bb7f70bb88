/*
 * Keeps a strong reference to the activity, and every click, including repeated taps, calls
 * loadVideoInfo again.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

/**
 * 点击状态层：重新加载视频详情。
 */
class AdStateClickListener implements View.OnClickListener {

  final VideoPlayActivity activity;

  AdStateClickListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.loadVideoInfo();
  }
}
