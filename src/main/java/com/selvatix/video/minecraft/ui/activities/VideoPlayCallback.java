package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.youku.player.base.OnVideoPlayCallback;

/**
 * 优酷播放回调：开始播放后隐藏加载界面。
 */
class VideoPlayCallback implements OnVideoPlayCallback {

  final VideoPlayActivity activity;

  VideoPlayCallback(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVideoStart() {
    if (activity.videoLoadingLayout != null) {
      activity.videoLoadingLayout.setVisibility(View.GONE);
    }
  }
}
