/*
 * Robolectric tests of VideoPlayActivity against the local API server. start brings up the server,
 * makes the connectivity service report a connected network of the chosen type, and installs a
 * MediaPlayer shadow that records every data source and reports each media as 600000 ms long. open
 * uses Wi-Fi, waits for the detail and advances the main looper by 6 s. The tests cover three
 * cases: playing a detail and resuming its saved position, switching to a related video, and
 * switching between a video in the normal player and one shown with the other player and the
 * download layout.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.video.PlayHistoryManager;
import com.selvatix.video.vainglory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * Static and never cleared, so it collects data sources from every test in the JVM. Assertions
     * only use contains, so the extra entries do not matter.
     */
    static final List<DataSource> played = new ArrayList<>();

    /** Starts the player screen for appid on the given network type (10-minute videos). */
    static ActivityController<VideoPlayActivity> start(String appid, int networkType) {
        TestSupport.startServer();
        Context ctx = RuntimeEnvironment.getApplication();
        // The activity sees a connected network of networkType. VideoPlayControlsTest passes
        // TYPE_MOBILE here to reach the confirm dialog.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            // Duration 600000 ms (10 minutes) and a preparation delay of 0, for every data source.
            return new ShadowMediaPlayer.MediaInfo(600000, 0);
        });
        Intent i = new Intent(ctx, VideoPlayActivity.class).putExtra("appid", appid).putExtra("title", "t");
        // setup() runs the lifecycle through resume. The controller is returned so a test can
        // later pause and stop the activity.
        return Robolectric.buildActivity(VideoPlayActivity.class, i).setup();
    }

    /** Opens appid on Wi-Fi and waits past the header-ad timer. */
    static VideoPlayActivity open(String appid) {
        VideoPlayActivity a = start(appid, ConnectivityManager.TYPE_WIFI).get();
        TestSupport.waitUntil(() -> a.data != null);
        // Advances Robolectric's main-looper clock, not wall time, by 6000 ms before handing the
        // activity back.
        idleFor(6000);
        return a;
    }

    static void idleFor(long ms) {
        // Runs every main-looper task that falls due within ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsDetailAndResumesSavedProgress() {
        ActivityController<VideoPlayActivity> c = start("2001", ConnectivityManager.TYPE_WIFI);
        VideoPlayActivity a = c.get();
        // Waits for both the detail and the three related rows.
        TestSupport.waitUntil(() -> a.data != null && a.relateLoader.getCount() == 3);
        // 60 simulated seconds of playback, so the position saved on stop passes the 50000 ms
        // checked below.
        idleFor(60000);
        assertEquals("5911", a.playCountText.getText().toString());
        // A DataSource built from the detail's play URL must be among those the provider saw. This
        // shows the player was given that URL.
        assertTrue(played.contains(DataSource.toDataSource(a, Uri.parse(a.data.getPlayurl().getUrl()))));
        assertTrue(a.videoView.isPlaying());
        // Pausing and stopping leads to one history record for the detail.
        c.pause().stop();
        TestSupport.waitUntil(() -> PlayHistoryManager.getInstance().getRecordCount(a.data) == 1);
        int saved = PlayHistoryManager.getInstance().getRecord(a.data).getPosition();
        // At least 50 s were played, which leaves room for any time before playback started within
        // the 60 s idled.
        assertTrue(saved > 50000);

        VideoPlayActivity b = open("2001");
        assertTrue(b.videoView.isPlaying());
        // open idles 6 s after resuming, so the position has moved past the saved one.
        assertTrue(b.videoView.getCurrentPosition() > saved);
    }

    @Test
    public void relatedClickSwitchesVideo() {
        VideoPlayActivity a = open("2001");
        TestSupport.waitUntil(() -> a.relateLoader.getCount() == 3);
        RecyclerView rv = a.findViewById(R.id.relateRv);
        // The left image in the second child of the list carries the VideoData of 2002 as its tag.
        View item = rv.getChildAt(1).findViewById(R.id.videoImgLeft);
        assertEquals("2002", ((VideoData) item.getTag()).getAppid());
        KyxItem first = a.data;
        item.performClick();
        // appId switches as soon as the item is clicked, before the new detail arrives.
        assertEquals("2002", a.appId);
        idleFor(500);
        // After the switch, the same row's tag shows 2001, the video just left.
        TestSupport.waitUntil(() -> "2002".equals(a.data.getAppid()) && a.videoView.isPlaying()
                && "2001".equals(((VideoData) rv.getChildAt(1).findViewById(R.id.videoImgLeft).getTag()).getAppid()));
        assertEquals("6822", a.playCountText.getText().toString());
        // Leaving the first video saved exactly one history record for it.
        assertEquals(1, PlayHistoryManager.getInstance().getRecordCount(first));
        // Switching sent at least one video_app_count request.
        assertFalse(ApiServer.received("video_app_count").isEmpty());
    }

    @Test
    public void relatedClickSwitchesBetweenSources() {
        VideoPlayActivity a = open("1003");
        // The three views are looked up once and compared across both switches.
        View normal = a.findViewById(R.id.videoRl), youku = a.findViewById(R.id.youkuPlayer), download = a.findViewById(R.id.llDownloadlayout);
        TestSupport.waitUntil(() -> a.relateLoader.getCount() > 0);
        RecyclerView rv = a.findViewById(R.id.relateRv);
        // The server fails the new detail: the retry tip shows in place of the other-source player.
        ApiServer.setMode("video_play", "fail");
        rv.getChildAt(1).findViewById(R.id.videoImgLeft).performClick();
        idleFor(500);
        // The mode is restored only after loading has ended, so the retry below gets a normal
        // answer.
        TestSupport.waitUntil(() -> !a.loadingVideoInfo);
        ApiServer.setMode("video_play", null);
        assertTrue(a.errorTipLayout.isShown());
        assertFalse(download.isShown());
        // Tapping the error tip reloads, and the detail that arrives is 1001, the video whose load
        // failed.
        a.errorTipLayout.performClick();
        TestSupport.waitUntil(() -> "1001".equals(a.data.getAppid()));
        idleFor(6000);
        assertTrue(normal.isShown());
        assertTrue(a.videoView.isPlaying());
        assertFalse(youku.isShown());
        assertFalse(download.isShown());

        // Waits until the row has been rebound with 1003, the video left behind, in its right
        // image.
        TestSupport.waitUntil(() -> "1003".equals(((VideoData) rv.getChildAt(1).findViewById(R.id.videoImgRight).getTag()).getAppid()));
        rv.getChildAt(1).findViewById(R.id.videoImgRight).performClick();
        idleFor(500);
        TestSupport.waitUntil(() -> "1003".equals(a.data.getAppid()));
        assertTrue(youku.isShown());
        assertTrue(download.isShown());
        assertFalse(normal.isShown());
        // For 1003 the youku view and the download layout are shown while the normal video view
        // does not play.
        assertFalse(a.videoView.isPlaying());
    }
}
