/*
 * Loads the next album page when scrolling stops at the list's end. onScrolled keeps the last
 * visible position so that the idle check can compare it with the adapter's item count.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.support.v7.widget.RecyclerView;

class AlbumScrollListener extends RecyclerView.OnScrollListener  {

  final AlbumActivity activity;
  /**
   * 最后一个可见的item的位置
   */
  private int lastPosition;



  AlbumScrollListener(AlbumActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onScrollStateChanged(RecyclerView rv, int newState) {
    super.onScrollStateChanged(rv, newState);
    // Example: with 20 items the last position is 19, and 19 + 1 == 20, so loadMore runs.
    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == activity.adapter.getItemCount()) {
      activity.pageLoader.loadMore(activity.buildParams());
    }
  }

  @Override
  public void onScrolled(RecyclerView rv, int dx, int dy) {
    super.onScrolled(rv, dx, dy);

    lastPosition = activity.layoutManager.findLastVisibleItemPosition();
  }

}
