// Stand-in for the configuration builder under its short name; hands on to ImageLoaderConfiguration.Builder.
package com.nostra13.universalimageloader.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class j {
    private final ImageLoaderConfiguration.Builder b;

    public j(Context context) {
        b = new ImageLoaderConfiguration.Builder(context);
    }

    /** diskCacheExtraOptions */
    public j a(int maxWidth, int maxHeight, BitmapProcessor processor) { b.diskCacheExtraOptions(maxWidth, maxHeight, processor); return this; }
    /** memoryCacheExtraOptions */
    public j a(int maxWidth, int maxHeight) { b.memoryCacheExtraOptions(maxWidth, maxHeight); return this; }
    /** threadPoolSize */
    public j a(int size) { b.threadPoolSize(size); return this; }
    /** threadPriority */
    public j b(int priority) { b.threadPriority(priority); return this; }
    /** denyCacheImageMultipleSizesInMemory */
    public j a() { b.denyCacheImageMultipleSizesInMemory(); return this; }
    /** memoryCache */
    public j a(MemoryCache cache) { b.memoryCache(cache); return this; }
    /** memoryCacheSize (bytes) */
    public j c(int bytes) { b.memoryCacheSize(bytes); return this; }
    /** memoryCacheSizePercentage */
    public j d(int percent) { b.memoryCacheSizePercentage(percent); return this; }
    /** diskCache */
    public j a(DiskCache cache) { b.diskCache(cache); return this; }
    /** diskCacheSize (bytes) */
    public j e(int bytes) { b.diskCacheSize(bytes); return this; }
    /** diskCacheFileCount */
    public j f(int count) { b.diskCacheFileCount(count); return this; }
    /** imageDecoder */
    public j a(ImageDecoder decoder) { b.imageDecoder(decoder); return this; }
    /** diskCacheFileNameGenerator */
    public j a(FileNameGenerator generator) { b.diskCacheFileNameGenerator(generator); return this; }
    /** imageDownloader */
    public j a(ImageDownloader downloader) { b.imageDownloader(downloader); return this; }
    /** defaultDisplayImageOptions */
    public j a(d_2 options) { b.defaultDisplayImageOptions(options.real); return this; }
    /** writeDebugLogs */
    public j b() { b.writeDebugLogs(); return this; }
    /** tasksProcessingOrder */
    public j a(com.nostra13.universalimageloader.b.a.h order) { b.tasksProcessingOrder(order.real); return this; }
    /** build */
    public h c() { return new h(b.build()); }
}
