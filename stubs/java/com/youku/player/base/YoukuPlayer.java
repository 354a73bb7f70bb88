// Stand-in for the closed player SDK's player.
package com.youku.player.base;

import android.os.Handler;
import android.os.Looper;

public class YoukuPlayer {
    private final YoukuBasePlayerManager manager;

    YoukuPlayer(YoukuBasePlayerManager manager) {
        this.manager = manager;
    }

    /** Starts the video: its info becomes the delegate's, its clock runs and the play callback hears of it. */
    public void playVideo(String vid) {
        final VideoInfo info = new VideoInfo(vid);
        info.play();
        manager.getMediaPlayerDelegate().videoInfo = info;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (manager.getMediaPlayerDelegate().videoInfo == info && manager.playCallback != null) {
                manager.playCallback.onVideoStart();
            }
        });
    }
}
