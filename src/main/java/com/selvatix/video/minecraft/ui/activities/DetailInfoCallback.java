/*
 * Handles the video-detail response for VideoPlayActivity and writes the first row into the
 * activity's shared fields. On success it sets the play count and may hide the state layer. It
 * then either stops the VideoView and hands the video id to playYoukuVideo, or sets the play URL.
 * That URL then either starts at once or waits behind isPending for the ad timer. Failure shows
 * the empty state and an error shows the error tip. onFinish clears loadingVideoInfo and hides the
 * loading layout after either outcome.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.utils.NumberFormatter;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

/**
 * 视频详情回调：sourcetype 为 "1" 的交给优酷播放器（VideoView 停止），其他的在 VideoView 中播放；加载成功且相关视频有数据时状态层隐藏。
 */
class DetailInfoCallback extends ResponseCallback<ResponseResult<KyxItem>> {

  final VideoPlayActivity activity;

  DetailInfoCallback(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseResult<KyxItem> result) {
    activity.loadingVideoInfo = false;
    // Assumes rows holds at least one item; only index 0 is read.
    KyxItem item = result.getRows().get(0);
    activity.data = item;
    activity.playCountText.setText(NumberFormatter.formatCount(item.getPlaynum()));
    // An empty related list keeps its 暂无数据 on the layer.
    if (activity.relateLoader.hasData()) {
      activity.stateView.hideStates();
    }
    if (activity.isSourceTypeOne(item)) {
      // The VideoView gets a() before the Youku path takes over, and the method returns before any
      // VideoView path is set.
      activity.videoView.a();
      activity.playYoukuVideo(item.getVideoid());
      return;
    }
    activity.videoView.setVideoPath(item.getPlayurl().getUrl());
    if (activity.firstLoad) {
      // 首次播放等片头广告计时结束后开始
      activity.firstLoad = false;
      // isPending is set before loadAdConfig, so when the ad countdown ends the path set above can
      // be started.
      activity.isPending = true;
      activity.loadAdConfig();
    } else if (activity.adHeaderLayout.getVisibility() == View.VISIBLE || (activity.confirmDialog != null && activity.confirmDialog.isShowing())) {
      // The header ad or the mobile-data dialog holds the video; the ad timer starts it later.
      activity.isPending = true;
    } else {
      activity.videoView.start();
    }
  }

  @Override
  public void onFailure() {
    // Failure leaves the loading flag to onFinish, which runs after this.
    activity.stateView.showEmpty();
  }

  @Override
  public void onError(int errCode) {
    super.onError(errCode);
    // The base handling runs first, then the error tip becomes visible.
    activity.errorTipLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFinish() {
    activity.loadingVideoInfo = false;
    activity.videoLoadingLayout.setVisibility(View.GONE);
  }
}
