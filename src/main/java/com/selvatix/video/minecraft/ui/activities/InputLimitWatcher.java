/*
 * Caps the length of one EditText in UserInfoSettingActivity and keeps its action button and clear
 * view in step with the text. beforeTextChanged keeps the text. afterTextChanged reads the cursor,
 * shows how many characters are left, then either trims over-long input or updates the controls
 * for this watcher's type.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.vainglory.R;

class InputLimitWatcher implements TextWatcher {

  final UserInfoSettingActivity activity;
  private long lastToastTime;
  private CharSequence previousText;
  private int selectionStart;
  private int selectionEnd;
  private int maxLength;
  private EditText editText;
  private Button button;
  private RelativeLayout clearView;
  /**
   * A value of 1 selects the password rules below; any other value uses the non-empty rule.
   */
  private int type = 0;

  /**
   * 输入框长度限制
   * 
   */
  public InputLimitWatcher(UserInfoSettingActivity activity, int type, EditText editText, int maxLength, Button button, RelativeLayout clearView) {
    this.activity = activity;
    this.lastToastTime = 0;
    this.type = 0;
    this.editText = editText;
    this.maxLength = maxLength;
    this.button = button;
    this.clearView = clearView;
    this.type = type;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    previousText = s;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // The cursor is read first because the delete below removes the span from just before it,
    // selectionStart - 1, up to selectionEnd.
    selectionStart = editText.getSelectionStart();
    selectionEnd = editText.getSelectionEnd();
    if (activity.remainCountText != null) {
      // Example: maxLength 20 with 15 characters entered shows 5.
      activity.remainCountText.setText(String.valueOf(maxLength - this.editText.length()));
    }
    if (previousText.length() > maxLength) {
      // A cap of 50 picks the description message; any other cap picks the nickname message.
      if (maxLength == 50) {
        ToastUtils.showToast(activity.getString(R.string.error_user_desc_limit));
      } else {
        ToastUtils.showToast(activity.getString(R.string.error_user_nickname_limit));
      }

      // lastToastTime limits this repeated message to one per 1000 ms.
      if (System.currentTimeMillis() - lastToastTime > 1000) {
        if (maxLength == 50) {
          ToastUtils.showToast(activity.getString(R.string.error_user_desc_limit));
        } else {
          ToastUtils.showToast(activity.getString(R.string.error_user_nickname_limit));
        }
        lastToastTime = System.currentTimeMillis();
      }

      // Example: the cursor at 21 with no selection deletes index 20, the character just typed.
      // Editing the Editable runs this watcher again with the shorter text.
      s.delete(selectionStart - 1, selectionEnd);
    } else if (type == 1) {

      // Password mode: the clear view follows whether this field is empty, and the button needs at
      // least 6 characters in both password fields.
      if (editText.getText().length() > 0) {
        clearView.setVisibility(View.VISIBLE);
      } else {
        clearView.setVisibility(View.GONE);
      }

      if (activity.passwordEdit.getText().length() >= 6 && activity.rePasswordEdit.getText().length() >= 6) {
        button.setEnabled(true);
      } else {
        button.setEnabled(false);
      }
    } else {
      // In other modes any text enables the button; clearView is null-checked here.
      if (previousText.length() > 0) {
        button.setEnabled(true);
        if (clearView != null) {
          clearView.setVisibility(View.VISIBLE);
        }
      } else {
        button.setEnabled(false);
        if (clearView != null) {
          clearView.setVisibility(View.GONE);
        }
      }
    }
  }
}
