package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

/**
 * 渠道与性能指标
 */
public class ChannelUtils {
	private static final String TAG = "metric";

	public static String getChannel(Context context) {
		return ChannelHelper.getChannel(context, "default");
	}

	/**
	 * Logs a value in its bucket: values are clamped to [min, max] and floored to a multiple of step.
	 */
	public static void recordMetric(ReportType type, String name, int min, int max, int step, int value, TimeUnit unit) {
		int clamped = Math.max(min, Math.min(max, value));
		int bucket = min + (clamped - min) / step * step;
		Log.i(TAG, type + " " + name + "=" + value + " " + unit + " bucket " + bucket);
	}

	public static void reportValue(ReportType type, String name, String value) {
		Log.i(TAG, type + " " + name + "=" + value);
	}
}
