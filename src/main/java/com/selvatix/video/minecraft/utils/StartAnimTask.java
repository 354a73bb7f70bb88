/*
 * Starts the animation held by a StartAnimListener on that listener's view.
 */
package com.selvatix.video.minecraft.utils;

class StartAnimTask implements Runnable {
	final StartAnimListener listener;

	StartAnimTask(StartAnimListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.view.startAnimation(this.listener.animation);
	}
}
