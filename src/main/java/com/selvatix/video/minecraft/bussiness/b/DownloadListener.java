/*
 * Callback contract for download lifecycle events, each carrying the item involved.
 */
package com.selvatix.video.minecraft.bussiness.b;

public interface DownloadListener<T> {
	public void onError(Integer errorNo, Throwable cause, T data);

	public void onStop(T data);

	public void onFinish(T data, Boolean isSuc);

	public void onStart(T data);
}
