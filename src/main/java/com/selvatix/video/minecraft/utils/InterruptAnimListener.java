package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * 中断动画的监听，结束后同样经StartAnimTask重新开始
 */
class InterruptAnimListener extends StartAnimListener {

	InterruptAnimListener(View view, Animation animation) {
		super(view, animation);
	}
}
