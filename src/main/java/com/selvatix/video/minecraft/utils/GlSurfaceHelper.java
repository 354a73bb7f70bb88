/*
 * Adds a 1 by 1 pixel GLSurfaceView pinned to the container's bottom, so that a GL context is
 * created and GpuInfoRenderer can read the GPU strings and then remove the view.
 */
package com.selvatix.video.minecraft.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 收集显卡等信息
 * 
 */
public class GlSurfaceHelper {

	public static void addGlView(ViewGroup container, Activity activity) {
		// 添加收集显卡等信息的View
		GLSurfaceView glView = new GLSurfaceView(activity);
		glView.setRenderer(new GpuInfoRenderer(activity, container, glView));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		container.addView(glView, params);
	}

}
