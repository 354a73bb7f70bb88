// Stand-in for the fade-in displayer under its short name; hands on to UIL's FadeInBitmapDisplayer.animate.
package com.nostra13.universalimageloader.b.c;

import android.widget.ImageView;

public final class b {
    public static void a(ImageView view, int durationMillis) {
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
