/*
 * Delivers one item to one listener's onStart; ListenerBridge.notifyStart posts it through the
 * manager's Handler.
 */
package com.selvatix.video.minecraft.bussiness.b;

import com.selvatix.video.minecraft.beans.KyxDaData;

class StopRunnable implements Runnable {


    final ListenerBridge bridge;
    final DownloadListener listener;
    final KyxDaData data;


    @Override
    public void run() {

        listener.onStart(data);
    }

    StopRunnable(ListenerBridge bridge, DownloadListener listener, KyxDaData data) {

        this.bridge = bridge;

        this.listener = listener;
        this.data = data;
    }
}
