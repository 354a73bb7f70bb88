// Stand-in for the closed player SDK's download change listener.
package com.youku.service.download;

public interface OnChangeListener {
    void onChanged(DownloadInfo info);

    void onFinish();
}
