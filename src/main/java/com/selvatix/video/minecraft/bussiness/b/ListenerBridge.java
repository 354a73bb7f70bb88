/*
 * Turns raw task events into per-listener callbacks posted on the manager's Handler. Each
 * DownloadListener method casts its argument to KyxDaData and hands it to a notify method. Finish,
 * error and stop remove the item from the manager's activeTasks under its lock, while start leaves
 * it tracked. Start and stop go out through StopRunnable and StartRunnable, whose run methods call
 * onStart and onStop respectively.
 */
package com.selvatix.video.minecraft.bussiness.b;

import com.selvatix.video.minecraft.beans.DaEventId;
import com.selvatix.video.minecraft.beans.KyxDaData;

class ListenerBridge implements DownloadListener {

    final DownloadManager2 manager;

    ListenerBridge(DownloadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Integer errorNo, Throwable cause, Object data) {
        // A data argument of any other type throws ClassCastException here, before any listener is
        // called.
        notifyError(errorNo, cause, (KyxDaData) data);
    }

    @Override
    public void onStop(Object data) {
        notifyStop((KyxDaData) data);
    }


    @Override
    public void onFinish(Object data, Boolean isSuc) {
        notifyFinish((KyxDaData) data, isSuc);
    }

    @Override
    public void onStart(Object data) {
        notifyStart((KyxDaData) data);
    }

    /**
     * A null data argument skips the stat and activeTasks, and still reaches every listener.
     */
    public void notifyFinish(KyxDaData data, Boolean suc) {
        if (data != null) {
            ActionParser.logEvent(manager.appContext, data.getId(), data.getTitle(), DaEventId.EVENT_DOWNLOADED_DA);
            synchronized (manager.lock) {
                manager.activeTasks.remove(data);
            }
        }
        // Each post is wrapped, so if posting fails for one listener the others are still
        // notified.
        for (DownloadListener<KyxDaData> listener : manager.listeners) {
            try {
                manager.post(new FinishRunnable(this, listener, data, suc));
            } catch (Throwable e) { }
        }
    }

    public void notifyError(Integer errorNo, Throwable cause, KyxDaData data) {

        if (data != null) {
            synchronized (manager.lock) {
                manager.activeTasks.remove(data);
            }
        }
        for (DownloadListener<KyxDaData> listener : manager.listeners) {
            try {
                manager.post(new ErrorRunnable(this, listener, errorNo, cause, data));
            } catch (Throwable e) { }
        }
    }


    /**
     * Leaves activeTasks untouched, so an item reported as started stays tracked until finish,
     * error or stop.
     */
    public void notifyStart(KyxDaData data) {

        for (DownloadListener<KyxDaData> listener : manager.listeners) {
            try {
                manager.post(new StopRunnable(this, listener, data));
            } catch (Throwable e) { }
        }
    }

    public void notifyStop(KyxDaData data) {
        if (data != null) {
            synchronized (manager.lock) {
                manager.activeTasks.remove(data);
            }
        }

        for (DownloadListener<KyxDaData> listener : manager.listeners) {
            try {
                manager.post(new StartRunnable(this, listener, data));
            } catch (Throwable e) { }
        }
    }
}
