// Stand-in for ijkplayer's media controller callbacks (short name), called by the controller h.
package tv.danmaku.ijk.media.widget;

public interface f {
    /** full-screen button: enter (true) or leave (false) full screen */
    void a(boolean fullScreen);

    /** seek bar dragged to newPosition (ms), not yet sought */
    void a(long newPosition);

    /** seek bar drag ended */
    void a();

    /** paused from the controller */
    void b();

    /** playing again from the controller */
    void c();

    /** seek from the controller done */
    void d();
}
