// Stand-in for the closed player SDK's playback profile.
package com.youku.player.goplay;

public class Profile {
    public static int videoQuality;

    public static void setVideoQuality(int quality) {
        videoQuality = quality;
    }
}
