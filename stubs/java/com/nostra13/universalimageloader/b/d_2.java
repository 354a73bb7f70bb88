// Stand-in for the display options under their short name; wraps UIL's DisplayImageOptions.
package com.nostra13.universalimageloader.b;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions real;

    d_2(DisplayImageOptions real) {
        this.real = real;
    }

    /** createSimple */
    public static d_2 t() {
        return new d_2(DisplayImageOptions.createSimple());
    }

    /** getDecodingOptions (the live object the decoder uses) */
    public BitmapFactory.Options k() {
        return real.getDecodingOptions();
    }
}
