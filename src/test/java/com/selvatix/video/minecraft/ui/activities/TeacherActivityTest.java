/*
 * Tests TeacherActivity's list of a teacher's videos: paging, pull-to-refresh and the failed
 * state. open starts the local server and launches the activity with a tid and a title. touch
 * feeds raw motion events to the refresh layout to simulate a pull. The server's
 * video_more_video_list mode switches between normal and failing responses and is restored after
 * each test. With no active network, the retry button opens system settings instead of reloading.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.vainglory.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {

    /**
     * Each call builds and sets up a new activity, so one test can open several.
     */
    private static TeacherActivity open(String tid) {
        TestSupport.startServer();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent i = new Intent(ctx, TeacherActivity.class).putExtra("tid", tid).putExtra("title", "名师");
        return Robolectric.buildActivity(TeacherActivity.class, i).setup().get();
    }

    /**
     * Builds a single-pointer event at x = 50 with the given action and y, with both its down time
     * and event time set to now.
     */
    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
    }

    @After
    public void restore() {
        ApiServer.setMode("video_more_video_list", null);
    }

    @Test
    public void listsPagesAndReloadsOnPull() {
        TeacherActivity a = open("101");
        RecyclerView rv = a.findViewById(R.id.listRv);
        // The first page holds 20 items shown as 11 children, and both counts must be reached
        // before pulling.
        TestSupport.waitUntil(() -> a.pageLoader.getCount() == 20 && rv.getChildCount() == 11);
        int sent = ApiServer.received("video_more_video_list").size();
        // Down at y 10, moves to 60 and then 400, and releases: a 390-pixel drag that the layout
        // takes as a pull and starts refreshing.
        touch(a.refreshLayout, MotionEvent.ACTION_DOWN, 10);
        touch(a.refreshLayout, MotionEvent.ACTION_MOVE, 60);
        touch(a.refreshLayout, MotionEvent.ACTION_MOVE, 400);
        touch(a.refreshLayout, MotionEvent.ACTION_UP, 400);
        assertTrue(a.refreshLayout.isRefreshing());
        TestSupport.waitUntil(() -> !a.refreshLayout.isRefreshing());
        // The refresh sent at least one more request.
        assertTrue(ApiServer.received("video_more_video_list").size() > sent);
        rv.scrollToEnd();
        // Scrolling loads a second page of 20, giving 40 items and 21 children.
        TestSupport.waitUntil(() -> a.pageLoader.getCount() == 40 && rv.getChildCount() == 21);
    }

    @Test
    public void failedViewRetriesOrOpensSettings() {
        // The failing mode is set before opening, so the activity's first load fails.
        ApiServer.setMode("video_more_video_list", "fail");
        TeacherActivity a = open("102");
        TestSupport.waitUntil(() -> a.stateView.getRetryButton().isShown());
        // While the load has failed, the refresh layout is INVISIBLE rather than gone.
        assertEquals(View.INVISIBLE, a.refreshLayout.getVisibility());
        ApiServer.setMode("video_more_video_list", null);
        // With normal mode back, retry reloads; tid 102 returns 4 items and the layout shows
        // again.
        a.stateView.getRetryButton().performClick();
        TestSupport.waitUntil(() -> a.pageLoader.getCount() == 4 && a.refreshLayout.isShown());

        ApiServer.setMode("video_more_video_list", "fail");
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network, the failed view's button shows the network text and opens system
        // settings instead of retrying.
        network.setActiveNetworkInfo(null);
        TeacherActivity b = open("103");
        TestSupport.waitUntil(() -> b.stateView.getRetryButton().isShown());
        assertEquals(b.getString(R.string.btn_failed_network), b.stateView.getRetryButton().getText().toString());
        b.stateView.getRetryButton().performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(b).getNextStartedActivity().getAction());
        // Back from the settings with the network on, the next press reloads.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Normal mode is restored too, so the reload succeeds.
        ApiServer.setMode("video_more_video_list", null);
        b.stateView.getRetryButton().performClick();
        TestSupport.waitUntil(() -> b.pageLoader.getCount() > 0 && b.refreshLayout.isShown());
        // No settings screen was started this time, so the press reloaded.
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
