/*
 * Applies TeacherActivity's page results. Every outcome first runs resetRefreshState, which shows
 * the list, hides the state views, marks the page loader complete and stops the refresh spinner.
 * Success then feeds the rows to the page loader and refreshes the adapter. Failure and error
 * change the screen only when the loader holds no data.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.vainglory.R;

import java.util.ArrayList;

class TeacherDataCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<ResponseResult<VideoData>> {

  final TeacherActivity activity;

  TeacherDataCallback(TeacherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseResult<VideoData> mResultBean) {
    activity.pageLoader.onDataLoaded(mResultBean.getTotal(), mResultBean.getPagenum(), (ArrayList) mResultBean.getRows());
    activity.adapter.notifyDataSetChanged();
    resetRefreshState();
  }

  @Override
  public void onFailure() {
    super.onFailure();
    resetRefreshState();
    // Rows already loaded stay on screen; the empty view appears only when nothing has loaded yet.
    if (!activity.pageLoader.hasData()) {
      activity.stateView.getEmptyText().setText(activity.getString(R.string.empty));
      activity.stateView.getEmptyActionView().setVisibility(View.GONE);
      activity.stateView.showEmpty();
    }
  }

  @Override
  public void onError(int errCode) {
    super.onError(errCode);
    // 请求失败
    resetRefreshState();
    if (!activity.pageLoader.hasData()) {
      // With more than two adapter items, the list stays visible and a toast replaces the failure
      // screen.
      if (activity.adapter.getItemCount() > 2) {
        ToastUtils.showToast(R.string.refresh_no_network);
      } else {
        // The list is hidden so that the failed state shows in its place; resetRefreshState makes
        // it visible again on the next reply.
        activity.refreshLayout.setVisibility(View.INVISIBLE);
        activity.stateView.showFailed();
        // Without a network the retry button is tagged "NetworkError"; TeacherClickListener treats
        // a non-null tag as a request to open system settings, once.
        if (!DeviceInfo.isNetworkAvailable(activity)) {
          activity.stateView.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
          activity.stateView.getRetryButton().setTag("NetworkError");
        }
        activity.stateView.getFailedText().setText(activity.getString(R.string.loading_failed));
      }
    }
  }

  @Override
  public void onFinish() {
    super.onFinish();
    // 请求结束
  }

  private void resetRefreshState() {
    activity.refreshLayout.setVisibility(View.VISIBLE);
    activity.stateView.hideStates();
    if (null != activity.pageLoader) {
      activity.pageLoader.loadComplete();
    }
    // The spinner is turned off only if it is running, which covers load-more replies that never
    // started it.
    if (activity.refreshLayout.isRefreshing()) {
      activity.refreshLayout.setRefreshing(false);
    }
  }
}
