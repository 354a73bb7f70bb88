/*
 * Applies search results to SearchActivity, and each handler does nothing once the activity is
 * finishing. Success hands the total, page number and rows to the page loader, switches to state
 * 2, shows the result count and stops loading. Failure and error reset the loading view and stop
 * loading.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.vainglory.R;

import java.util.ArrayList;

class SearchCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<ResponseResult<SearchResultUser>> {

  final SearchActivity activity;

  SearchCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseResult<SearchResultUser> mResultBean) {
    if (!activity.isFinishing()) {
      activity.loadingView.setViewState(0);

      // The tip below is built after this call, from the loader's count.
      activity.pageLoader.onDataLoaded(mResultBean.getTotal(), mResultBean.getPagenum(), (ArrayList) mResultBean.getRows());

      activity.switchState(2);
      activity.showResultTip(String.format("搜索结果共%d个", activity.pageLoader.getCount()));
      activity.stopLoading();
    }
  }

  @Override
  public void onFailure() {
    super.onFailure();
    if (!activity.isFinishing()) {
      // State 3 is used on failure, while onError uses state 0 and also shows a network toast.
      activity.loadingView.setViewState(3);
      activity.stopLoading();
    }
  }

  @Override
  public void onError(int errCode) {
    super.onError(errCode);
    if (!activity.isFinishing()) {
      activity.loadingView.setViewState(0);
      activity.stopLoading();
      ToastUtils.showToast(R.string.check_network);
    }
  }
}
