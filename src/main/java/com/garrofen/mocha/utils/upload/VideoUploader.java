/*
 * Uploads one video file in two asynchronous steps. upload asks ApiManager for a Qiniu token; on
 * success, put sends the file through the shared UploadManager. Progress, cancellation and
 * completion all report to one UploadVideoCallback. cancel stops the transfer through the
 * cancellation signal and silences every later callback, and the next upload call clears the
 * cancelled state.
 */
package com.garrofen.mocha.utils.upload;

import android.content.Context;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.QiNiuToken;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.web.ApiManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

/**
 * 视频上传到七牛: fetches a video upload token from the server, then sends the file under the key
 * "qn/video/<uid>/<nanoTime>.<ext>" and reports the stored key as the video's address.
 */
public class VideoUploader {

    public interface UploadVideoCallback {
        void onProgress(double progress);

        void onSuccess(String url);

        void onFailed();
    }

    private final Context context;
    private final UploadManager uploadManager = new UploadManager();
    /**
     * Volatile because cancel sets it while the token and upload callbacks, which may run on other
     * threads, read it.
     */
    private volatile boolean cancelled = false;

    public VideoUploader(Context context) {
        this.context = context;
    }

    public void upload(final String filePath, final UploadVideoCallback callback) {
        // Each upload clears an earlier cancel; uploads running at the same time on one instance
        // share this flag.
        cancelled = false;
        ApiManager.getInstance(context).getUploadVideoToken(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {
            }

            @Override
            public void onTaskSuccess(Object data) {
                QiNiuToken token = (QiNiuToken) data;
                // A missing token object or token string counts as failure.
                if (token == null || token.token == null) {
                    LogUtils2.error("VideoUploader", "获取上传token失败");
                    fail(callback);
                } else {
                    put(filePath, token.token, callback);
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {
                fail(callback);
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }

    private void fail(UploadVideoCallback callback) {
        // After cancel, or when the callback is null, the failure is reported to no one.
        if (!cancelled && callback != null) {
            callback.onFailed();
        }
    }

    private void put(String filePath, String token, final UploadVideoCallback callback) {
        File file = new File(filePath.replace("file://", ""));
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (!cancelled && callback != null) {
                    callback.onProgress(percent);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // The UploadManager checks this signal and aborts the transfer once cancel has
                // been called.
                return cancelled;
            }
        });
        uploadManager.put(file, buildKey(file), token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (cancelled || callback == null) {
                    return;
                }
                // Only HTTP 200 counts as success. The reported address is the key from the
                // response JSON, or the key that was sent when there is no response.
                if (info != null && info.statusCode == 200) {
                    callback.onSuccess(response != null ? response.optString("key", key) : key);
                } else {
                    LogUtils2.error("VideoUploader", "上传视频失败 " + info);
                    callback.onFailed();
                }
            }
        }, options);
    }

    private String buildKey(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is whatever follows the last dot, or mp4 when there is no dot. With uid
        // 42, clip.mov gives qn/video/42/<nanoTime>.mov and clip gives qn/video/42/<nanoTime>.mp4,
        // since File.separator is / on Android.
        String ext = dot >= 0 ? name.substring(dot + 1) : "mp4";
        return "qn" + File.separator + "video" + File.separator + PreferenceStore.getInstance(context).getUid()
                + File.separator + System.nanoTime() + "." + ext;
    }
}
