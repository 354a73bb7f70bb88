/*
 * Receives each stage of a request: preparation, data, empty data, an error code, or no change.
 */
package com.selvatix.video.minecraft.utils.http;

/**
 * 请求结果的回调，其方法都在UI线程
 * @param <T>请求结果的对象
 */
public interface ResultCallback <T>{
	public void onPrepare();
	public void onEmpty();
	public void onSuccess(T result);
	public void onError(int errCode);
	public void onRefresh();
	public void onNoUpdate();
}
