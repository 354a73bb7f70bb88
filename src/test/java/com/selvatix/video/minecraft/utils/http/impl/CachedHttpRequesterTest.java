/*
 * Robolectric tests of CachedHttpRequester with a fresh temporary cache directory per test. Each
 * fetch requests ad slot 65 with force refresh and records every callback as a string. The tests
 * check four outcomes: a cached answer comes before the network one, an unchanged answer gives
 * onNoUpdate, an empty answer removes the cache and gives onFailure, and a dropped connection or
 * non-JSON body gives -9997 or -9998 unless a cached answer was already delivered.
 */
package com.selvatix.video.minecraft.utils.http.impl;

import static org.junit.Assert.assertEquals;

import com.selvatix.host.ApiServer;
import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The cache and error rules of CachedHttpRequester/FetchTask against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CachedHttpRequesterTest {
    /**
     * A new directory per test, so the first fetch of each test finds no cache.
     */
    private String cacheDir;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Reloads the data, so slot 65 cleared in one test has its ads again in the next.
        ApiServer.reset();
        cacheDir = Files.createTempDirectory("cache").toString();
    }

    @After
    public void tearDown() {
        // Resetting again keeps modes and cleared ads from reaching other test classes that share
        // the static server.
        ApiServer.reset();
    }

    /**
     * Returns once expectedAnswers events have come. Callbacks that arrive later still append to
     * the returned list.
     */
    private List<String> fetch(int expectedAnswers) {
        final List<String> events = new ArrayList<>();
        HttpRequest request = new HttpRequest();
        request.setUrl(ApiUrls.getCommonVertUrl() + "?adpid=65");
        // Even with force refresh, the tests expect a cached answer to be delivered first when one
        // exists.
        request.setForceRefresh(true);
        CachedHttpRequester requester = new CachedHttpRequester();
        requester.setCacheDir(cacheDir);
        requester.get(request, new ResponseCallback<ResponseResult<KyxDaData>>() {
            @Override
            public void onSuccess(ResponseResult<KyxDaData> result) {
                // Records only the row count; slot 65 is expected to hold 4 rows.
                events.add("success:" + result.getRows().size());
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }

            @Override
            public void onError(int errCode) {
                events.add("error:" + errCode);
            }

            @Override
            public void onNoUpdate() {
                events.add("noupdate");
            }
        });
        TestSupport.waitUntil(() -> events.size() >= expectedAnswers);
        return events;
    }

    @Test
    public void cachedAnswerComesFirstThenFreshOneOrNoUpdate() {
        // No cache yet, so only the network answer arrives.
        assertEquals(List.of("success:4"), fetch(1));
        // The cached rows come first, then onNoUpdate because the fresh answer is unchanged.
        assertEquals(List.of("success:4", "noupdate"), fetch(2));
        ApiServer.clearAds(65);
        // An empty answer after a cached one: the cached rows, then onFailure, and the cache is gone.
        assertEquals(List.of("success:4", "failure"), fetch(2));
        // No file remains in the cache directory after the empty answer.
        assertEquals(0, new File(cacheDir).list().length);
        // With no cache left, an empty answer gives only onFailure.
        assertEquals(List.of("failure"), fetch(1));
    }

    @Test
    public void errorsGiveTheirCodesUnlessACachedAnswerWasDelivered() throws Exception {
        // The connection is closed without a reply, which gives -9997.
        ApiServer.setMode("video_common_vert", "fail");
        assertEquals(List.of("error:-9997"), fetch(1));
        // An HTML body that is not JSON gives -9998.
        ApiServer.setMode("video_common_vert", "garbage");
        assertEquals(List.of("error:-9998"), fetch(1));
        ApiServer.setMode("video_common_vert", null);
        // A normal answer fills the cache for the next fetch.
        fetch(1);
        ApiServer.setMode("video_common_vert", "fail");
        List<String> events = fetch(1);
        // 500 ms of wall time plus a looper idle give a late error callback time to arrive. None
        // arrives, since the cached success was delivered first.
        Thread.sleep(500);
        TestSupport.idle();
        assertEquals(List.of("success:4"), events);
    }
}
