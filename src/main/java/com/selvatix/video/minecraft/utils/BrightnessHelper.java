package com.selvatix.video.minecraft.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度控制
 * 
 */
public class BrightnessHelper {

	/**
	 * 设置当前屏幕亮度值 0--255，并使之生效
	 */
	public static void setBrightness(Activity activity, int value) {
		try {
			// Changes the system-wide setting, which needs write-settings permission. A failure
			// there still lets the window brightness below change.
			Settings.System.putInt(activity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, value);
		} catch (Exception e) {
		}
		try {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			// Zero or negative values become 1/255 so the window never goes fully dark. Values
			// over 255 are not clamped.
			lp.screenBrightness = (value <= 0 ? 1 : value) / 255f;
			activity.getWindow().setAttributes(lp);
		} catch (Exception e) {
		}
	}

	/**
	 * 获取当前屏幕亮度值 0--255
	 */
	public static int getBrightness(Activity activity) {
		// Returns -1 when the setting cannot be read.
		return Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, -1);
	}
}
