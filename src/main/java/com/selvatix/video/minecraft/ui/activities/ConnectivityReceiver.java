/*
 * Broadcast receiver bound to one VideoPlayActivity that checks network availability on every
 * broadcast it gets and shows the activity's error tip when no network is found.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvatix.video.minecraft.utils.common.DeviceInfo;

/**
 * 网络变化：没有网络时显示错误提示（点击提示重新加载）。
 */
class ConnectivityReceiver extends BroadcastReceiver {

  final VideoPlayActivity activity;

  ConnectivityReceiver(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // It only ever shows the tip; nothing here hides it again when the network comes back.
    if (!DeviceInfo.isNetworkAvailable(activity)) {
      activity.errorTipLayout.setVisibility(View.VISIBLE);
    }
  }
}
