/*
 * Logs the full stack trace of a throwable, causes included, at error level under the tag
 * CrashLogger; any exception while formatting is printed instead of thrown.
 */
package com.selvatix.video.minecraft.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashLogger {

	private static final String tag = CrashLogger.class.getSimpleName();
	
    public static void logThrowable(Throwable t) {
    	try{
	        StringWriter sw = new StringWriter();
	        PrintWriter pw = new PrintWriter(sw);
	        t.printStackTrace(pw);
	
	        Log.e(tag, sw.toString());
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
}
