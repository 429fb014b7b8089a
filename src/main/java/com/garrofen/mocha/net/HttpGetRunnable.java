/*
 * Sends one GET request to a given URL and ignores what comes back. A null URL does nothing.
 */
package com.garrofen.mocha.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpGetRunnable implements Runnable {
	final String url;

	HttpGetRunnable(String url) {
        this.url = url;
	}
	
	@Override
	public final void run() {
		if (this.url == null) {
			return;
		}
		HttpURLConnection httpURLConnection = null;
		try {
			httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
			httpURLConnection.setRequestMethod("GET");
			// Reading the response code is what actually sends the request and waits for the
			// reply. The code itself is discarded.
			httpURLConnection.getResponseCode();
		} catch (IOException e) {
			new StringBuilder("IOException = ").append(e.getMessage());
		} finally {
            // Runs whether the request succeeded or threw, so the connection is released in both
            // cases.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
	}

}
