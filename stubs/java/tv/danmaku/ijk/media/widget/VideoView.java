// Stand-in for ijkplayer's VideoView: a SurfaceView playing through android.media.MediaPlayer.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a URI on this SurfaceView through the platform's android.media.MediaPlayer, whereas
 * ijkplayer plays through its own FFmpeg-based player, so formats and codecs here follow the
 * device. open() builds a fresh player and prepares it asynchronously. A start() or seekTo() made
 * before preparation is kept in playWhenReady and seekWhenPrepared and applied in the prepared
 * callback. e() saves the position and releases the player, c() reopens the same URI at that
 * position, and f() forgets the URI so c() does nothing.
 */
public class VideoView extends SurfaceView implements IMediaPlayer, SurfaceHolder.Callback {
    private Uri uri;
    private MediaPlayer player;
    private SurfaceHolder surface;
    private boolean prepared, playWhenReady, suspended;
    private int seekWhenPrepared, aspectRatio;
    private h controller;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        open();
    }

    private void open() {
        releasePlayer();
        suspended = false;
        if (uri == null) {
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (seekWhenPrepared > 0) {
                mp.seekTo(seekWhenPrepared);
            }
            seekWhenPrepared = 0;
            requestLayout();
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
            if (playWhenReady && player == mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> {
            playWhenReady = false;
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        });
        try {
            player.setDataSource(getContext(), uri);
            if (surface != null) {
                player.setDisplay(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            Log.w("VideoView", "cannot open " + uri, e);
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    /** Duration in ms, 0 before the video is prepared. */
    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** 0 fills the view; any other value keeps the video's aspect ratio inside it. */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** setMediaController */
    public void a(h controller) {
        this.controller = controller;
    }

    /** setOnPreparedListener */
    public void a(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** setOnCompletionListener */
    public void a(OnCompletionListener listener) {
        completionListener = listener;
    }

    /** stopPlayback: releases the player and forgets the play request. */
    public void a() {
        releasePlayer();
        playWhenReady = false;
        if (controller != null) {
            controller.a();
        }
    }

    /** release: releases the player; clearTarget also forgets the play request. */
    public void a(boolean clearTarget) {
        releasePlayer();
        if (clearTarget) {
            playWhenReady = false;
        }
    }

    /** resume: reopens a suspended video at its position. */
    public void c() {
        if (suspended) {
            open();
        }
    }

    /** Whether a prepared video is held that suspend can keep. */
    public boolean d() {
        return prepared;
    }

    /** suspend: keeps the source, position and play request, releases the player. */
    public void e() {
        if (prepared) {
            seekWhenPrepared = player.getCurrentPosition();
            releasePlayer();
            suspended = true;
        }
    }

    /** Forgets the source after a full release, so resume does nothing. */
    public void f() {
        uri = null;
        suspended = false;
        seekWhenPrepared = 0;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int vw = prepared ? player.getVideoWidth() : 0, vh = prepared ? player.getVideoHeight() : 0;
        if (aspectRatio != 0 && vw > 0 && vh > 0) {
            int w = getMeasuredWidth(), h = getMeasuredHeight();
            if ((long) w * vh > (long) h * vw) {
                w = h * vw / vh;
            } else {
                h = w * vh / vw;
            }
            setMeasuredDimension(w, h);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
