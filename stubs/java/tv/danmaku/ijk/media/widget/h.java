// Stand-in for ijkplayer's MediaController (short name): title, play/pause, seek bar, time and full-screen button
// laid over the VideoView it is anchored to.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Builds its own overlay in code: a title at the top and, at the bottom, play/pause, a seek bar
 * scaled to 0–1000, an mm:ss time and a full-screen button. a(VideoView) adds it over the video in
 * the video's parent. c() shows it for three seconds while a runnable refreshes the position each
 * second. A drag seeks at once or only on release, depending on instantSeeking, and reports to the
 * f callbacks.
 */
public class h extends FrameLayout {
    private static final int TIMEOUT = 3000;
    private final TextView title, time;
    private final Button playButton, fullButton;
    private final SeekBar seekBar;
    private VideoView player;
    private f callbacks;
    private boolean instantSeeking = true, dragging, fullScreen;
    private final Runnable hider = this::a;
    private final Runnable updater = new Runnable() {
        public void run() {
            if (b()) {
                if (!dragging) {
                    showPosition(player.getCurrentPosition());
                }
                postDelayed(this, 1000);
            }
        }
    };

    public h(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        playButton = new Button(context);
        playButton.setText("播放");
        playButton.setOnClickListener(v -> togglePause());
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar sb) {
                dragging = true;
                removeCallbacks(hider);
            }

            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    long pos = (long) player.getDuration() * progress / 1000;
                    if (instantSeeking) {
                        player.seekTo((int) pos);
                    }
                    time.setText(format(pos) + "/" + format(player.getDuration()));
                    if (callbacks != null) {
                        callbacks.a(pos);
                    }
                }
            }

            public void onStopTrackingTouch(SeekBar sb) {
                if (!instantSeeking && player != null) {
                    player.seekTo((int) ((long) player.getDuration() * sb.getProgress() / 1000));
                }
                dragging = false;
                postDelayed(hider, TIMEOUT);
                if (callbacks != null) {
                    callbacks.a();
                    callbacks.d();
                }
            }
        });
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        fullButton = new Button(context);
        fullButton.setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.a(!fullScreen);
            }
        });
        bar.addView(playButton);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(time);
        bar.addView(fullButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(GONE);
        f();
    }

    /** Seeks only when the drag ends when false. */
    public void setInstantSeeking(boolean instant) {
        instantSeeking = instant;
    }

    /** setAnchorView: the controller is laid over the video, in the video's parent. */
    public void a(VideoView anchor) {
        player = anchor;
        if (getParent() == null && anchor.getParent() instanceof ViewGroup) {
            ((ViewGroup) anchor.getParent()).addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** setMediaControllerCallbacks */
    public void a(f callbacks) {
        this.callbacks = callbacks;
    }

    /** setTitle */
    public void a(String text) {
        title.setText(text);
    }

    /** hide */
    public void a() {
        setVisibility(GONE);
        removeCallbacks(hider);
        removeCallbacks(updater);
    }

    /** isShowing */
    public boolean b() {
        return getVisibility() == VISIBLE;
    }

    /** show for a few seconds */
    public void c() {
        setVisibility(VISIBLE);
        if (player != null) {
            showPosition(player.getCurrentPosition());
        }
        removeCallbacks(hider);
        removeCallbacks(updater);
        postDelayed(hider, TIMEOUT);
        postDelayed(updater, 1000);
    }

    /** Shows newPosition (ms) as the position while a gesture seeks, without seeking. */
    public void b(long newPosition) {
        c();
        dragging = true;
        showPosition(newPosition);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** landscape (full-screen) layout */
    public void e() {
        fullScreen = true;
        fullButton.setText("退出全屏");
    }

    /** portrait layout */
    public void f() {
        fullScreen = false;
        fullButton.setText("全屏");
    }

    private void togglePause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            if (callbacks != null) {
                callbacks.b();
            }
        } else {
            player.start();
            if (callbacks != null) {
                callbacks.c();
            }
        }
        c();
    }

    private void showPosition(long pos) {
        int duration = player == null ? 0 : player.getDuration();
        seekBar.setProgress(duration > 0 ? (int) (1000 * pos / duration) : 0);
        time.setText(format(pos) + "/" + format(duration));
        playButton.setText(player != null && player.isPlaying() ? "暂停" : "播放");
    }

    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
