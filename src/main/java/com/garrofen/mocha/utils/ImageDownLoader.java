/*
 * Loads images as Drawables and answers through a listener. On a memory or disk hit,
 * loadImageWithDensity answers at once on the calling thread. On a miss it downloads on a new
 * thread, writes the cache file, decodes it and posts the result to a Handler, so the listener
 * runs on the calling thread. downloadToCache only fills the disk tier, via a temp file renamed on
 * success. The static cache map is shared by all callers and is touched only while synchronized on
 * it.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.garrofen.mocha.web.WebServiceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Looks an image up first in the memory map, which keeps the 32 images used last, then in a disk
 * file named by the url's hashCode, then on the network.
 */
public class ImageDownLoader {
	public static interface ImageDownLoadedListener {
		public void downloaded(Drawable image);
	}

	/**
	 * With access order true, each get moves an entry to the end, so the eldest entry removed
	 * after a put is the least recently used.
	 */
	private static HashMap<String, Drawable> cache = new LinkedHashMap<String, Drawable>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Drawable> eldest) {
			return size() > 32;
		}
	};

	public static void loadImage(final String url, final Context context,
			final ImageDownLoadedListener listener) {

		// 480 is the density the stored images are decoded from; on a 240 dpi screen, a 400 px
		// wide file decodes 200 px wide.
		loadImageWithDensity(url, context, listener, 480);
	}

	public static void loadSmallImage(final String url, final Context context,
			final ImageDownLoadedListener listener) {

		loadImageWithDensity(url, context, listener, 320);
	}

	public static void loadImageWithDensity(final String url,
			final Context context, final ImageDownLoadedListener listener,
			final int density) {
		// Built on the calling thread, so that thread needs a Looper; messages sent from the
		// download thread are handled back here.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (listener != null) {
					// An empty message (null obj) tells the listener that loading failed.
					listener.downloaded(msg.obj == null ? null
							: (Drawable) msg.obj);
				}

			}

		};

		Drawable image;
		synchronized (cache) {
			// Read under the map's lock because download threads write the same map.
			image = cache.get(url);
		}

		if (image != null) {
			if (listener != null) {
				listener.downloaded(image);
			}
		} else {
			// The disk read and bitmap decode run on the calling thread.
			Drawable diskCacheImage = loadDiskBitmap(url, context, density);
			if (diskCacheImage != null) {
				synchronized (cache) {
					cache.put(url, diskCacheImage);
				}
				if (listener != null) {
					listener.downloaded(diskCacheImage);
				}
			} else {
				new Thread(new Runnable() {

					@Override
					public void run() {

						// TextUtils.isEmpty also covers null; the listener still gets a null
						// result, but asynchronously through the handler.
						if (TextUtils.isEmpty(url)) {
							if (listener != null) {
								Message message = new Message();
								handler.sendMessage(message);
							}
							return;
						}

						// The file name matches what loadDiskBitmap looks up, so the decode below
						// finds the new file.
						File cacheFile = new File(getImageCacheDir(context),
								"" + url.hashCode());

						try {
							URL downUrl = new URL(url);
							URLConnection connection = downUrl.openConnection();
							// Written in place under its final name, unlike downloadToCache's temp
							// file.
							cacheFile.createNewFile();
							FileOutputStream fos = new FileOutputStream(
									cacheFile);
							try {
								InputStream is = connection.getInputStream();
								try {
									copyStream(is, fos);
								} finally {
									is.close();
								}
								fos.flush();
							} finally {
								fos.close();
							}
							// Decoded back from disk so the same density scaling applies; if
							// decoding fails, image is null and the listener gets null.
							Drawable image = loadDiskBitmap(url, context,
									density);
							synchronized (cache) {
								cache.put(url, image);
							}

							if (listener != null) {
								Message message = new Message();
								message.obj = image;
								handler.sendMessage(message);
							}

						} catch (IOException e) {
							e.printStackTrace();
							// Removes the partly written file so a later disk lookup does not read
							// truncated data.
							cacheFile.delete();

							if (listener != null) {
								Message message = new Message();
								handler.sendMessage(message);
							}

						} catch (NumberFormatException ne) {
							// In this branch the crash is reported and the listener receives no
							// message.
							WebServiceHelper
									.reportCrash("ImageDownloader failed url = "
											+ url);
						}
					}
				}).start();
			}
		}
	}

	/**
	 * With inDensity set to density and inTargetDensity to the screen dpi, decoding scales the
	 * bitmap by screen dpi divided by density.
	 */
	private static BitmapFactory.Options createDecodeOptions(Context context, int density) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// For normal screen, the density of the phone should be adjusted.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		options.inScreenDensity = metrics.densityDpi;
		options.inTargetDensity = metrics.densityDpi;
		options.inDensity = density;

		return options;
	}

	/**
	 * Does nothing for an empty url or when the cache file already exists. The download uses a
	 * resized url, but the file is named from the original url so later lookups by that url find
	 * it. On success it sends what 3 with the url as obj.
	 */
	public static void downloadToCache(final String url, final Handler handler,
			final Context context) {
		if (TextUtils.isEmpty(url)) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean isSuccess = false;
				File cacheFile = new File(getImageCacheDir(context) + "/"
						+ url.hashCode());
				if (!cacheFile.exists()) {
					File tempFile = new File(cacheFile.getAbsolutePath()
							+ ".temp");
					String modifiedUrl = ImageUrlUtils.resizeImageUrl(url, 1024);

					try {
						URL downUrl = new URL(modifiedUrl);
						URLConnection connection = downUrl.openConnection();
						OutputStream output = new FileOutputStream(tempFile);
						try {
							InputStream input = connection.getInputStream();
							try {
								copyStream(input, output);
							} finally {
								input.close();
							}
						} finally {
							output.close();
						}
						synchronized (this) {
							tempFile.renameTo(cacheFile);
						}
						isSuccess = true;

						if (handler != null) {
							Message message = handler.obtainMessage(3, url);
							handler.sendMessage(message);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (NumberFormatException ne) {
						ne.printStackTrace();
					} finally {
						// On any failure both the cache file and the temp file are removed.
						if (!isSuccess) {
							cacheFile.delete();
							tempFile.delete();
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Returns null for a null path, a missing file or a file BitmapFactory cannot decode.
	 */
	public static Drawable loadDiskBitmap(String path, Context context,
			int density) {
		Drawable drawable = null;

		if (path != null) {
			File cacheFile = new File(getImageCacheDir(context),
					String.valueOf(path.hashCode()));
			if (cacheFile.exists()) {
				Bitmap b = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(),
						createDecodeOptions(context, density));
				if (b != null) {
					drawable = new BitmapDrawable(context.getResources(), b);
				}
			}
		}

		return drawable;
	}

	public static void copyStream(InputStream is, OutputStream os)
			throws IOException {
		byte buffer[] = new byte[81960];
		int readedBytes = is.read(buffer, 0, buffer.length);
		// Stops at the first read returning 0 or -1; the stream is not closed here.
		while (readedBytes > 0) {
			os.write(buffer, 0, readedBytes);
			readedBytes = is.read(buffer, 0, buffer.length);
		}
	}

	/**
	 * Unlike loadDiskBitmap, decodes without the density options, so no scaling toward the screen
	 * density is set up.
	 */
	public static Drawable loadDiskDrawable(String path, Context context) {
		Drawable drawable = null;
		if (path != null) {
			File cacheFile = new File(getImageCacheDir(context),
					String.valueOf(path.hashCode()));
			if (cacheFile.exists()) {
				drawable = Drawable.createFromPath(cacheFile.getAbsolutePath());
			}
		}
		return drawable;
	}

	/**
	 * Check how to access external SD card
	 */

	public static String getImageCacheDir(Context context) {
		// Uses external cache when storage is mounted or not removable, and falls back to internal
		// cache if getExternalCacheDir returns null.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			File dir = context.getExternalCacheDir();
			if (dir != null)
				return dir.getPath();
		}
		return context.getCacheDir().getPath();
	}
}
