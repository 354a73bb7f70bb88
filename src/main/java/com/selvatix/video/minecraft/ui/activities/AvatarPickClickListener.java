/*
 * Handles the two buttons of the avatar choice dialog. The first opens the image gallery picker;
 * the second opens the camera, writing the photo to head.jpg in UserSettingActivity.avatarDir.
 * Each starts an activity for a result under its own request code, and the dialog is then
 * dismissed.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.selvatix.video.minecraft.ui.widget.dialog.ChooseDialog;
import com.selvatix.video.vainglory.R;

import java.io.File;

final  class AvatarPickClickListener implements View.OnClickListener  {

  final Activity activity;
  final ChooseDialog dialog;

  AvatarPickClickListener(Activity activity, ChooseDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.userCenterBtn1: // 从相册选取
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back through the activity's onActivityResult with this request
        // code; the camera uses the other code.
        activity.startActivityForResult(intent, 20151109);
        break;
      case R.id.userCenterBtn2: // 拍照
        Intent takenPic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takenPic.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(UserSettingActivity.avatarDir, "/head.jpg")));
        activity.startActivityForResult(takenPic, 20151110);
        break;
      default:
        break;
    }
    // This runs for any clicked view, including ids the switch ignores.
    if (null != dialog) {
      dialog.dismiss();
    }
  }
}
