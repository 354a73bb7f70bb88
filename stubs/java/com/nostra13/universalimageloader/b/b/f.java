// Stand-in for the image decoder under its short name; is UIL's BaseImageDecoder.
package com.nostra13.universalimageloader.b.b;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public class f extends BaseImageDecoder {
    public f(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
