// Stand-in for the image scale type under its short name; maps to UIL's ImageScaleType.
package com.nostra13.universalimageloader.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
    EXACTLY(ImageScaleType.EXACTLY);

    public final ImageScaleType real;

    e(ImageScaleType real) {
        this.real = real;
    }
}
