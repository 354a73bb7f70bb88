/*
 * Handles the splash screen's delayed message 1001 by calling jumpToMain(true), but only when no
 * ad was clicked and canJump is set. Every message returns false, so the Handler's own handling
 * still runs afterwards.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Handler;
import android.os.Message;

class SplashHandlerCallback implements Handler.Callback {

  final SplashActivity activity;

  SplashHandlerCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 1001:
            if (!activity.adClicked && activity.canJump) {
              activity.jumpToMain(true);
            }
            return false;
      default:
        break;
    }
    return false;
  }
}
