/*
 * Listens for connectivity broadcasts, registered by the application, and checks network
 * availability through DeviceInfo using the application context.
 */
package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.utils.common.DeviceInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {

    final MinecraftMobileApplication application;

    public NetworkChangeReceiver(MinecraftMobileApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!DeviceInfo.isNetworkAvailable(application.getApplicationContext())){
        }
    }
}
