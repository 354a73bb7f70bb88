/*
 * Image-loader callback that fades an image in over 500 ms the first time each URI finishes
 * loading, then records the URI so later loads of it appear without animation; failures are logged
 * with their URI.
 */
package com.selvatix.video.minecraft.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener implements ImageLoadingListener {
	/**
	 * Each distinct URI is added once; the synchronized wrapper synchronizes each single add and
	 * contains call.
	 */
	public final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

	FadeInImageListener() {
	}

	public void onLoadingStarted(String imageUri, View view) {
	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Log.e("imageloader", "onLoadingFailed " + imageUri);
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// Expects the target view to be an ImageView; any other view type throws
			// ClassCastException here.
			ImageView imageView = (ImageView) view;
			boolean isFirstLoading = !this.loadedUris.contains(imageUri);
			if (isFirstLoading) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				this.loadedUris.add(imageUri);
			}
		}
	}

	public void onLoadingCancelled(String imageUri, View view) {
	}
}
