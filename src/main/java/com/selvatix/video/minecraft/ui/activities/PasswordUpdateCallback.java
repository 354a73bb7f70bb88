/*
 * Handles the server reply to a password change made in UserInfoSettingActivity. The progress
 * dialog is dismissed first. Code 0 saves the encoded password and the account number in
 * preferences, opens the success screen and finishes the activity. Code 10 asks the activity to
 * refresh its token. Any other code shows the server's error message.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.bussiness.user.ScheduledTaskManager;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.vainglory.R;

class PasswordUpdateCallback extends com.selvatix.video.minecraft.utils.http.ResponseCallback<KyxUserDetail<UserInfoBean>> {

  final UserInfoSettingActivity activity;
  /**
   * Kept from the request so that it is saved only after the server accepts it.
   */
  final String password;
  final String accountNumber;

  PasswordUpdateCallback(UserInfoSettingActivity activity, String password, String accountNumber) {
    this.activity = activity;
    this.password = password;
    this.accountNumber = accountNumber;
  }

  @Override
  public void onSuccess(KyxUserDetail<UserInfoBean> mResultBean) {
    activity.progressDialog.dismiss();
    if (mResultBean.getCode() == 0) {
      // A failure while saving is printed and passed over, so the success screen still opens.
      try {
        PrefsManager.getInstance().put("password",
                           FileNameHelper.encode(password));
        PrefsManager.getInstance().put("accountnumber",
                           accountNumber);
      } catch (Exception e) {
        e.printStackTrace();
      }
      Intent intent = new Intent(activity, UpdatePwdSuccessActivity.class);
      activity.startActivityForResult(intent, UserSettingActivity.REQUEST_UPDATE_PWD);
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
    // Errors reported through onError show the generic modify-failed message.
    ToastUtils.showToast(activity.getString(R.string.modify_failed));
  }
}
