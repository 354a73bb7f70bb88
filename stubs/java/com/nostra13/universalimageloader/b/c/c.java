// Stand-in for the rounded-corner displayer under its short name; is UIL's RoundedBitmapDisplayer.
package com.nostra13.universalimageloader.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {
    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
