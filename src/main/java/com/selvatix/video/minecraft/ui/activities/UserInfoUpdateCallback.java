/*
 * Handles the reply to a profile update from UserInfoSettingActivity. The progress dialog is
 * always dismissed first. Code 0 shows a success toast, sets result code 522222 and finishes the
 * activity. Code 10 refreshes the token. Other codes show the server's error message, and
 * transport errors show the modify-failed message.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.vainglory.R;

class UserInfoUpdateCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<KyxUserDetail<UserInfoBean>> {

  final UserInfoSettingActivity activity;

  UserInfoUpdateCallback(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(KyxUserDetail<UserInfoBean> mResultBean) {
    activity.progressDialog.dismiss();
    if (mResultBean.getCode() == 0) {
      ToastUtils.showToast(R.string.update_success);
      activity.setResult(522222);
      activity.finish();
    } else if (mResultBean.getCode() == 10) {
      activity.refreshToken();
    } else {
      ToastUtils.showToast(ScheduledTaskManager.getInstance().getErrorMessage(mResultBean.getError()));
    }
  }

  @Override
  public void onError(int errCode) {
    super.onError(errCode);
    activity.progressDialog.dismiss();
    ToastUtils.showToast(activity.getString(R.string.modify_failed));
  }
}
