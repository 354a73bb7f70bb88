/*
 * Logs one statistics message, then sends its UTF-8 bytes to StatsLogger.sendPayload on whichever
 * thread runs it.
 */
package com.selvatix.video.minecraft.bussiness.b;

import android.util.Log;

import java.io.UnsupportedEncodingException;

final class LogTask implements Runnable {


    final String message;

    LogTask(String s) {
        message = s;
    }


    @Override
    public void run() {

        try {
            Log.i("AD_COUNT", message);
            byte[] data = message.getBytes("utf-8");
            StatsLogger.sendPayload(data);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }
}
