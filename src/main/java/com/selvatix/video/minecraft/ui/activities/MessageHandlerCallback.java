package com.selvatix.video.minecraft.ui.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 播放界面的消息：片头广告倒计时、隐藏中央覆盖框、关闭片头广告。
 */
class MessageHandlerCallback implements Handler.Callback {

  final VideoPlayActivity activity;

  MessageHandlerCallback(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == activity.AD_TIMER_MSG) {
      // With an ad the header shows on the first tick and counts down once a second; at 0 (or
      // once it is closed) it hides and a held video starts.
      boolean showing = activity.adHeaderLayout.getVisibility() == View.VISIBLE;
      // The showing || !adShowing test stops the countdown from starting again once the header has
      // been shown and closed.
      if (activity.adTimeSeconds > 0 && activity.mADInfo != null && (showing || !activity.adShowing)) {
        activity.adShowing = true;
        activity.adHeaderLayout.setVisibility(View.VISIBLE);
        // Post-decrement shows the current value. For example, 5 is shown now and 4 a second
        // later. After 1 is shown, the next tick sees 0 and ends the ad.
        activity.adHeaderTime.setText(String.valueOf(activity.adTimeSeconds--));
        activity.messageHandler.sendEmptyMessageDelayed(activity.AD_TIMER_MSG, 1000);
      } else {
        activity.adHeaderLayout.setVisibility(View.GONE);
        if (activity.isPending) {
          activity.isPending = false;
          activity.videoView.start();
        }
      }
    } else if (msg.what == activity.HIDE_OVERLAY_MSG) {
      activity.hideOverlay();
    } else if (msg.what == activity.AD_HEADER_CANCEL_MSG) {
      // This only hides the header. Once the header has been shown, the next timer tick finds it
      // gone and starts a held video.
      activity.adHeaderLayout.setVisibility(View.GONE);
    }
    return true;
  }
}
