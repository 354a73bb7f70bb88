// Stand-in for the closed player SDK's player view: an empty black frame switching small/full-screen layout.
package com.youku.player.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {
    private ViewGroup.LayoutParams smallParams, fullParams;

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
        smallParams = params;
    }

    public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
        fullParams = params;
    }

    public void initialize(YoukuBasePlayerManager manager) {
        manager.view = this;
        applyLayout(manager.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    void applyLayout(boolean fullScreen) {
        ViewGroup.LayoutParams params = fullScreen ? fullParams : smallParams;
        if (params != null) {
            setLayoutParams(params);
        }
    }
}
