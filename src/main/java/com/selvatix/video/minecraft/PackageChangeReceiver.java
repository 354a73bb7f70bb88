/*
 * Handles package install broadcasts for downloaded ads. When a package is added, it reports an
 * install success for each matching task in all five of DownloadManager2's task lists. It then
 * removes the matching tasks from four of those lists. Matching and removal are done by the
 * application's helpers.
 */
package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;

class PackageChangeReceiver extends BroadcastReceiver {

    final MinecraftMobileApplication application;

    PackageChangeReceiver(MinecraftMobileApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // Strips the URI scheme, e.g. "package:com.example.game" becomes "com.example.game".
            String packageName= intent.getDataString().replace("package:", "");
            if(!TextUtils.isEmpty(packageName)){
                // Reporting runs before removal, so tasks are reported while they are still in the
                // lists.
                application.notifyInstalledPackageAdsChecked(packageName, DownloadManager2.pendingTasks);
                application.notifyInstalledPackageAdsChecked(packageName, DownloadManager2.completedTasks);
                application.notifyInstalledPackageAdsChecked(packageName, DownloadManager2.failedTasks);
                application.notifyInstalledPackageAdsChecked(packageName, DownloadManager2.queuedTasks);
                // Paused tasks are not removed below, so they stay listed.
                application.notifyInstalledPackageAdsChecked(packageName, DownloadManager2.pausedTasks);
                application.removeInstalledPackageAds(DownloadManager2.completedTasks, packageName);
                application.removeInstalledPackageAds(DownloadManager2.pendingTasks, packageName);
                application.removeInstalledPackageAds(DownloadManager2.failedTasks, packageName);
                application.removeInstalledPackageAds(DownloadManager2.queuedTasks, packageName);
            }
        } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {

        }
    }
}
