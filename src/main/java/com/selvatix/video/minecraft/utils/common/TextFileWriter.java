/*
 * Writes a string as UTF-8 to a path, creating missing parent directories first. It either appends
 * or replaces the file and can add a trailing newline. Failures go to CrashLogger and are not
 * rethrown.
 */
package com.selvatix.video.minecraft.utils.common;

import com.selvatix.video.minecraft.utils.CrashLogger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 写文本文件
 */
public class TextFileWriter {

	public static void write(String text, boolean append, String path, boolean newLine) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// With append false, the stream truncates any existing file.
		try (FileOutputStream os = new FileOutputStream(file, append)) {
			os.write((newLine ? text + "\n" : text).getBytes("UTF-8"));
		} catch (Exception e) {
			CrashLogger.logThrowable(e);
		}
	}
}
