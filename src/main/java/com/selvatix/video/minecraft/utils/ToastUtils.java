package com.selvatix.video.minecraft.utils;

import android.widget.Toast;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

/**
 * 提示
 */
public class ToastUtils {

	public static void showToast(String text) {
		Toast.makeText(MinecraftMobileApplication.appContext, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		showToast(MinecraftMobileApplication.appContext.getString(resId));
	}
}
