package com.selvatix.video.minecraft.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.ImageView;

import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.vainglory.R;
import com.nostra13.universalimageloader.b.a.e;
import com.nostra13.universalimageloader.b.c.c;
import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f.a_2;
import com.nostra13.universalimageloader.b.f_2;
import com.nostra13.universalimageloader.b.g_2;
import com.nostra13.universalimageloader.b.h;
import com.nostra13.universalimageloader.b.j;

import java.io.File;

public class ImageLoaderHelper {
	private static g_2 loader;
	public static a_2 listener = new FadeInImageListener();
	
	public static void initLoader(Context context) {
		loader = g_2.a();
		loader.a(buildLoaderConfig(context));
	}

	public static d_2 getDefaultOptions() {
		d_2 options = new f_2().a(R.drawable.icon_def_bg).b(R.drawable.icon_def_bg)
				.c(R.drawable.icon_def_bg).a(true).b(true).c(true).a(e.EXACTLY).a();
		// RGB_565 halves bitmap memory compared with ARGB_8888 but drops alpha.
		options.k().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	/**
	 * 用于处理图标
	 */
	public static d_2 getRoundOptions(int corners) {
		d_2 options = new f_2().a(R.drawable.teather_icon_small)
				.b(R.drawable.teather_icon_small).c(R.drawable.teather_icon_small).a(true)
				.b(true).c(true).a(e.EXACTLY).a(new c(corners)).a();
		options.k().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static d_2 getNoImageOptions() {
		// Null drawables show nothing while loading, for empty URLs or on failure.
		d_2 options = new f_2().a((Drawable) null).b(null).c(null).a(true).b(true)
				.c(true).a(e.EXACTLY).a();
		options.k().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	/**
	 * 获取大图标Options
	 */
	public static d_2 getBigIconOptions(int corners) {
		d_2 options = new f_2().a(R.drawable.teather_icon_big).b(R.drawable.teather_icon_big)
				.c(R.drawable.teather_icon_big).a(true).b(true).c(true).a(e.EXACTLY)
				.a(new c(corners)).a();
		options.k().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	/**
	 * 获取中等大小图标Options
	 */
	public static d_2 getMiddleIconOptions(int corners) {
		d_2 options = new f_2().a(R.drawable.teather_icon_middle)
				.b(R.drawable.teather_icon_middle).c(R.drawable.teather_icon_middle).a(true)
				.b(true).c(true).a(e.EXACTLY).a(new c(corners)).a();
		options.k().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static d_2 getIconDefaultOptions() {
		d_2 options = new f_2().a(R.drawable.icon_def_bg).b(R.drawable.icon_def_bg)
				.c(R.drawable.icon_def_bg).a(true).b(true).c(true).a(e.EXACTLY).a();
		options.k().inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static h buildLoaderConfig(Context context) {
		int memCacheSizePercentage;
		// This is always true on any supported SDK, so the 8 MB branch is never taken.
		if (Build.VERSION.SDK_INT >= 5) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Half of the per-app memory class, in MB, is converted to bytes. For example, 128
			// gives 64 MB. Despite its name, memCacheSizePercentage holds a byte count.
			int memCache = (am.getMemoryClass()) / 2;
			memCacheSizePercentage = memCache * 1024 * 1024;
		} else {
			memCacheSizePercentage = 8 * 1024 * 1024;
		}
		Log.d("memory", Formatter.formatFileSize(context, memCacheSizePercentage));

		d_2 options = d_2.t();
		options.k().inPreferredConfig = Bitmap.Config.RGB_565;
		
		int heightPixels = DeviceInfo.getScreenHeight(context);
		int widthPixels = DeviceInfo.getScreenWidth(context);
		
		 return new j(context).a(heightPixels, widthPixels, null)
		 // 设置最大内存大小为手机分配给app最大内存的1/2
		.a(heightPixels, widthPixels).a(5)
		.b(3)
		.a().a(new com.nostra13.universalimageloader.a.b.a.b(memCacheSizePercentage)) // 设置图片缓存及大小
		.c(memCacheSizePercentage).d(13)
		.a(new com.nostra13.universalimageloader.a.a.a.b(new File(DownloadDirManager.getInstance().resolveDir("/cache/img"))))
		// 设置缓存文件路径
				.e(200 * 1024 * 1024) // 缓存文件200M
				.f(500)
				.a(new com.nostra13.universalimageloader.b.b.f(false))
				.a(new com.nostra13.universalimageloader.a.a.b.b())
				.a(new com.nostra13.universalimageloader.b.d.a_2(context, 5000, 30000)) // connectTimeout (5 s),
				// readTimeout (30 s)
				.a(options).b().a(com.nostra13.universalimageloader.b.a.h.LIFO).c();

	}

	public static void displayImage(ImageView imgView, String url) {
		displayImage(url, imgView, null);
	}
	
	/**
	 * Always uses the shared fade-in listener.
	 */
	public static void displayImage(String url, ImageView imgView, d_2 options) {
		if(options == null) {
			loader.a(url, imgView, getDefaultOptions(), listener);
		} else {
			loader.a(url, imgView, options, listener);
		}
	}
	
	/**
	 * A null options or listener falls back to the defaults.
	 */
	public static void displayImage(String url, ImageView imgView, d_2 options, a_2 listener) {
		if (options == null) {
			loader.a(url, imgView, getDefaultOptions(), listener == null ? ImageLoaderHelper.listener
					: listener);
		} else {
			loader.a(url, imgView, options, listener == null ? ImageLoaderHelper.listener : listener);
		}
	}
	
}
