package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后在同一个view上重新开始
 */
class StartAnimListener implements Animation.AnimationListener {
	final View view;
	final Animation animation;

	StartAnimListener(View view, Animation animation) {
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.post(new StartAnimTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
