package com.selvatix.video.minecraft.ui.player;

/**
 * 播放器全局状态
 */
public class PlayerSettings {

	/** 是否在播放界面 */
	public static boolean inPlayer;

	public static void reset() {
		inPlayer = false;
	}
}
