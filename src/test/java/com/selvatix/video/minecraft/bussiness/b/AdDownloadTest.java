/*
 * Runs ad APK downloads through DownloadManager2 against the local server with the file in slow
 * mode. The start helper builds a KyxDaData whose action string carries type, URL, size and
 * package, registers a listener that turns callbacks into strings in events, and starts the
 * download. One test checks the duplicate guard, the written file, a single install screen and two
 * stats posts. The other cancels mid-download by broadcast and checks the task map, the file and
 * the events.
 */
package com.selvatix.video.minecraft.bussiness.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadTest {
    /**
     * Filled by listener callbacks and read by polling loops, so a copy-on-write list is used.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Kept so the teardown can reset the server mode for the file used.
     */
    private String apk;

    private KyxDaData start(int id, String name) {
        String base = TestSupport.startServer();
        apk = name;
        ApiServer.setMode(apk, "slow");
        KyxDaData ad = new KyxDaData();
        ad.setId(id);
        ad.setDesc(apk);
        ad.setToast(true);
        // The size 204800 is what the finished file length and the progress check compare against.
        ad.setAction("type=2&url=" + base + "/files/" + apk + "&size=204800&package=com.selvatix.demo.x");
        // Removes a file left by an earlier run, so the later existence and length checks see this
        // run's file.
        new File(DownloadDirManager.getInstance().resolveDir("/downloads"), apk).delete();
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        manager.addListener(new DownloadListener<KyxDaData>() {
            public void onError(Integer no, Throwable t, KyxDaData d) { events.add("error"); }
            public void onStop(KyxDaData d) { events.add("stop"); }
            public void onFinish(KyxDaData d, Boolean suc) { events.add("finish " + suc); }
            // Status and current size are recorded for progressSeen.
            public void onStart(KyxDaData d) { events.add("start " + d.getStatus() + " " + d.getCurrentSize()); }
        });
        manager.startDownload(ad);
        return ad;
    }

    @After
    public void normalServer() {
        ApiServer.setMode(apk, null);
    }

    private boolean progressSeen() {
        // True for a start event with status 1002 and a nonzero size other than the full 204800.
        // For example, "start 1002 51200" matches, while "start 1002 0" and "start 1002 204800" do
        // not.
        return events.stream().anyMatch(e -> e.matches("start 1002 [1-9]\\d*") && !e.equals("start 1002 204800"));
    }

    @Test
    public void downloadWritesFileReportingProgressAndStats() throws Exception {
        KyxDaData ad = start(9101, "gamebox.apk");
        // The copy has the same description and action but no id. The assertion expects the
        // manager only to flag it, not to start a second download.
        KyxDaData copy = new KyxDaData();
        copy.setDesc(ad.getDesc());
        copy.setAction(ad.getAction());
        DownloadManager2.getInstance(null).startDownload(copy);
        assertTrue("an equal ad already downloading is only flagged", copy.isToastDownload());
        File file = new File(ad.getSavepath());
        long end = System.currentTimeMillis() + 10000;
        while (!file.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20); // progress events stay queued on the main thread until the file is there
        }
        TestSupport.waitUntil(() -> events.contains("finish true"));
        int installs = 0;
        // Drains every started activity and counts the ACTION_VIEW intents whose data path is the
        // downloaded file.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            installs += Intent.ACTION_VIEW.equals(i.getAction()) && file.getPath().equals(i.getData().getPath()) ? 1 : 0;
        }
        assertEquals("one install screen per finished download", 1, installs);
        assertTrue(ad.getSavepath(), ad.getSavepath().endsWith("/downloads/gamebox.apk"));
        assertEquals(204800, file.length());
        // Stats are posted to vert_count, and two bodies for ad 9101 must carry event id 10005 or
        // 10007.
        TestSupport.waitUntil(() -> ApiServer.received("vert_count").stream()
                .filter(b -> b.endsWith("adid=9101") && b.matches(".*eventid=1000[57]&.*")).count() == 2);
    }

    @Test
    public void cancelButtonBroadcastStopsTheDownload() {
        KyxDaData ad = start(9102, "helper.apk");
        // Cancelling only after partial progress makes the broadcast reach a running download.
        TestSupport.waitUntil(this::progressSeen);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cancel_down_ad_btn"));
        TestSupport.waitUntil(() -> events.contains("stop"));
        // After the stop, the ad is gone from activeTasks, the partial file is deleted and no
        // finish event was sent.
        assertFalse(DownloadManager2.getInstance(null).activeTasks.containsKey(ad));
        assertFalse(new File(ad.getSavepath()).exists());
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("finish")));
        // A finish without data still reaches every listener.
        new ListenerBridge(DownloadManager2.getInstance(null)).onFinish(null, false);
        TestSupport.waitUntil(() -> events.contains("finish false"));
    }
}
