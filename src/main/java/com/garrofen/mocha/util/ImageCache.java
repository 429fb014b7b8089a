/*
 * Caches downloaded images by URL in two tiers: an in-memory map, and files in the app's cache
 * directory named by the decimal hashCode of the URL. loadDrawable checks memory, then disk, and
 * otherwise starts an ImageDownloader thread that writes the file and fills the map. downloadAsync
 * and preload use CacheDownloadTask, which only fills the disk. All three classes rely on
 * getCacheDirPath and the same file naming, so a file written by one is found by another.
 */
package com.garrofen.mocha.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public final class ImageCache {
	/**
	 * Keyed by the full URL. loadDrawable fills it on the caller's thread and ImageDownloader
	 * fills it on its worker thread; nothing here ever removes an entry.
	 */
	static HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>() {
		@Override
		public synchronized Drawable get(Object key) {
			return super.get(key);
		}

		@Override
		public synchronized Drawable put(String key, Drawable value) {
			return super.put(key, value);
		}

		@Override
		public synchronized boolean containsKey(Object key) {
			return super.containsKey(key);
		}

		@Override
		public synchronized Drawable remove(Object key) {
			return super.remove(key);
		}
	};

	public interface LoadCallback {
		void onLoaded(Drawable drawable);
	}

	public static Drawable loadFromDisk(String imageUrl, Context context) {
		Drawable drawable = null;
		if (imageUrl != null) {
			File file = new File(getCacheDirPath(context),
							String.valueOf(imageUrl.hashCode()));
			if (file.exists()) {
				String path = file.getAbsolutePath();
				BitmapFactory.Options opt = new BitmapFactory.Options();
				DisplayMetrics metrics = context.getResources()
								.getDisplayMetrics();
				// Declaring the file's density as 320 makes BitmapFactory scale the result to the
				// screen: on a 480 dpi device, a file 100 pixels wide decodes 150 pixels wide.
				opt.inScreenDensity = metrics.densityDpi;
				opt.inTargetDensity = metrics.densityDpi;
				opt.inDensity = 320;
				Bitmap bm = BitmapFactory.decodeFile(path, opt);
				drawable = new BitmapDrawable(context.getResources(), bm);
			}
		}
		return drawable;
	}

	public static String getCacheDirPath(Context context) {
		String cachePath;
		// Precedence groups this as (not mounted and removable) or (no external cache dir). So the
		// internal cache is used when removable storage is absent or getExternalCacheDir returns
		// null; otherwise the external cache is used.
		if (!Environment.MEDIA_MOUNTED
						.equals(Environment.getExternalStorageState())
						&& Environment.isExternalStorageRemovable()
						|| context.getExternalCacheDir() == null) {
			cachePath = context.getCacheDir().getPath();
		} else {
			cachePath = context.getExternalCacheDir().getPath();
		}
		return cachePath;
	}

	/**
	 * Copies in 81960-byte chunks until read returns 0 or -1. Neither stream is closed here, so
	 * the caller owns both.
	 */
	public static void copyStream(InputStream inputStream,
					OutputStream outputStream) throws IOException {
		byte[] data = new byte[8196 * 10];
		int count = 0;
		while ((count = inputStream.read(data, 0, 8196 * 10)) > 0) {
			outputStream.write(data, 0, count);
		}
	}

	/**
	 * The callback runs synchronously on this thread when the image is in memory or on disk. When
	 * it has to be fetched, the callback runs later on the new download thread.
	 */
	public static void loadDrawable(String imageUrl, Context context,
					LoadCallback callback) {
		Drawable d = drawableCache.get(imageUrl);
		if (d != null) {
			callback.onLoaded(d);
		} else {
			d = loadFromDisk(imageUrl, context);
			if (d != null) {
				drawableCache.put(imageUrl, d);
				callback.onLoaded(d);
			} else {
				Thread t = new Thread(new ImageDownloader(
								imageUrl, context, callback));
				t.start();
			}
		}
	}

	public static void downloadAsync(String imageUrl, Handler handler,
					Context context) {
		Thread t = new Thread(new CacheDownloadTask(
						context, imageUrl, handler));
		t.start();
	}

	/**
	 * A null handler means CacheDownloadTask sends no completion message.
	 */
	public static void preload(String imageUrl, Context context) {
		downloadAsync(imageUrl, null, context);
	}

	/**
	 * Unlike loadFromDisk, this decodes without density options and does not touch the memory map.
	 */
	public static Drawable getCachedDrawable(String imageUrl, Context context) {
		Drawable drawable = null;
		if (imageUrl != null) {
			File file = new File(getCacheDirPath(context),
							String.valueOf(imageUrl.hashCode()));
			if (file.exists()) {
				drawable = Drawable.createFromPath(file.getAbsolutePath());
			}
		}
		return drawable;
	}
}
