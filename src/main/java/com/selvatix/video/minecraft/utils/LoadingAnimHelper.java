/*
 * Loads a rotation animation, attaches a listener built from the same view and animation, and
 * starts the animation on the view 100 ms later through a Handler; a null view or context does
 * nothing.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvatix.video.vainglory.R;

public class LoadingAnimHelper {

	public static void startLoadingAnimation(View view, Context context) {
		if (view == null || context == null) {
			return;
		}

		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
		animation.setAnimationListener(new StartAnimListener(view, animation));
		// new Handler() binds to the calling thread's Looper, so these methods must be called from
		// a thread that has one, such as the main thread.
		new Handler().postDelayed(new StartAnimRunnable(view, animation), 100);
	}

	public static void startInterruptAnimation(View view, Context context) {
		if (view == null || context == null) {
			return;
		}
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.kyx_interrupt_rotate);
		animation.setAnimationListener(new InterruptAnimListener(view, animation));
		new Handler().postDelayed(new StartInterruptAnimRunnable(view, animation), 100);

	}

}
