/*
 * Delivers one error event to one listener when posted to the manager's Handler.
 */
package com.selvatix.video.minecraft.bussiness.b;

import com.selvatix.video.minecraft.beans.KyxDaData;

class ErrorRunnable implements Runnable {

    final ListenerBridge bridge;
    final DownloadListener listener;
    final Integer code;
    final Throwable error;
    final KyxDaData data;


    @Override
    public void run() {

        // A null code becomes 0, and a null error becomes a Throwable with message "error"; a
        // non-null error is wrapped as the cause of a new Throwable.
        listener.onError(code == null ? 0 : code.intValue(), error == null ? new Throwable("error") : new Throwable(error), data);
    }

    ErrorRunnable(ListenerBridge bridge, DownloadListener listener, Integer code, Throwable error, KyxDaData data) {

        this.bridge = bridge;
        this.listener = listener;
        this.code = code;
        this.error = error;
        this.data = data;
    }
}
