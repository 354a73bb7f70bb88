// Stand-in for the closed player SDK's player manager: holds the player and its video info through the
// activity's lifecycle.
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

public abstract class YoukuBasePlayerManager {
    protected final Activity activity;
    protected final YoukuPlayer player = new YoukuPlayer(this);
    private final MediaPlayerDelegate delegate = new MediaPlayerDelegate();
    OnVideoPlayCallback playCallback;
    YoukuPlayerView view;

    public YoukuBasePlayerManager(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
        if (delegate.videoInfo != null) {
            delegate.videoInfo.play();
        }
    }

    public void onPause() {
        if (delegate.videoInfo != null) {
            delegate.videoInfo.pause();
        }
    }

    public void onStop() {
    }

    /** The player is gone: no video info any more. */
    public void onDestroy() {
        delegate.videoInfo = null;
    }

    public void onLowMemory() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (view != null) {
            view.applyLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /** The stand-in handles no keys. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean shouldCallSuperKeyDown() {
        return true;
    }

    public boolean onSearchRequested() {
        return false;
    }

    /** The stand-in has no plugins (overlays) to remove. */
    public void removePlugins() {
    }

    public void setOnVidePlayCallback(OnVideoPlayCallback callback) {
        playCallback = callback;
    }

    public MediaPlayerDelegate getMediaPlayerDelegate() {
        return delegate;
    }
}
