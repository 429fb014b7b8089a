/*
 * Downloads ad images in the background into a fixed folder on external storage and finds them
 * later by URL. preloadAd starts an AdDownloadTask, which reads through openUrlStream into a file
 * named after the URL's hash code, and getCachedFile returns that file's path. The shared
 * pendingUrls list marks downloads in progress, and while a URL is listed, preloading skips it and
 * lookups return null.
 */
package com.garrofen.mocha.danpin.video;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdImageCache {

	private static String cacheDir ;
	private static List<String> pendingUrls = new CopyOnWriteArrayList<String>();
	static {
		String sdcardPath = Environment.getExternalStorageDirectory().getPath()
				+ "/";
		cacheDir = sdcardPath + "mochaCache/ad/";
	}

	/**
	 * A URL is skipped only if it is already in pendingUrls, and the background task adds it
	 * there, not this method.
	 */
	public static void preloadAd(String url) {
		for (String pending : pendingUrls) {
			if (url.equals(pending)) {
				return;
			}
		}
		new AdDownloadTask().execute(url);
	}

	/**
	 * 读取已缓存的广告图片
	 * 
	 * @param url
	 * @return 返回null表示无缓存或正在下载
	 */
	public static String getCachedFile(String url) {
		for (String pending : pendingUrls) {
			if (url.equals(pending)) {
				return null;
			}
		}
		// The name is the decimal hash code of the URL string, the same rule AdDownloadTask uses
		// when it writes the file.
		String cacheName = "" + url.hashCode();
		File dir = new File(cacheDir);
		if (dir.exists()) {
			File[] ff = dir.listFiles();
			if (ff == null) {
				return null;
			}

			for (int i = 0; i < ff.length; i++) {
				if (ff[i].getName().equals(cacheName)) {
					return ff[i].getAbsolutePath();
				}
			}
			return null;
		} else {
			return null;
		}
	}

	private static final class AdDownloadTask extends AsyncTask<Object, Void, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			String url = (String) params[0];
			// The URL is listed before the file is created, so getCachedFile never returns a
			// half-written file.
			pendingUrls.add(url);

			File dir = new File(cacheDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File cacheFile = new File(dir, "" + url.hashCode());

			FileOutputStream out = null;
			InputStream in = null;

			// 判断是否下载成功，没成功则删除缓存文件
			try {
				// Any failure, including a null stream from openUrlStream that makes the read
				// throw, goes to the catch, which deletes the partial file.
				out = new FileOutputStream(cacheFile);
				in = openUrlStream(url);

				byte[] buf = new byte[8192];
				int length;
				while (-1 != (length = in.read(buf, 0, buf.length))){
					out.write(buf, 0, length);
				}
				out.flush();
				// 下载成功
				return null;
			} catch (Exception ex) {
				// 删除缓存文件
				cacheFile.delete();
				ex.printStackTrace();

				return null;
			} finally {
				try {
					if (out != null)
						out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (in != null)
						in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The URL is removed in finally, whether the download worked or failed, so it can
				// be looked up or preloaded again.
				pendingUrls.remove(url);
			}

		}
	}
	private static InputStream openUrlStream(String spec) {
		InputStream inputStream = null;
		try {
			// Characters in the second argument stay as they are, so URL separators survive while
			// other characters are percent-encoded.
			String urlutf8 = Uri.encode(spec, "@#&=*+-_.,:!?()/~'%");
			java.net.URL url = new java.net.URL(urlutf8);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(20000);
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			int responseCode = httpConn.getResponseCode();
			int redirects = 0;
			// 重定向时重新打开连接，最多 5 次
			while ((responseCode / 100 == 3) && (redirects < 5)) {
				String location = httpConn.getHeaderField("Location");
				url = new java.net.URL(url, location);
				conn = url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(20000);
				httpConn = (HttpURLConnection) conn;
				responseCode = httpConn.getResponseCode();
				redirects++;
			}
			inputStream = conn.getInputStream();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return inputStream;
	}

}
