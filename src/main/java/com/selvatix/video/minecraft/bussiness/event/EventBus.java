/*
 * Static publish-subscribe hub: post moves to the main thread and then hands the event to each
 * registered subscriber. Every subscriber receives every event and must check its type itself.
 */
package com.selvatix.video.minecraft.bussiness.event;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内事件分发，订阅者在主线程收到事件
 */
public class EventBus {
    /**
     * Copy-on-write lets register and unregister run from any thread, or from inside onEvent,
     * without disturbing a delivery loop, which iterates a snapshot.
     */
    private static final List<Subscriber> subscribers = new CopyOnWriteArrayList<Subscriber>();

    public interface Subscriber {
        void onEvent(Object event);
    }

    public static void register(Subscriber subscriber) {
        // Registering the same subscriber twice keeps one entry, so it receives each event once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public static void post(final Object event) {
        MinecraftMobileApplication.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable runs, not at post time, so a subscriber
                // registered in between still gets the event.
                for (Subscriber subscriber : subscribers) {
                    subscriber.onEvent(event);
                }
            }
        });
    }
}
