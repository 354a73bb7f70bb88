/*
 * Handles the two buttons of UserSettingActivity's action dialog. Each button sets dialogType to 1
 * or 2 and passes it to handleDialogAction. The dialog is then dismissed for any click, when it is
 * set.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.vainglory.R;

class UserSettingClickListener implements View.OnClickListener {

  final UserSettingActivity activity;

  UserSettingClickListener(UserSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.userCenterBtn1:
        activity.dialogType = 1;
        activity.handleDialogAction(activity.dialogType);
        break;
      case R.id.userCenterBtn2:
        activity.dialogType = 2;
        activity.handleDialogAction(activity.dialogType);
        break;
      default:
        break;
    }
    if (null != activity.actionDialog) {
      activity.actionDialog.dismiss();
    }
  }
}
