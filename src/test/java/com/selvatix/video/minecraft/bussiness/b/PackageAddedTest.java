package com.selvatix.video.minecraft.bussiness.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.beans.KyxDaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageAddedTest {

    /**
     * The type=2 action carries the package name that an installed app is matched against.
     */
    private static KyxDaData ad(int id, String pkg) {
        KyxDaData ad = new KyxDaData();
        ad.setId(id);
        ad.setAction("type=2&url=http://h/files/" + id + ".apk&size=10&package=" + pkg);
        return ad;
    }

    private static long reports(int adid) {
        return ApiServer.received("vert_count").stream()
                .filter(b -> b.contains("&eventid=10006&") && b.endsWith("adid=" + adid)).count();
    }

    @Test
    public void installedAppIsReportedAndDroppedFromAllListsButPaused() {
        TestSupport.startServer();
        // These five lists are static and shared across tests, so each one is cleared before
        // seeding and again afterwards.
        List<List<KyxDaData>> lists = Arrays.asList(DownloadManager2.pendingTasks, DownloadManager2.completedTasks,
                DownloadManager2.failedTasks, DownloadManager2.queuedTasks, DownloadManager2.pausedTasks);
        KyxDaData other = ad(9302, "com.other.app");
        KyxDaData link = new KyxDaData();
        link.setId(9303);
        link.setAction("type=1&url=http://h/files/ad601.png");
        for (List<KyxDaData> list : lists) {
            list.clear();
            list.add(link);
            list.add(ad(9301, "com.example.game"));
            list.add(other);
        }
        // One install broadcast is sent. The matching ad sits in all five lists, so five reports
        // are expected.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        TestSupport.waitUntil(() -> reports(9301) == 5);
        for (List<KyxDaData> list : lists) {
            // The paused list keeps the installed ad. Every other list drops it and keeps the rest
            // in order.
            assertEquals(list == DownloadManager2.pausedTasks ? 3 : 2, list.size());
            assertSame(link, list.get(0));
            assertSame(other, list.get(list.size() - 1));
            list.clear();
        }
        // Neither the other package nor the type=1 link ad may be reported.
        assertEquals(0, reports(9302) + reports(9303));
    }
}
