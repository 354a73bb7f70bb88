/*
 * Sets up JPush: initPush turns debug mode off, initialises the SDK and registers a notification
 * builder whose only default is flashing the lights. setAlias registers a non-null alias with the
 * application context, and AliasCallback receives the result.
 */
package com.selvatix.video.minecraft.utils;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

public class PushHelper {
	/**
	 * The builder is registered under whatever id this field holds when setupNotification runs.
	 */
	public static int builderId = 1;

	/**
	 * 初始化推送通知
	 * 
	 */
	public static void initPush(Context context) {
		setDebugMode(false);
		JPushInterface.init(context);
		setupNotification(context);
	}

	public static void setAlias(String alias) {
		if (alias != null)
			JPushInterface.setAlias(MinecraftMobileApplication.appContext, alias,
					new AliasCallback());
	}

	public static void setupNotification(Context ctx) {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(ctx);
		builder.notificationDefaults = Notification.DEFAULT_LIGHTS;// 设置闪灯
		JPushInterface.setPushNotificationBuilder(builderId, builder);
	}

	public static void setDebugMode(boolean debug) {
		JPushInterface.setDebugMode(debug);
	}

}
