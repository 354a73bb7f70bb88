/*
 * Delivers one item to one listener's onStop; ListenerBridge.notifyStop posts it through the
 * manager's Handler.
 */
package com.selvatix.video.minecraft.bussiness.b;

import com.selvatix.video.minecraft.beans.KyxDaData;

class StartRunnable implements Runnable {

    final ListenerBridge bridge;
    final DownloadListener listener;
    final KyxDaData data;


    @Override
    public void run() {
        listener.onStop(data);
    }


    StartRunnable(ListenerBridge bridge, DownloadListener listener, KyxDaData data) {

        this.bridge = bridge;

        this.listener = listener;
        this.data = data;
    }
}
