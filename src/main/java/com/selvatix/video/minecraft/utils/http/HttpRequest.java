/*
 * Holds one request's settings for the fetch task to read on a worker thread: the URL, the
 * optional body, the method, and the cache switches that decide whether a stored response is
 * served, refreshed or bypassed.
 */
package com.selvatix.video.minecraft.utils.http;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Http 请求的定义，封装了请求的基本信息。
 * **/
public class HttpRequest {
	private String url;
	private boolean cacheEnabled = true;
	private boolean forceRefresh = false;
	/**
	 * 3,600,000 ms, one hour; it is copied into cacheTime when each request is built, so changing
	 * it only affects requests created later.
	 */
	public static long defaultCacheTime = 1000 * 60 * 60 * 1;
	private long cacheTime = defaultCacheTime;
	private byte[] body;
	private boolean localOnly = false;
	/**
	 * FetchTask compares this with HttpMethod.POST, and any other value is fetched as a GET.
	 */
	private Enum<?> method;
	private AtomicBoolean cancelled = new AtomicBoolean(false);
	
	public boolean isLocalOnly() {
		return localOnly;
	}
	public Enum<?> getMethod() {
		return method;
	}
	public void setMethod(Enum<?> method) {
		this.method = method;
	}
	public boolean isCancelled() {
		return cancelled.get();
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}
	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}
	public long getCacheTime() {
		return cacheTime;
	}
	public byte[] getBody() {
		return body;
	}
	public void setBody(byte[] body) {
		this.body = body;
	}
	public boolean isForceRefresh() {
		return forceRefresh;
	}
	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}
}
