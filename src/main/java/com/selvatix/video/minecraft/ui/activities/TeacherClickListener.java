package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.selvatix.video.vainglory.R;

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
    // reloading; the tag and the word are reset there, so the next press reloads.
    if (v.getTag() != null) {
      v.setTag(null);
      ((Button) v).setText(R.string.state_retry);
      Intent intent = new Intent(Settings.ACTION_SETTINGS);
      activity.startActivity(intent);
    } else {
      activity.pageLoader.reload(activity.buildParams());
    }
  }
}
