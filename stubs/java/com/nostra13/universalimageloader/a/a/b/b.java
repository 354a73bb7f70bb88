// Stand-in for the cache file-name generator under its short name; is UIL's Md5FileNameGenerator.
package com.nostra13.universalimageloader.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class b extends Md5FileNameGenerator {
}
