/*
 * Opens HTTP connections with query parameters appended, follows 3xx redirects itself, and reads
 * response bodies as text. openConnection delegates to the redirect loop, readContent consumes a
 * connection it returns, and downloadResource hands the same opening logic to DownloadTask for
 * asynchronous file downloads.
 */
package com.alibaba.cchannel.core.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpConnectionManager {
    private static HttpURLConnection connectFollowingRedirects(String url, Map<String, String> params, String method) throws IOException {
        while(true) {
            StringBuilder builder = new StringBuilder(url.indexOf('?') != -1?"&":"?");
            if (params != null) {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    builder.append((String)entry.getKey() + "=" + URLEncoder.encode((String)entry.getValue(), "utf-8") + "&");
                }
            }

            URL requestUrl = new URL(url + builder.toString());
            HttpURLConnection connection = (HttpURLConnection)requestUrl.openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod(method == null?"GET":method);
            connection.setReadTimeout(6000);
            connection.setConnectTimeout(6000);
            connection.connect();
            int responseCode;
            try {
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                // retry once when reading the status fails
                responseCode = connection.getResponseCode();
            }

            if(responseCode == 200) {
                return connection;
            }

            // Any status other than 200 or 3xx, errors included, is returned so the caller can
            // inspect the code.
            if(responseCode / 100 != 3) {
                return connection;
            }

            // On a redirect the Location header becomes the next url, and the same params are
            // appended to it again on the next pass.
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            url = location;
        }
    }

    /**
     * Returns at once and reports through callback; AsyncTask expects execute to be called on the
     * main thread.
     */
    public static void downloadResource(String url, File saveFile, DownloadCallback callback) {
        (new DownloadTask(saveFile, callback)).execute(new String[]{url});
    }

    public static HttpURLConnection openConnection(String urlStr, Map<String, String> params, String method) throws IOException {
        return connectFollowingRedirects(urlStr, params, method);
    }

    /**
     * Returns null unless the status is 200; otherwise joins the lines with newlines and trims, so
     * surrounding whitespace is lost. Decodes with the platform default charset and closes the
     * reader in every case.
     */
    public static String readContent(HttpURLConnection connection) throws IOException {
        String content = null;
        if(connection != null && connection.getResponseCode() == 200) {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            try {
                String line;
                while((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                content = builder.toString().trim();
            } finally {
                reader.close();
            }
        }

        return content;
    }

    /**
     * onSuccess carries no argument; the downloaded file is the one given to downloadResource.
     */
    public interface DownloadCallback {
        void onFailure(Exception e);
        void onSuccess();
    }
}
