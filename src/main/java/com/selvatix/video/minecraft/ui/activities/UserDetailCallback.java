/*
 * Receives the user-detail reply for UserSettingActivity. Code 0 stores the returned user on the
 * activity, passes the big avatar URL and its MD5 to ScheduledTaskManager.saveAvatar, and redraws
 * the profile. Code 10 calls refreshLogin(false). Other codes and errors leave the screen
 * unchanged.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;

class UserDetailCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<KyxUserDetail<UserInfoBean>> {

  final UserSettingActivity activity;

  UserDetailCallback(UserSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(KyxUserDetail<UserInfoBean> mResultBean) {
    if (mResultBean.getCode() == 0) {
      activity.userInfo = mResultBean.getData();
      ScheduledTaskManager.getInstance().saveAvatar(activity.userInfo.getBigPic(), activity.userInfo.getMd5file());
      activity.showUserInfo();
    } else if (mResultBean.getCode() == 10) {
      activity.refreshLogin(false);
    }
  }

  @Override
  public void onError(int errCode) {
    super.onError(errCode);
  }
}
