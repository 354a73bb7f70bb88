/*
 * Scroll listener for the related-video list. onScrolled records the last visible position.
 * onScrollStateChanged then uses that position to ask relateLoader for the next page.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page of related videos when scrolling stops with the last row visible.
 */
class RelateScrollListener extends RecyclerView.OnScrollListener {

  final VideoPlayActivity activity;
  /**
   * 最后一个可见的item的位置
   */
  private int lastPosition;

  RelateScrollListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView rv, int newState) {
    super.onScrollStateChanged(rv, newState);
    // With 10 items, lastPosition 9 means the last row is visible, so 9 + 1 == 10 triggers
    // loadMore; lastPosition is only as fresh as the last onScrolled call.
    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == activity.relateAdapter.getItemCount()) {
      activity.relateLoader.loadMore(activity.buildRelateParams());
    }
  }

  @Override
  public void onScrolled(RecyclerView rv, int dx, int dy) {
    super.onScrolled(rv, dx, dy);
    // Updated on every scroll step, so the idle check above sees where scrolling stopped.
    lastPosition = activity.relateLayoutManager.findLastVisibleItemPosition();
  }
}
