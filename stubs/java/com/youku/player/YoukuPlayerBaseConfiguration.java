// Stand-in for the closed player SDK's base configuration: the app names its download screens and folder.
package com.youku.player;

import android.app.Activity;
import android.content.Context;

import com.youku.service.download.DownloadManager;
import com.youku.service.download.OnChangeListener;

public abstract class YoukuPlayerBaseConfiguration {
    public YoukuPlayerBaseConfiguration(Context context) {
    }

    public abstract Class<? extends Activity> getCachingActivityClass();

    public abstract Class<? extends Activity> getCachedActivityClass();

    public abstract String configDownloadPath();

    /** The listener the download service tells about every change and finished download. */
    public void setOnChangeListener(OnChangeListener listener) {
        DownloadManager.getInstance().setOnChangeListener(listener);
    }
}
