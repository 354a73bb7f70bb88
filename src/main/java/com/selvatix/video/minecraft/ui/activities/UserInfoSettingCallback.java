/*
 * Saves the uid and token returned by the server, then repeats the edit chosen by the activity's
 * editType. A value of 1 resends the nickname, 2 the description, and 3 the password and its
 * repeat, each read fresh from its EditText.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;

class UserInfoSettingCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<KyxUserDetail<UserInfoBean>> {

  final UserInfoSettingActivity activity;

  UserInfoSettingCallback(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(KyxUserDetail<UserInfoBean> mResultBean) {

    // Other codes and onError do nothing, so the pending edit is not repeated.
    if (mResultBean.getCode() == 0) {
      ScheduledTaskManager.getInstance().saveLogin(mResultBean.getData().getUid(), mResultBean.getToken());
      if (activity.editType == 1) {
        activity.updateUserInfo(activity.nicknameEdit.getText().toString(), null);
      } else if (activity.editType == 2) {
        activity.updateUserInfo(null, activity.descEdit.getText().toString());
      } else if (activity.editType == 3) {
        String password = activity.passwordEdit.getText().toString();
        String rePassword = activity.rePasswordEdit.getText().toString();
        activity.updatePassword(password, rePassword);
      }
    }
  }

  @Override
  public void onError(int errCode) {
    super.onError(errCode);

  }
}
