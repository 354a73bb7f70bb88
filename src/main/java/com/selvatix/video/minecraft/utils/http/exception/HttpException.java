/*
 * Wraps any failure to decode or deserialise a response body, keeping its cause.
 */
package com.selvatix.video.minecraft.utils.http.exception;

/**
 * 解析Http请求返回的数据失败时抛出的异常
 */
public class HttpException extends Exception{

	public HttpException(Throwable e) {
		super(e);
	}
	public HttpException(){
		super();
	}
}
