package com.selvatix.video.minecraft.utils;

import android.content.Context;

import com.selvatix.video.minecraft.GameConfig;
import com.selvatix.video.minecraft.bussiness.b.StatsLogger;
import com.selvatix.video.minecraft.utils.http.ApiUrls;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 视频播放统计
 */
public class StatReporter {

	/**
	 * 从相关视频切换播放的统计参数
	 */
	public static HashMap<String, String> buildRelatedVideoEvent(Context context, String appId, String title, String position, String toAppId, String toTitle) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gameid", String.valueOf(GameConfig.gameId));
		params.put("channel", ChannelUtils.getChannel(context));
		params.put("appid", appId);
		params.put("title", title);
		params.put("position", position);
		params.put("toappid", toAppId);
		params.put("totitle", toTitle);
		return params;
	}

	/**
	 * 在后台线程发送到video_app_count
	 */
	public static void sendAppCount(HashMap<String, String> params) {
		final String url = ApiUrls.getVideoAppCountUrl() + "?" + StatsLogger.encodeParams(params);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection con = null;
				try {
					con = (HttpURLConnection) new URL(url).openConnection();
					con.getResponseCode();
				} catch (Exception e) {
					CrashLogger.logThrowable(e);
				} finally {
					if (con != null) {
						con.disconnect();
					}
				}
			}
		}).start();
	}
}
