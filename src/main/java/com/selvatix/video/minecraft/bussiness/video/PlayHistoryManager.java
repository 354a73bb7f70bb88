/*
 * Keeps one record per appid in the "play_history" SharedPreferences file as Gson JSON. save
 * serializes on the caller's thread and commits inside the background work it submits, while reads
 * run synchronously. A read right after save may not see the record until the commit has run.
 */
package com.selvatix.video.minecraft.bussiness.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.bussiness.BackgroundWork;
import com.selvatix.video.minecraft.bussiness.TaskExecutor;

/**
 * 播放记录，按appid保存在设备上，写入在后台执行
 */
public class PlayHistoryManager extends TaskExecutor {
    private static final PlayHistoryManager instance = new PlayHistoryManager();
    private final Gson gson = new Gson();

    public static PlayHistoryManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MinecraftMobileApplication.appContext.getSharedPreferences("play_history", Context.MODE_PRIVATE);
    }

    public int getRecordCount(KyxItem item) {
        // Gives 1 or 0, never more, since each appid key holds a single record.
        return prefs().contains(item.getAppid()) ? 1 : 0;
    }

    public KyxItem getRecord(KyxItem item) {
        String json = prefs().getString(item.getAppid(), null);
        // Gives null when nothing is saved; otherwise a new object parsed from the stored JSON,
        // not the one passed in.
        return json == null ? null : gson.fromJson(json, KyxItem.class);
    }

    public void save(final KyxItem item) {
        // The JSON is built before submit, so later changes to item do not alter what is stored.
        final String json = gson.toJson(item);
        submit(new BackgroundWork<Boolean>() {
            @Override
            public Boolean compute() {
                return prefs().edit().putString(item.getAppid(), json).commit();
            }
        }, null);
    }
}
