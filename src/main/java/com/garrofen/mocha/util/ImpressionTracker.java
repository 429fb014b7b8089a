/*
 * Fires ad tracking URLs from a background AsyncTask after filling in placeholders. __OS__ becomes
 * 0, __ANDROIDID__ becomes the CommonUtils2.md5 result for the device's Android ID, and __IP__
 * becomes the given client IP. The request reads only the response code. Errors are printed and
 * dropped, and nothing is reported back to the caller.
 */
package com.garrofen.mocha.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helper for pinging ad tracking URLs.
 */
public final class ImpressionTracker
{
	/**
	 * Send a "ping" to a URL within an AsyncTask.
	 */
	private static final class HttpPingTask extends AsyncTask<Object, Void, Object>
	{
		@Override
		protected Object doInBackground(Object... params)
		{
			String url = (String) params[0];
			HttpURLConnection connection = null;
			try
			{
				// Characters in this set are left as they are, so separators and existing percent
				// escapes survive, while spaces and non-ASCII text get percent-encoded.
				url = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
				connection = (HttpURLConnection)new URL(url).openConnection();
				// That is 5000 ms to connect and 20000 ms to read.
				connection.setConnectTimeout(50 * 100);
				connection.setReadTimeout(200 * 100);
				connection.connect();
				// Reading the response code completes the request.
				connection.getResponseCode();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (connection != null)
				{
					connection.disconnect();
				}
			}

			return null;
		}
	}

	/**
	 * Request a tracking URL on a background thread after filling in its
	 * OS, Android ID and IP placeholders.
	 * 
	 * @param context
	 *            A {@link Context} used to read the Android ID.
	 * @param clientIP
	 *            The value for the __IP__ placeholder.
	 * @param url
	 *            The tracking URL; nothing is sent if it is empty.
	 */
	public static void trackUrl(Context context, String clientIP, String url)
	{
		if (!TextUtils.isEmpty(url))
		{
			url = url.replace("__OS__", "0");
			String androidId = CommonUtils2.md5(Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID));
			url = url.replace("__ANDROIDID__", androidId);
			url = url.replace("__IP__", clientIP);

			HttpPingTask httpPingTask = new HttpPingTask();
			httpPingTask.execute(url);
		}
	}

}
