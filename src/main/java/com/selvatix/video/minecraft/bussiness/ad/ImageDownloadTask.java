/*
 * Runs synchronously on whichever thread calls run, streaming the HTTP body to disk in 8 KB
 * chunks. AdInfoCallback starts it on its own thread and then refreshes the ad image.
 */
package com.selvatix.video.minecraft.bussiness.ad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an ad image into target unless it is already there; a temp file renamed at the end
 * keeps a half-written image from counting as present.
 */
public class ImageDownloadTask implements Runnable {

    private final String url;
    private final File target;

    public ImageDownloadTask(String url, File target) {
        this.url = url;
        this.target = target;
    }

    @Override
    public void run() {
        // An existing target means an earlier run finished, so no request is made.
        if (target.exists()) {
            return;
        }
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 ends the task before the temp file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            tmp.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial temp file is removed, so the next attempt starts clean.
            tmp.delete();
        } finally {
            if (conn != null) {
                // Running in finally, disconnect happens on every exit, including the early return
                // for a non-200 status.
                conn.disconnect();
            }
        }
    }
}
