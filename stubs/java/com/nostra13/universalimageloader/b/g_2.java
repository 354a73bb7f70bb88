// Stand-in for the image loader under its short name; hands on to UIL's ImageLoader.
package com.nostra13.universalimageloader.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    /** init */
    public void a(h config) {
        ImageLoader.getInstance().init(config.real);
    }

    /** displayImage, the app's listener adapted to UIL's */
    public void a(String uri, ImageView view, d_2 options, final a_2 l) {
        ImageLoader.getInstance().displayImage(uri, view, options.real, l == null ? null : new ImageLoadingListener() {
            public void onLoadingStarted(String u, View v) { l.a(u, v); }
            public void onLoadingFailed(String u, View v, FailReason r) { l.a(u, v, new com.nostra13.universalimageloader.b.a.b(r)); }
            public void onLoadingComplete(String u, View v, Bitmap bmp) { l.a(u, v, bmp); }
            public void onLoadingCancelled(String u, View v) { l.b(u, v); }
        });
    }
}
