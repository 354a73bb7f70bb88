// Stand-in for the closed player SDK's download service: keeps the download list and runs each download as
// simulated steps on the main thread (50 %, 100 %), telling the change listener of each and of the finish.
package com.youku.service.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final List<DownloadInfo> downloads = new ArrayList<DownloadInfo>();
    private OnChangeListener listener;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /** Adds the video and starts it; fails for an empty id or one already listed. Call on the main thread. */
    public void createDownload(String videoId, String title, OnCreateDownloadListener callback) {
        boolean ok = !TextUtils.isEmpty(videoId);
        for (DownloadInfo info : downloads) {
            ok &= !info.videoid.equals(videoId);
        }
        if (ok) {
            DownloadInfo info = new DownloadInfo(videoId, title);
            downloads.add(info);
            step(info);
        }
        if (callback != null) {
            callback.onCompleted(ok);
        }
    }

    private void step(final DownloadInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> {
            info.progress += 50;
            info.state = info.progress >= 100 ? DownloadInfo.STATE_FINISH : DownloadInfo.STATE_DOWNLOADING;
            if (listener != null) {
                listener.onChanged(info);
            }
            if (info.state == DownloadInfo.STATE_DOWNLOADING) {
                step(info);
            } else if (listener != null) {
                listener.onFinish();
            }
        });
    }

    public List<DownloadInfo> getDownloadingData() {
        return select(DownloadInfo.STATE_DOWNLOADING);
    }

    public List<DownloadInfo> getDownloadedData() {
        return select(DownloadInfo.STATE_FINISH);
    }

    private List<DownloadInfo> select(int state) {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        for (DownloadInfo info : downloads) {
            if (info.state == state) {
                list.add(info);
            }
        }
        return list;
    }
}
