package com.selvatix.video.minecraft.utils.http.codec;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 生成带参数的请求地址
 */
public class ParamSigner {

	/**
	 * Keys are sorted so the same parameters always give the same URL, which is also the cache key.
	 */
	public static String sign(Context context, String url, HashMap<String, Object> params) {
		StringBuilder builder = new StringBuilder(url);
		// A URL that already has a query gets '&' before the first parameter. For example, "u?a=1"
		// with {b=2} gives "u?a=1&b=2".
		char separator = url.contains("?") ? '&' : '?';
		try {
			// A null map or a null key throws here, because TreeMap sorts by natural key order.
			for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
				Object value = entry.getValue();
				// Only values are URL-encoded. A null value becomes an empty one, as in "k=".
				builder.append(separator).append(entry.getKey()).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this is not expected to run.
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}

	/**
	 * Bodies are plain JSON, so a local-only body is returned as it is.
	 */
	public static String decode(String body) {
		return body;
	}
}
