package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

import java.util.ArrayList;

/**
 * 相关视频列表回调：一页数据交给加载器后刷新列表。
 */
class VideoInfoCallback extends ResponseCallback<ResponseResult<VideoData>> {

  final VideoPlayActivity activity;

  VideoInfoCallback(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseResult<VideoData> result) {
    activity.relateLoader.onDataLoaded(result.getTotal(), result.getPagenum(), (ArrayList) result.getRows());
    activity.relateAdapter.notifyDataSetChanged();
    // Only the list's own loading state is hidden: 暂无数据 from an empty detail answer stays.
    if (activity.stateView.isLoading()) {
      activity.stateView.hideStates();
    }
  }

  @Override
  public void onFinish() {
    activity.relateLoader.loadComplete();
    if (!activity.relateLoader.hasData()) {
      activity.stateView.showEmpty();
    }
  }
}
