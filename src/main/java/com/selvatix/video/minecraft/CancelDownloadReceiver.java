/*
 * Pauses all downloads when the notification's cancel button is pressed. The application registers
 * this receiver for the "cancel_down_ad_btn" action.
 */
package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;

public class CancelDownloadReceiver extends BroadcastReceiver {

    final MinecraftMobileApplication application;

    public CancelDownloadReceiver(MinecraftMobileApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Pauses downloads rather than removing them, through the download manager singleton
        // fetched with the application context.
        DownloadManager2.getInstance(application.getApplicationContext()).pauseAll();
    }
}
