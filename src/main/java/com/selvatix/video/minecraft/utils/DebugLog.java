/*
 * debug accepts a format and arguments and produces no output.
 */
package com.selvatix.video.minecraft.utils;

/**
 * 调试接口
 * 
 */
public class DebugLog {
	public static void debug(String format, Object... args) {
	}
}
