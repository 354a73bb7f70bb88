/*
 * Test helpers that start the local API server and run the paused main looper, either once or
 * repeatedly while polling a condition.
 */
package com.selvatix.video.minecraft;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvatix.host.ApiServer;

import java.util.function.BooleanSupplier;

/** Shared test helpers: the API stand-in and waiting for background work on the paused main looper. */
public final class TestSupport {

    public static String startServer() {
        return ApiServer.start();
    }

    public static void idle() {
        // Runs every task currently queued on the main looper, which is how results posted from
        // background threads reach their callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls about every 20 ms, idling the main looper before each check. It fails the test if the
     * condition is still false after 10 seconds of real time.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
