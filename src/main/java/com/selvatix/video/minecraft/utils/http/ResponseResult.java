/*
 * Holds one page of a list response: the rows, the total count and the page number, exposed
 * through getters only. rows stays null unless something fills it.
 */
package com.selvatix.video.minecraft.utils.http;

import java.util.List;

/**
 * 列表请求的返回结果
 */
public class ResponseResult<T> {
	private List<T> rows;
	private int total;
	private int pagenum;

	public List<T> getRows() {
		return rows;
	}

	public int getTotal() {
		return total;
	}

	public int getPagenum() {
		return pagenum;
	}
}
