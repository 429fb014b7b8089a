/*
 * Sends one feedback entry to an external feedback endpoint. The text is wrapped in a JSON body
 * with status "open" and contact "AndroidLog". That body is written over a POST HttpURLConnection
 * with 20-second connect and read timeouts and application id and key headers. The response code
 * is read but not acted on, and failures are only printed.
 */
package com.garrofen.mocha.net;

import com.garrofen.mocha.R;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackUploader implements Runnable {
    final String content;

    FeedbackUploader(String content) {
        this.content = content;
    }

    @Override
    public final void run() {
        HttpURLConnection httpURLConnection = null;
        String content = this.content;
        JSONObject json = new JSONObject();
        String body;
        try {
            json.put("status", "open");
            json.put("content", content);
            json.put("contact", "AndroidLog");
            body = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure leaves body null, and the whole network request is skipped.
            body = null;
        }
        if (body != null) {
            try {
                httpURLConnection = (HttpURLConnection) new URL("https://api.leancloud.cn/1.1/feedback").openConnection();
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(20000);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Connection", "close");
                if (MochaApi.context != null) {
                    MochaApi.context.getString(R.string.version);
                }
                httpURLConnection.setRequestProperty("Charset", "gbk");
                httpURLConnection.setRequestProperty("X-AVOSCloud-Application-Id", "YOUR_LEANCLOUD_APP_ID");
                httpURLConnection.setRequestProperty("X-AVOSCloud-Application-Key", "YOUR_LEANCLOUD_APP_KEY");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                // All request properties must be set before this call, because they can no longer
                // be changed once the connection is open.
                httpURLConnection.connect();
                if (body != null) {
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    dataOutputStream.write(body.getBytes("UTF-8"));
                    dataOutputStream.flush();
                    dataOutputStream.close();
                }
                // Reading the response code waits for the server to answer before the finally
                // block disconnects.
                new StringBuilder(" Response code = ").append(httpURLConnection.getResponseCode());
            } catch (IOException e2) {
                new StringBuilder().append(e2.getMessage());
                e2.printStackTrace();
            } finally {
                // Runs after both success and IOException, so the connection is always released
                // once it was opened.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
    }
}
