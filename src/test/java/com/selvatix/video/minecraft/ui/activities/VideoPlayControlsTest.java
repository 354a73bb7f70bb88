package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.ui.activities.VideoPlayActivityTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.vainglory.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayControlsTest {

    @After
    public void restore() {
        // Config params and ApiServer modes are static and outlive the test; they are cleared so
        // later tests get no ads and normal answers.
        MobclickAgent.clearConfigParams();
        ApiServer.setMode("video_play", null);
        ApiServer.setMode("video_more_video_list", null);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and the event time are the same, from uptimeMillis.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void dragsSeekAndChangeVolume() {
        VideoPlayActivity a = VideoPlayActivityTest.open("2001");
        // Pausing keeps the position from moving during the drag. The seek then resumes play.
        a.videoView.pause();
        int from = a.videoView.getCurrentPosition();
        // 64 px of a 320 px wide portrait screen seeks a fifth of that share of the 600 s video: 24 s.
        touch(a.videoView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a.videoView, MotionEvent.ACTION_MOVE, 164, 100);
        // videoCenterView2 shows while a horizontal drag is in progress.
        assertTrue(a.findViewById(R.id.videoCenterView2).isShown());
        touch(a.videoView, MotionEvent.ACTION_UP, 164, 100);
        TestSupport.idle();
        // A tolerance of 100 ms allows for rounding in the px-to-ms conversion.
        assertEquals(from + 24000, a.videoView.getCurrentPosition(), 100);
        assertTrue(a.videoView.isPlaying());

        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 5, so 6 steps give 11; 11 of 15 shows as "73%".
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Up 25 px on the right half over a base of 416 * 320 / 720 = 184 px: 25 / 184 * 15 * 3 = 6 steps.
        touch(a.videoView, MotionEvent.ACTION_DOWN, 300, 150);
        touch(a.videoView, MotionEvent.ACTION_MOVE, 300, 125);
        touch(a.videoView, MotionEvent.ACTION_UP, 300, 125);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("73%", a.<android.widget.TextView>findViewById(R.id.videoCenterPercent).getText().toString());
        // The center volume panel hides after about 600 ms.
        idleFor(600);
        assertFalse(a.findViewById(R.id.videoCenterView).isShown());
    }

    @Test
    public void mobileDataAsksBeforePlaying() {
        // The related list answers empty; the detail is held until that answer has been handled.
        TestSupport.startServer();
        ApiServer.setMode("video_more_video_list", "empty");
        ApiServer.setMode("video_play", "hold");
        VideoPlayActivity a = VideoPlayActivityTest.start("2001", ConnectivityManager.TYPE_MOBILE).get();
        // The mobile network opens the confirm dialog, and nothing plays yet.
        TestSupport.idle();
        assertTrue(a.confirmDialog.isShowing());
        assertNull(a.data);
        assertFalse(a.videoView.isPlaying());
        a.confirmDialog.findViewById(R.id.dialogConfirmBtn).performClick();
        // Confirming saves "2G/3G/4G" as true, so later starts on mobile data play without asking.
        assertTrue(PrefsManager.getInstance().getBoolean("2G/3G/4G", false));
        assertFalse(a.confirmDialog.isShowing());
        TestSupport.waitUntil(() -> a.stateView.getEmptyText().isShown());
        // setMode wakes the held detail request, which is then answered.
        ApiServer.setMode("video_play", null);
        TestSupport.waitUntil(() -> a.data != null);
        idleFor(6000);
        assertTrue(a.videoView.isPlaying());
        // 暂无数据 stays under 相关视频 after the detail has loaded.
        assertTrue(a.stateView.getEmptyText().isShown());
    }

    @Test
    public void headerAdCountsDownThenPlaysAndPauseShowsPauseAd() {
        // These params turn on the header ad with a 3 s countdown, and the pause ad.
        MobclickAgent.setConfigParams("AdHeadVisable", "1");
        MobclickAgent.setConfigParams("AdTime", "3");
        MobclickAgent.setConfigParams("AdPauseVisable", "1");
        // The downloads folder must exist and be empty, so an ad image shown later was fetched
        // during this test.
        assertEquals("no ad image is cached before the start", 0, new File(DownloadDirManager.getInstance().resolveDir("/downloads")).list().length);
        // The detail comes after the ads: the first answers are empty and a click on the state layer reloads it.
        // The related rows are held until the first empty answer has come: 暂无数据 still covers them after they come.
        TestSupport.startServer();
        ApiServer.setMode("video_play", "empty");
        ApiServer.setMode("video_more_video_list", "hold");
        // ApiServer is not reset here, so earlier video_play requests are counted first as a
        // baseline.
        int asked = ApiServer.received("video_play").size();
        VideoPlayActivity a = VideoPlayActivityTest.start("2001", ConnectivityManager.TYPE_WIFI).get();
        TestSupport.waitUntil(() -> ApiServer.received("video_play").size() > asked && !a.loadingVideoInfo);
        // The related rows are released only after the first empty detail has been handled.
        ApiServer.setMode("video_more_video_list", null);
        TestSupport.waitUntil(() -> a.mADInfo != null && a.relateLoader.getCount() > 0);
        assertTrue(a.stateView.getStateLayout().isShown());
        // A second empty answer after the related rows: 暂无数据 covers them until the detail loads.
        a.stateView.getStateLayout().performClick();
        TestSupport.waitUntil(() -> ApiServer.received("video_play").size() > asked + 1 && !a.loadingVideoInfo);
        assertTrue(a.stateView.getStateLayout().isShown());
        ApiServer.setMode("video_play", null);
        a.stateView.getStateLayout().performClick();
        TestSupport.waitUntil(() -> a.data != null);
        assertFalse(a.stateView.getStateLayout().isShown());
        // The clock stands still here: the image the app downloads shows before the first tick of the countdown.
        TestSupport.waitUntil(() -> bitmapOf(a, R.id.adHeaderImg) != null);
        List<String> shown = new ArrayList<>();
        String last = "gone";
        // 50 × 100 ms = 5 s covers the 3 s countdown. Only changes of the shown text are recorded.
        for (int i = 0; i < 50; i++) {
            idleFor(100);
            String now = a.adHeaderLayout.isShown() ? a.adHeaderTime.getText().toString() : "gone";
            if (!now.equals(last)) {
                shown.add(now);
                last = now;
            }
        }
        assertEquals(List.of("3", "2", "1", "gone"), shown);
        assertTrue(a.videoView.isPlaying());

        // The play button is the first child of the controller's second child, so it depends on
        // the layout.
        View playButton = ((ViewGroup) a.mediaController.getChildAt(1)).getChildAt(0);
        playButton.performClick();
        assertFalse(a.videoView.isPlaying());
        assertTrue(a.findViewById(R.id.adPause).isShown());
        assertNotNull(bitmapOf(a, R.id.adPauseImg));
        playButton.performClick();
        assertTrue(a.videoView.isPlaying());
        assertFalse(a.findViewById(R.id.adPause).isShown());

        // Paused, then a related video is tapped: the new video plays without the pause ad.
        playButton.performClick();
        ((RecyclerView) a.findViewById(R.id.relateRv)).getChildAt(1).findViewById(R.id.videoImgLeft).performClick();
        idleFor(500);
        TestSupport.waitUntil(() -> "2002".equals(a.data.getAppid()) && a.videoView.isPlaying());
        assertFalse(a.findViewById(R.id.adPause).isShown());
    }

    private static Bitmap bitmapOf(VideoPlayActivity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }
}
