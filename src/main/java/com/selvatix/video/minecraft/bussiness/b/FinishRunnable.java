/*
 * Carries one finish event and its success flag to one listener; ListenerBridge posts one instance
 * per listener through the manager's Handler.
 */
package com.selvatix.video.minecraft.bussiness.b;

import com.selvatix.video.minecraft.beans.KyxDaData;

class FinishRunnable implements Runnable {

    final ListenerBridge bridge;
    final DownloadListener listener;
    final KyxDaData data;
    final Boolean suc;


    @Override
    public void run() {
        listener.onFinish(data, suc);
    }

    FinishRunnable(ListenerBridge bridge, DownloadListener listener, KyxDaData data, Boolean suc) {

        this.bridge = bridge;
        this.listener = listener;
        this.data = data;
        this.suc = suc;
    }
}
