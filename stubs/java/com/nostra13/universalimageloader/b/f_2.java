// Stand-in for the display options builder under its short name; hands on to DisplayImageOptions.Builder.
package com.nostra13.universalimageloader.b;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.b.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class f_2 {
    private final DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();

    /** showImageOnLoading */
    public f_2 a(int resId) { b.showImageOnLoading(resId); return this; }
    public f_2 a(Drawable d) { b.showImageOnLoading(d); return this; }
    /** showImageForEmptyUri */
    public f_2 b(int resId) { b.showImageForEmptyUri(resId); return this; }
    public f_2 b(Drawable d) { b.showImageForEmptyUri(d); return this; }
    /** showImageOnFail */
    public f_2 c(int resId) { b.showImageOnFail(resId); return this; }
    public f_2 c(Drawable d) { b.showImageOnFail(d); return this; }
    /** resetViewBeforeLoading */
    public f_2 a(boolean on) { b.resetViewBeforeLoading(on); return this; }
    /** cacheInMemory */
    public f_2 b(boolean on) { b.cacheInMemory(on); return this; }
    /** cacheOnDisk */
    public f_2 c(boolean on) { b.cacheOnDisk(on); return this; }
    /** imageScaleType */
    public f_2 a(e type) { b.imageScaleType(type.real); return this; }
    /** displayer */
    public f_2 a(BitmapDisplayer displayer) { b.displayer(displayer); return this; }
    /** build */
    public d_2 a() { return new d_2(b.build()); }
}
