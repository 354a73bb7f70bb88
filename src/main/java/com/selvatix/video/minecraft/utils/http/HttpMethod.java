package com.selvatix.video.minecraft.utils.http;

/**
 * Supported HTTP request methods.*/
public enum HttpMethod {
	/**
	 * FetchTask sends a POST only for POST; any other method goes out as GET.
	 */
	GET,POST;
}
