/*
 * Downloads one URL into a file on an AsyncTask background thread and reports the outcome on the
 * main thread. download returns either the written File or an Exception as one Object, and
 * onPostExecute picks the callback method from that object's type.
 */
package com.alibaba.cchannel.core.support;

import android.os.AsyncTask;

import com.alibaba.cchannel.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

final class DownloadTask extends AsyncTask<String, Integer, Object> {
    final File file;
    final HttpConnectionManager.DownloadCallback callback;

    DownloadTask(File file, HttpConnectionManager.DownloadCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    /**
     * params[0] is the URL. An HTTP error status surfaces as an IOException from getInputStream
     * and is returned as the result rather than thrown.
     */
    private Object download(String... params) {
        Object result;
        try {
            String url = params[0];
            HttpURLConnection urlConnection = HttpConnectionManager.openConnection(url, null, null);
            if(urlConnection == null) {
                result = new Exception(url + " is not found");
            } else {
                StreamUtils.copy(urlConnection.getInputStream(), new FileOutputStream(this.file));
                result = this.file;
            }
        } catch (IOException e) {
            result = e;
        }

        return result;
    }

    @Override
    protected final Object doInBackground(String... params) {
        return this.download(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A null callback drops the outcome without any report.
        if(result != null && this.callback != null) {
            if(result instanceof File) {
                this.callback.onSuccess();
            } else if(result instanceof Exception) {
                this.callback.onFailure((Exception)result);
            }
        }

    }
}
