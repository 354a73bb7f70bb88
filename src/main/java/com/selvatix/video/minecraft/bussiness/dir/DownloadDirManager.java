/*
 * Singleton that builds directory paths under one base directory; init must run before resolveDir
 * to set that base.
 */
package com.selvatix.video.minecraft.bussiness.dir;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录（下载、缓存、广告图片等）
 */
public class DownloadDirManager {
    private static final DownloadDirManager instance = new DownloadDirManager();
    private File baseDir;

    public static DownloadDirManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        File external = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files dir is used instead.
        baseDir = external != null ? external : context.getFilesDir();
    }

    /**
     * 基础目录下的子目录，不存在时创建
     */
    public String resolveDir(String subPath) {
        // File(parent, child) joins the two, so a leading slash as in "/downloads" still lands
        // under the base.
        File dir = new File(baseDir, subPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
