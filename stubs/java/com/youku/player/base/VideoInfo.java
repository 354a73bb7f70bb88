// Stand-in for the closed player SDK's video info: the video id and the time it has played (no real stream).
package com.youku.player.base;

import android.os.SystemClock;

public class VideoInfo {
    public final String vid;
    private int played;
    private long since = -1;

    VideoInfo(String vid) {
        this.vid = vid;
    }

    /** Unknown to the stand-in: 0. */
    public int getDurationMills() {
        return 0;
    }

    /** Played time in ms. */
    public int getProgress() {
        return played + (since < 0 ? 0 : (int) (SystemClock.uptimeMillis() - since));
    }

    void play() {
        if (since < 0) {
            since = SystemClock.uptimeMillis();
        }
    }

    void pause() {
        played = getProgress();
        since = -1;
    }
}
