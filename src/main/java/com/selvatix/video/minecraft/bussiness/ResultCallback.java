/*
 * Receives a BackgroundTask result on the main thread; the result is null if the work threw or was
 * absent.
 */
package com.selvatix.video.minecraft.bussiness;

public interface ResultCallback<T> {
    void onResult(T result);
}
