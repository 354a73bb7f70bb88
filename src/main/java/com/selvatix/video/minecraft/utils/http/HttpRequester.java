/*
 * Starts a request without blocking and reports its outcome through the given callback.
 */
package com.selvatix.video.minecraft.utils.http;

/**
 * 异步Http请求的接口定义
 * 
 * **/
public interface HttpRequester {
	public <T> void get(HttpRequest request,ResultCallback<T> callback);
	public void setCacheDir(String cacheDir);
}
