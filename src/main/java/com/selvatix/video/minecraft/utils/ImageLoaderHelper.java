/*
 * Configures and wraps the shared Universal Image Loader instance; initLoader must run before any
 * displayImage call, because loader stays null until then. Each option factory builds a new
 * DisplayImageOptions, and they differ only in placeholder drawable and optional rounded corners;
 * all of them reset the view, cache in memory and on disk, scale exactly and decode as RGB_565.
 * The displayImage overloads supply default options and the shared fade-in listener when the
 * caller passes null.
 */
package com.selvatix.video.minecraft.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.ImageView;

import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.vainglory.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class ImageLoaderHelper {
	private static ImageLoader loader;
	/**
	 * One listener is shared by every display call that gets no other, so each URI fades in only
	 * once across all of those calls.
	 */
	public static ImageLoadingListener listener = new FadeInImageListener();
	
	public static void initLoader(Context context) {
		loader = ImageLoader.getInstance();
		loader.init(buildLoaderConfig(context));
	}

	public static DisplayImageOptions getDefaultOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_def_bg).showImageForEmptyUri(R.drawable.icon_def_bg)
				.showImageOnFail(R.drawable.icon_def_bg).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops transparency;
		// each factory below sets it the same way.
		options.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	/**
	 * 用于处理图标
	 */
	public static DisplayImageOptions getRoundOptions(int corners) {
		// corners is the radius handed to RoundedBitmapDisplayer; the small icon drawable stands
		// in while loading, for an empty URI and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.teather_icon_small)
				.showImageForEmptyUri(R.drawable.teather_icon_small).showImageOnFail(R.drawable.teather_icon_small).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new RoundedBitmapDisplayer(corners)).build();
		options.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static DisplayImageOptions getNoImageOptions() {
		// With null placeholders no image is set while loading, for an empty URI or on failure;
		// because reset is on, the view is cleared before loading starts.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(null).showImageForEmptyUri(null).showImageOnFail(null).resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
		options.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	/**
	 * 获取大图标Options
	 */
	public static DisplayImageOptions getBigIconOptions(int corners) {
		// Same as getRoundOptions, but with the big icon placeholder.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.teather_icon_big).showImageForEmptyUri(R.drawable.teather_icon_big)
				.showImageOnFail(R.drawable.teather_icon_big).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new RoundedBitmapDisplayer(corners)).build();
		options.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	/**
	 * 获取中等大小图标Options
	 */
	public static DisplayImageOptions getMiddleIconOptions(int corners) {
		// Same as getRoundOptions, but with the middle icon placeholder.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.teather_icon_middle)
				.showImageForEmptyUri(R.drawable.teather_icon_middle).showImageOnFail(R.drawable.teather_icon_middle).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new RoundedBitmapDisplayer(corners)).build();
		options.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static DisplayImageOptions getIconDefaultOptions() {
		// Produces the same settings as getDefaultOptions.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_def_bg).showImageForEmptyUri(R.drawable.icon_def_bg)
				.showImageOnFail(R.drawable.icon_def_bg).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
		options.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static ImageLoaderConfiguration buildLoaderConfig(Context context) {
		int memCacheSize;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			// getMemoryClass needs API 5 (ECLAIR); older systems fall back to a fixed 8 MB.
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Half of the per-app memory class, in MB, is converted to bytes. For example, 128
			// gives 64 MB.
			int memCache = (am.getMemoryClass()) / 2;
			memCacheSize = memCache * 1024 * 1024;
		} else {
			memCacheSize = 8 * 1024 * 1024;
		}
		Log.d("memory", Formatter.formatFileSize(context, memCacheSize));

		// Fallback options for loader calls made without options of their own; the displayImage
		// methods here always supply options.
		DisplayImageOptions options = DisplayImageOptions.createSimple();
		options.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
		
		// The screen dimensions bound the size of images kept in the memory and disk caches.
		int heightPixels = DeviceInfo.getScreenHeight(context);
		int widthPixels = DeviceInfo.getScreenWidth(context);
		
		 // Five download threads run at priority 3, and LIFO order loads the most recently
		 // requested image first. denyCacheImageMultipleSizesInMemory keeps one decoded size per
		 // URI in memory. Disk files live under the download directory's /cache/img and are named
		 // by the MD5 of their URI.
		 return new ImageLoaderConfiguration.Builder(context).diskCacheExtraOptions(heightPixels, widthPixels, null)
		 // 设置最大内存大小为手机分配给app最大内存的1/2
		.memoryCacheExtraOptions(heightPixels, widthPixels).threadPoolSize(5)
		.threadPriority(3)
		.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(memCacheSize)) // 设置图片缓存及大小
		.memoryCacheSize(memCacheSize).memoryCacheSizePercentage(13)
		.diskCache(new UnlimitedDiskCache(new File(DownloadDirManager.getInstance().resolveDir("/cache/img"))))
		// 设置缓存文件路径
				.diskCacheSize(200 * 1024 * 1024) // 缓存文件200M
				.diskCacheFileCount(500)
				.imageDecoder(new BaseImageDecoder(false))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context, 5000, 30000)) // connectTimeout (5 s),
				// readTimeout (30 s)
				.defaultDisplayImageOptions(options).writeDebugLogs().tasksProcessingOrder(QueueProcessingType.LIFO).build();

	}

	/**
	 * The view comes first here, unlike in the other overloads; default options and the shared
	 * listener are used.
	 */
	public static void displayImage(ImageView imgView, String url) {
		displayImage(url, imgView, null);
	}
	
	/**
	 * Null options build a fresh default set on each call; the shared fade-in listener is always
	 * attached.
	 */
	public static void displayImage(String url, ImageView imgView, DisplayImageOptions options) {
		if(options == null) {
			loader.displayImage(url, imgView, getDefaultOptions(), listener);
		} else {
			loader.displayImage(url, imgView, options, listener);
		}
	}
	
	/**
	 * A null listener is replaced by the shared fade-in listener, so passing null still records
	 * the URI and animates its first load.
	 */
	public static void displayImage(String url, ImageView imgView, DisplayImageOptions options, ImageLoadingListener listener) {
		if (options == null) {
			loader.displayImage(url, imgView, getDefaultOptions(), listener == null ? ImageLoaderHelper.listener
					: listener);
		} else {
			loader.displayImage(url, imgView, options, listener == null ? ImageLoaderHelper.listener : listener);
		}
	}
	
}
