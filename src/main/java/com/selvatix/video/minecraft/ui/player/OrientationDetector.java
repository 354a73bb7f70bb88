package com.selvatix.video.minecraft.ui.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;

/**
 * 根据重力感应旋转播放界面（竖屏/横屏/反向横屏）
 */
public class OrientationDetector extends OrientationEventListener {

	private final Activity activity;

	/** 上次感应到的方向，方向改变时才旋转，避免覆盖用户的全屏切换 */
	private int lastOrientation = -1;

	public OrientationDetector(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int angle) {
		if (angle == ORIENTATION_UNKNOWN) {
			return;
		}
		if (activity instanceof VideoPlayActivity && ((VideoPlayActivity) activity).orientationLocked) {
			return;
		}
		int orientation;
		if (angle > 315 || angle < 45) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		} else if (angle > 45 && angle < 135) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
		} else if (angle > 225 && angle < 315) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			return;
		}
		if (orientation != lastOrientation) {
			lastOrientation = orientation;
			activity.setRequestedOrientation(orientation);
		}
	}
}
