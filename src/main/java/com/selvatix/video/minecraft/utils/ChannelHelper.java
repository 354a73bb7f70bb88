/*
 * Finds the distribution channel name by checking, in order, a static in-memory value, a copy
 * saved in default shared preferences for the current version code, and an entry name inside the
 * installed APK under META-INF. A channel found in the APK is saved with the version code, so an
 * app update forces one fresh APK scan. When every source is empty, the caller's default is
 * returned but not kept, so later calls repeat the lookup.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道工具类
 * 
 */
public class ChannelHelper {
	/**
	 * Cached result for the process; it also receives the empty string from a failed lookup, which
	 * the emptiness checks treat as absent.
	 */
	private static String channel;

	/**
	 * 获取当前运行的渠道
	 * 
	 * @param defaultCode
	 *            默认值
	 */
	public static String getChannel(Context context, String defaultCode) {
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}
		channel = getSavedChannel(context);
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}
		channel = readChannelFromApk(context, "cztchannel");
		if (!TextUtils.isEmpty(channel)) {
			saveChannel(context, channel);
			return channel;
		}
		return defaultCode;

	}

	private static String readChannelFromApk(Context context, String channelTag) {
		ZipFile zipFile = null;
		String marketStr = "";
		try {
			String apkPath = context.getApplicationInfo().sourceDir;
			zipFile = new ZipFile(apkPath);
			String tag = "META-INF/" + channelTag;
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				String name = zipEntry.getName();
				if (name.startsWith(tag)) {
					marketStr = name;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		// The channel is all text after the first underscore: META-INF/cztchannel_abc_1 gives
		// abc_1, while a name with no underscore, a lone trailing underscore, or no matching entry
		// gives empty.
		String[] split = marketStr.split("_");
		if (split != null && split.length >= 2) {
			return marketStr.substring(split[0].length() + 1);
		}
		return "";
	}

	private static void saveChannel(Context context, String channel) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("cztchannel", channel);
		edit.putInt("cztchannel_version", getVersionCode(context));
		edit.commit();
	}

	/**
	 * Returns empty unless a stored version code exists and equals the running one; -1 from either
	 * side counts as nothing saved.
	 */
	private static String getSavedChannel(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		int versionCode = getVersionCode(context);
		if (versionCode == -1) {
			return "";
		}
		int savedVersionCode = sp.getInt("cztchannel_version", -1);
		if (savedVersionCode == -1) {
			return "";
		}
		if (versionCode != savedVersionCode) {
			return "";
		}
		return sp.getString("cztchannel", "");

	}

	private static int getVersionCode(Context context) {
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return -1;
	}
}
