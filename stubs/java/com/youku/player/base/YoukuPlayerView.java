// Stand-in for the closed player SDK's player view: a plain placeholder (one solid colour, 16:9 when its height is
// wrap-content, the playing video's id written on it) switching small/full-screen layout. It renders no video.
package com.youku.player.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YoukuPlayerView extends FrameLayout {
    private ViewGroup.LayoutParams smallParams, fullParams;
    private final TextView label;

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(18);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
        smallParams = params;
    }

    public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
        fullParams = params;
    }

    public void initialize(YoukuBasePlayerManager manager) {
        manager.view = this;
        VideoInfo info = manager.getMediaPlayerDelegate().videoInfo;
        label.setText(info == null ? "" : info.vid);
        applyLayout(manager.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    void applyLayout(boolean fullScreen) {
        ViewGroup.LayoutParams params = fullScreen ? fullParams : smallParams;
        if (params != null) {
            setLayoutParams(params);
        }
    }
}
