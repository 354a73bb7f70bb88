/*
 * Supplies the video player's download setup: the activity it opens for cached and caching items,
 * and the download path chosen from GameConfig.
 */
package com.selvatix.video.minecraft;

import android.app.Activity;
import android.content.Context;

import com.selvatix.video.minecraft.ui.activities.DownloadManagerActivity;
import com.youku.player.YoukuPlayerBaseConfiguration;

class PlayerConfiguration extends YoukuPlayerBaseConfiguration{
    final MinecraftMobileApplication application;

    PlayerConfiguration(MinecraftMobileApplication application, Context ctx){
        super(ctx);
        this.application = application;
    }

    @Override
    public Class<? extends Activity> getCachingActivityClass() {
        // Both the caching and cached screens go to the same download manager activity.
        return DownloadManagerActivity.class;
    }

    @Override
    public Class<? extends Activity> getCachedActivityClass() {
        return DownloadManagerActivity.class;
    }

    @Override
    public String configDownloadPath() {
        // With GameConfig setting gameId to 13, this returns the selvatix/vainglory path; only id
        // 2 selects the kyxminecraft path.
        return GameConfig.gameId == 2 ? "/kyxminecraft/downloads/video/" : "/selvatix/vainglory/downloads/video/";
    }
}
