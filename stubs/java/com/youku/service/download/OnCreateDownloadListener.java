// Stand-in for the closed player SDK's answer to a download request.
package com.youku.service.download;

public interface OnCreateDownloadListener {
    /** success: the video was added to the download list. */
    void onCompleted(boolean success);
}
