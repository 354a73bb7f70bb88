// Stand-in for the closed player SDK's media player delegate: the info of the video being played.
package com.youku.player.base;

public class MediaPlayerDelegate {
    public VideoInfo videoInfo;
}
