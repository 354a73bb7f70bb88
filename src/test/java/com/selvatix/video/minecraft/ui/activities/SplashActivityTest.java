/*
 * Launches SplashActivity twice against a reset server. The first launch downloads ad 601's image
 * into the adimg directory. The second shows that ad and records stats, then moves to MainActivity
 * once the main looper clock is advanced.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** 下载类广告的应用已安装 → 记为未展示；另一条的图片已缓存 → 展示 2 秒后进入首页 */
    @Test
    public void showsAdThenGoesToMain() {
        TestSupport.startServer();
        // Clears the requests the server has recorded, so the stats checks see only this test.
        ApiServer.reset();
        // completedTasks is static, so it is cleared to keep downloads from earlier tests out of
        // this run.
        DownloadManager2.completedTasks.clear();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.selvatix.demo.gamebox";
        // This package name matches the download-type ad, which must then count as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // 第一次启动缓存广告图片
        Robolectric.buildActivity(SplashActivity.class).setup();
        File img = new File(DownloadDirManager.getInstance().resolveDir("/adimg"), "ad601.png");
        TestSupport.waitUntil(img::exists);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitUntil(() -> splash.adImage.getVisibility() == View.VISIBLE);
        assertEquals(601, splash.currentAd.getId());
        // Event 10004 is sent for ad 602 and event 10001 for ad 601.
        TestSupport.waitUntil(() -> ApiServer.received("vert_count").stream()
                .anyMatch(s -> s.contains("eventid=10004") && s.contains("adid=602")));
        assertTrue(ApiServer.received("vert_count").stream()
                .anyMatch(s -> s.contains("eventid=10001") && s.contains("adid=601")));

        // The main looper is paused, so the delayed move to MainActivity runs only when its clock
        // is advanced by two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
