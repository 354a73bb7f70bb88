/*
 * GL renderer that, once its surface is created, reads the renderer and vendor strings and stores
 * them, joined by @, in DeviceInfo.gpuInfo and the gpu_info preference. It then asks the UI thread
 * to remove its own surface view.
 */
package com.selvatix.video.minecraft.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GpuInfoRenderer implements GLSurfaceView.Renderer {
	/**
	 * RemoveGlViewTask reads container and surfaceView to know which view to remove from which
	 * parent.
	 */
	Activity activity;
	ViewGroup container;
	GLSurfaceView surfaceView;

	Random random = new Random();

	public GpuInfoRenderer(Activity activity, ViewGroup container, GLSurfaceView surface) {
		this.activity = activity;
		this.container = container;
		this.surfaceView = surface;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(random.nextFloat(), random.nextFloat(), random.nextFloat(), 1);
		String gpuInfo = gl.glGetString(GL10.GL_RENDERER) + "@" + gl.glGetString(GL10.GL_VENDOR);
		DeviceInfo.gpuInfo = gpuInfo;
		PrefsManager.getInstance().putString("gpu_info", gpuInfo);
		DebugLog.debug("gpu %s", gpuInfo);
		// Renderer callbacks run on the GL thread, and views may only be changed on the UI thread,
		// so the removal is posted there.
		activity.runOnUiThread(new RemoveGlViewTask(this));
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
