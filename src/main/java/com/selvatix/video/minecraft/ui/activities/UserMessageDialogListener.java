/*
 * Answers the clear-messages confirmation dialog. Confirm empties the message adapter, calls
 * updateMessageState(4, -1) and closes the dialog; cancel only closes it.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.ui.widget.dialog.OnDialogClickListener;

class UserMessageDialogListener implements OnDialogClickListener {

  final UserMessageActivity activity;

  UserMessageDialogListener(UserMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(Object message) {
    activity.messageAdapter.clear();
    activity.updateMessageState(4, -1);
    activity.confirmDialog.close();
  }

  @Override
  public void onCancel(Object message) {
    activity.confirmDialog.close();
  }
}
