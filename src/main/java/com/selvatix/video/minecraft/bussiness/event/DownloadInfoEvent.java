/*
 * Carries one DownloadInfo; the field is final, but the info object is shared, not copied.
 */
package com.selvatix.video.minecraft.bussiness.event;

import com.youku.service.download.DownloadInfo;

/**
 * 视频下载状态变化
 */
public class DownloadInfoEvent {
    public final DownloadInfo info;

    public DownloadInfoEvent(DownloadInfo info) {
        this.info = info;
    }
}
