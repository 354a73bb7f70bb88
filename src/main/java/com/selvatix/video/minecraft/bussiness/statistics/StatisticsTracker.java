/*
 * In-memory event counter: each trackEvent adds one to that event's count and logs the name, and
 * getCount gives 0 for an event never seen. Counts last only for the process. Both methods lock
 * the singleton, so concurrent tracking loses no increments.
 */
package com.selvatix.video.minecraft.bussiness.statistics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义事件计数
 */
public class StatisticsTracker {
    private static final StatisticsTracker instance = new StatisticsTracker();
    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static StatisticsTracker getInstance() {
        return instance;
    }

    public synchronized void trackEvent(String event) {
        Integer count = counts.get(event);
        counts.put(event, count == null ? 1 : count + 1);
        Log.i("event", event);
    }

    public synchronized int getCount(String event) {
        Integer count = counts.get(event);
        return count == null ? 0 : count;
    }
}
