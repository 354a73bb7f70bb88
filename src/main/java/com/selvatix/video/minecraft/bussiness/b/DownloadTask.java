/*
 * Opens a connection to the url parsed from the ad's action and streams the body into a temp file
 * while raising data's currentSize. When the stream ends, the temp file is renamed onto the save
 * path. Pausing is a flag read between chunks, so pause() from another thread takes effect at the
 * next chunk. The run ends in onFinish, onStop or onError.
 */
package com.selvatix.video.minecraft.bussiness.b;

import com.selvatix.video.minecraft.beans.KyxDaData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the action's url to data.getSavepath() (through a .tmp file), reporting status 1002
 * progress through onStart about every 200 ms, then onFinish; onStop once paused. Status stays 1002:
 * progress events still queued must not take the listeners' 1004 (file on disk) branch.
 */
public class DownloadTask implements Runnable {

    private final KyxDaData data;
    private final DownloadListener<KyxDaData> listener;
    /**
     * Volatile, so a pause() from another thread is seen by the download thread without locking.
     */
    private volatile boolean paused;

    public DownloadTask(KyxDaData data, DownloadListener<KyxDaData> listener) {
        this.data = data;
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            File file = new File(data.getSavepath());
            File tmp = new File(file.getPath() + ".tmp");
            // parse throws for an action without a url, and the catch reports that through onError
            // with code -1.
            conn = (HttpURLConnection) new URL(ActionParser.parse(data.getAction()).getUrl()).openConnection();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onError(code, new IOException("HTTP " + code), data);
                return;
            }
            // Starting at 0 with no Range header means a task run again downloads from the first
            // byte.
            data.setCurrentSize(0);
            data.setStatus(1002);
            listener.onStart(data);
            long last = System.currentTimeMillis();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked after a chunk is read but before it is written, so the chunk in hand
                    // is dropped and the temp file stays on disk.
                    if (paused) {
                        listener.onStop(data);
                        return;
                    }
                    out.write(buf, 0, n);
                    data.setCurrentSize(data.getCurrentSize() + n);
                    // With 8 KB reads, a fast link could fire hundreds of callbacks per second;
                    // this check limits onStart to about five per second.
                    if (System.currentTimeMillis() - last >= 200) {
                        last = System.currentTimeMillis();
                        listener.onStart(data);
                    }
                }
            }
            // renameTo reports failure by returning false, so the failure is raised here to reach
            // onError instead of onFinish.
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed: " + file);
            }
            listener.onFinish(data, true);
        } catch (Throwable t) {
            // Catching Throwable also sends errors and exceptions thrown by the listener itself to
            // onError, using -1 so they differ from HTTP status codes.
            listener.onError(-1, t, data);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
