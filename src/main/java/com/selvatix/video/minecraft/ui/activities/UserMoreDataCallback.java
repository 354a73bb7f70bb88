/*
 * Passes the ad rows of a successful reply to UserMoreActivity.showAds; failures and errors keep
 * the base ResponseCallback behavior.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

class UserMoreDataCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<ResponseResult<KyxDaData>> {

  final UserMoreActivity activity;

  UserMoreDataCallback(UserMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseResult<KyxDaData> mResultBean) {
    activity.showAds(mResultBean.getRows());
  }
}
