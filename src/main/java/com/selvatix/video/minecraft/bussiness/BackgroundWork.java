/*
 * Work computed on a BackgroundTask worker thread; if it throws, the result becomes null.
 */
package com.selvatix.video.minecraft.bussiness;

public interface BackgroundWork<T> {
    T compute();
}
