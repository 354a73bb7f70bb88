// Stand-in for the closed player SDK's play callback.
package com.youku.player.base;

public interface OnVideoPlayCallback {
    /** The video started playing. */
    void onVideoStart();
}
