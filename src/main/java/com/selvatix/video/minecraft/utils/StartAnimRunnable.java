/*
 * Starts the given animation on the given view when run; LoadingAnimHelper posts one 100 ms after
 * loading the loading animation.
 */
package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

final class StartAnimRunnable implements Runnable {
    final View view;
    final Animation animation;

    StartAnimRunnable(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
