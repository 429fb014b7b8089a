/*
 * Downloads an image into the ImageCache disk cache without decoding it, for
 * ImageCache.downloadAsync and preload. Bytes go to a ".temp" file that is renamed to the final
 * hash-named file only after the copy completes, so a lookup that checks for the final file never
 * finds a partial one. On success, an optional Handler gets a message.
 */
package com.garrofen.mocha.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class CacheDownloadTask implements Runnable {
	final Context context;
	final String url;
	final Handler handler;
	
	CacheDownloadTask(Context context, String url, Handler handler) {
		this.context = context;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final void run() {
		boolean succ = false;
		File f = new File(ImageCache.getCacheDirPath(context) + "/" + url.hashCode());
		File tempFile = new File(f.getAbsolutePath() + ".temp");
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		// Only URLs containing this host get the suffix. The cache file name and the message still
		// use the original url, so lookups by the unmodified URL find the file.
		if (url.contains("upaiyun.com")) {
			sb.append("!w1024");
		}
		try {
			URL u = new URL(sb.toString());
			URLConnection c = u.openConnection();
			InputStream in = c.getInputStream();
			try {
				FileOutputStream out = new FileOutputStream(tempFile);
				try {
					ImageCache.copyStream(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			synchronized (this) {
				tempFile.renameTo(f);
			}
			succ = true;
			if (handler != null) {
				// Receivers see what = 3 and obj set to the original url, delivered on the
				// Handler's own thread.
				Message msg = handler.obtainMessage();// set the message
				msg.what = 3;
				msg.obj = url;
				handler.sendMessage(msg);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// drop partial downloads
			if (!succ) {
				// Deleting f as well means a failed refresh also erases any earlier cached copy
				// under the same name.
				f.delete();
				tempFile.delete();
			}
		}
	}
}
