/*
 * Routes clicks in UserMessageActivity: a message item goes to onMessageItemClick, and the right
 * button opens the clear-all dialog.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.bussiness.statistics.StatisticsTracker;
import com.selvatix.video.vainglory.R;

class UserMessageClickListener implements View.OnClickListener {

  final UserMessageActivity activity;

  UserMessageClickListener(UserMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The user_msg_clear event is tracked for every click before the view is checked, including
    // item clicks and a null view.
    StatisticsTracker.getInstance().trackEvent("user_msg_clear");
    if (v != null) {
      switch (v.getId()) {
        // Item点击响应
        case R.id.itemMsg:
          activity.onMessageItemClick(v);
          break;
        // 清除所有消息提示
        case R.id.rightBtn:
          activity.showClearDialog();
          break;
        default:
          break;
      }
    }
  }
}
