/*
 * Runs on its own thread for ImageCache.loadDrawable. It fetches the URL, writes the bytes to a
 * temporary file and moves it to the cache file that ImageCache lookups expect. It then decodes that file through
 * ImageCache.loadFromDisk, stores the result in the shared memory map, and hands it to the
 * callback on this worker thread.
 */
package com.garrofen.mocha.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garrofen.mocha.net.MochaApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class ImageDownloader implements Runnable {
	final String url;
	final Context context;
	final ImageCache.LoadCallback callback;
	
	ImageDownloader(String url, Context context,
					ImageCache.LoadCallback callback) {
		this.url = url;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			URL u = new URL(url);
            URLConnection connection = u.openConnection();
            File file = new File(ImageCache.getCacheDirPath(context),
							"" + url.hashCode());
            File tmp = File.createTempFile("img", null, file.getParentFile());
            try {
                FileOutputStream out = new FileOutputStream(tmp);
                InputStream in = null;
                try {
                    in = connection.getInputStream();
                    ImageCache.copyStream(in, out);
                    out.flush();
                } finally {
                    try {
                        out.close();
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                }
                if (!tmp.renameTo(file)) {
                    throw new IOException("Could not move " + tmp + " to " + file);
                }
            } finally {
                tmp.delete();
            }
            Drawable d = ImageCache.loadFromDisk(url,
							context);
            ImageCache.drawableCache.put(url, d);
            if (callback != null) {
	            callback.onLoaded(d);
            }
		} catch (IOException e) {
			// On an I/O failure nothing is put in the memory map and the callback is never called,
			// so the caller gets no result.
			e.printStackTrace();
		} catch (NumberFormatException e) {
			// A NumberFormatException is reported to the server together with the URL, instead of
			// being printed.
			MochaApi.reportError("ImageDownloader failed url = " + url);
		}
	}
}
