/*
 * Runs ad downloads on background threads and reports them to registered listeners. startDownload
 * parses the item's action and resolves a file under "/downloads". It then either reports an
 * already complete file or starts a DownloadTask thread, which is given the bridge and recorded in
 * activeTasks. ListenerBridge removes ended items from activeTasks under lock and posts listener
 * callbacks through the Handler. The first getInstance call must come from a thread with a Looper,
 * because the Handler binds to it.
 */
package com.selvatix.video.minecraft.bussiness.b;

import android.content.Context;
import android.os.Handler;

import com.selvatix.video.minecraft.beans.DaEventId;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 {


    public static List<KyxDaData> pendingTasks = new ArrayList<>();
    public static List<KyxDaData> completedTasks = new ArrayList<>();
    public static List<KyxDaData> failedTasks = new ArrayList<>();


    public static List<KyxDaData> queuedTasks = new ArrayList<>();
    public static List<KyxDaData> pausedTasks = new ArrayList<>();
    public static List<KyxDaData> finishedTasks = new ArrayList<>();


    private static DownloadManager2 instance = null;

    private DownloadListener<KyxDaData> bridge;
    Context appContext;
    private Handler handler;
    List<DownloadListener<KyxDaData>> listeners;
    Map<KyxDaData, DownloadTask> activeTasks;
    /**
     * A zero-length array used only as the monitor for blocks that touch activeTasks, here and in
     * ListenerBridge.
     */
    final byte[] lock = new byte[0];


    private DownloadManager2(Context context) {
        appContext = context;
        listeners = new LinkedList<>();
        activeTasks = new ConcurrentHashMap<>();
        bridge = new ListenerBridge(this);
        handler = new Handler();
    }

    public static DownloadManager2 getInstance(Context context) {

        // The context from the first call is kept by the singleton; contexts passed on later calls
        // are ignored.
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;

    }

    /**
     * Only asks each task to pause; entries are removed later by ListenerBridge when it gets a
     * stop, finish or error for the item.
     */
    public void pauseAll() {
        synchronized (lock) {
            if (this.activeTasks.size() == 0) {
                return;
            }
            Iterator<KyxDaData> iter = activeTasks.keySet().iterator();

            while (iter.hasNext()) {
                KyxDaData data = iter.next();
                DownloadTask task = activeTasks.get(data);
                if (task != null) {
                    task.pause();
                }
            }
        }
    }


    /**
     * Every listener callback runs on the looper of the thread that created the manager, because
     * that is where the Handler was made.
     */
    void post(Runnable action) {

        handler.post(action);
    }


    /**
     * A listener already in the list by equals is not added again, so it receives each event once.
     */
    public void addListener(DownloadListener<KyxDaData> listener) {

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    public synchronized void startDownload(KyxDaData data) {


        String action = data.getAction();

        KyxDaDetail detail;
        // Actions without "&" are ignored entirely: no task, no event, no listener call.
        if (action.contains("&")) {

            try {
                detail = ActionParser.parse(action);
            } catch (Exception e) {
                // An action that cannot be parsed reaches the listeners as an error.
                bridge.onError(-1, e, data);
                return;
            }

            // An item already downloading is not restarted; it gets the toast flag and a start
            // event instead.
            if (this.activeTasks.containsKey(data)) {
                data.setToastDownload(true);
                bridge.onStart(data);
                return;
            }

            String downloadFileDir = DownloadDirManager.getInstance().resolveDir("/downloads");

            // The file name depends only on the detail URL, so items with the same URL share one
            // save path.
            File f = new File(downloadFileDir + "/" + FileNameHelper.getFileName(detail.getUrl()));
            data.setSavepath(f.getAbsolutePath());

            // A file at least as long as the reported size counts as complete: status becomes 1004
            // and only a start event is sent, with no task started.
            if (f.exists() && f.length() >= detail.getSize()) {
                data.setStatus(1004);
                bridge.onStart(data);
            } else {
                // Start is reported from here only when the item asks for a toast; otherwise this
                // method sends no start event.
                if (data.isToast()) {
                    data.setIsToastStartDownload(true);
                    bridge.onStart(data);
                }
                DownloadTask task = new DownloadTask(data, bridge);

                new Thread(task).start();
                // The put happens under lock so it cannot interleave with pauseAll's iteration or
                // the bridge's removals.
                synchronized (lock) {
                    activeTasks.put(data, task);
                }
                ActionParser.logEvent(appContext, data.getId(), data.getTitle(), DaEventId.EVENT_DOWNLOADING_DA);
            }
        }
    }





}
