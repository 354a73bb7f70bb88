/*
 * Stores a tag per video url in the settings prefs under "download_" plus the url; a later record
 * for the same url overwrites it, and a null tag becomes an empty string.
 */
package com.selvatix.video.minecraft.bussiness.download;

import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;

/**
 * 记录视频下载的来源标记
 */
public class DownloadTracker {
    private static final DownloadTracker instance = new DownloadTracker();

    public static DownloadTracker getInstance() {
        return instance;
    }

    public void record(String url, String tag) {
        PrefsManager.getInstance().put("download_" + url, tag == null ? "" : tag);
    }
}
