package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Click handler for the teacher failed view's retry button.
 */
class TeacherClickListener implements View.OnClickListener {

  final TeacherActivity activity;

  TeacherClickListener(TeacherActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    // A tag is only set on a network error, so that case opens system settings instead of
    // reloading.
    if (v.getTag() != null) {
      Intent intent = new Intent(Settings.ACTION_SETTINGS);
      activity.startActivity(intent);
    } else {
      activity.pageLoader.reload(activity.buildParams());
    }
  }
}
