// Stand-in for the closed player SDK's download record.
package com.youku.service.download;

public class DownloadInfo {
    public static final int STATE_DOWNLOADING = 0;
    public static final int STATE_FINISH = 1;

    public final String videoid;
    public final String title;
    public int state = STATE_DOWNLOADING;
    /** 0..100 */
    public int progress;

    DownloadInfo(String videoid, String title) {
        this.videoid = videoid;
        this.title = title;
    }
}
