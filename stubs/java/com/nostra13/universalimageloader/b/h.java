// Stand-in for the loader configuration under its short name; wraps UIL's ImageLoaderConfiguration.
package com.nostra13.universalimageloader.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
    final ImageLoaderConfiguration real;

    h(ImageLoaderConfiguration real) {
        this.real = real;
    }
}
