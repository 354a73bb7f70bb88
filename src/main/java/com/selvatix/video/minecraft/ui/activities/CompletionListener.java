/*
 * Completion listener for the player in VideoPlayActivity; when playback ends it only calls the
 * activity's mediaController.c(), and keeps no state of its own.
 */
package com.selvatix.video.minecraft.ui.activities;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放结束：显示控制条，可从控制条重新播放。
 */
class CompletionListener implements IMediaPlayer.OnCompletionListener {

  final VideoPlayActivity activity;

  CompletionListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(IMediaPlayer mp) {
    activity.mediaController.c();
  }
}
