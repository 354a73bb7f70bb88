/*
 * Derives a file name from a URL and produces lowercase hexadecimal MD5 digests of text. encode
 * applies the UTF-8 digest to passwords, and the tests compare server-side and stored passwords
 * against that value.
 */
package com.selvatix.video.minecraft.utils.common;

import java.security.MessageDigest;

/**
 * 文件名与摘要
 */
public class FileNameHelper {

	/**
	 * 地址对应的文件名：去掉参数后的最后一段路径
	 */
	public static String getFileName(String url) {
		String path = url;
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		// With no slash, lastIndexOf gives -1, so the whole path is returned. A trailing slash
		// yields an empty name.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * 内容的MD5摘要（十六进制）
	 */
	public static String transform(String content, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(charset));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, and %02x keeps
				// leading zeros, so the result is always 32 characters.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			// Any failure, such as an unsupported charset name, gives an empty string instead of
			// an exception.
			return "";
		}
	}

	/**
	 * 保存与提交的密码摘要
	 */
	public static String encode(String password) {
		return transform(password, "UTF-8");
	}
}
