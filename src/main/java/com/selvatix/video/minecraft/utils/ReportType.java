package com.selvatix.video.minecraft.utils;

/**
 * 指标类别
 */
public enum ReportType {
	Performance, Play
}
