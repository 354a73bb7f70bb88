// Stand-in for the image loading listener under its short name; g_2 adapts it to UIL's ImageLoadingListener.
package com.nostra13.universalimageloader.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    /** started */
    void a(String imageUri, View view);

    /** failed */
    void a(String imageUri, View view, com.nostra13.universalimageloader.b.a.b failReason);

    /** complete */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** cancelled */
    void b(String imageUri, View view);
}
