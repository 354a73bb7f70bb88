package com.selvatix.video.minecraft.bussiness.event;

/**
 * 视频下载完成
 */
public class DownloadFinishEvent {
}
