package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;

import com.youku.player.base.YoukuBasePlayerManager;

/**
 * 优酷播放管理：创建时设置视频质量并播放指定视频。
 */
class VideoPlayerManagerImpl extends YoukuBasePlayerManager {

  final VideoPlayActivity playActivity;

  private final String videoId;

  VideoPlayerManagerImpl(Activity context, VideoPlayActivity playActivity, String videoId) {
    super(context);
    this.playActivity = playActivity;
    this.videoId = videoId;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    playActivity.applyVideoQuality();
    playActivity.youkuPlayer = player;
    player.playVideo(videoId);
  }
}
