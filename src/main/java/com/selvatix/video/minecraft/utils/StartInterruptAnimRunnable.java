/*
 * Starts the given animation on the given view; LoadingAnimHelper posts one 100 ms after loading
 * the interrupt rotation.
 */
package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

final class StartInterruptAnimRunnable implements Runnable {
	final View view;
	final Animation animation;

	StartInterruptAnimRunnable(View view, Animation animation) {
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void run() {
		view.startAnimation(animation);
	}
}
