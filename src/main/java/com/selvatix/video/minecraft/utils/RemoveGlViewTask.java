/*
 * Removes the GPU probe view from its container; GpuInfoRenderer posts this task to the UI thread.
 */
package com.selvatix.video.minecraft.utils;

class RemoveGlViewTask implements Runnable {
	final GpuInfoRenderer renderer;

	RemoveGlViewTask(GpuInfoRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		this.renderer.container.removeView(this.renderer.surfaceView);
	}
}
