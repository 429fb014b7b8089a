/*
 * Uploads a queue of image files to Qiniu one at a time. The list passed in is used as the queue
 * itself: its head is uploaded and removed on success, then the next file starts. If no token is
 * held yet, one is fetched first and the run restarts once it arrives. Progress combines the bytes
 * of finished files with the SDK's percent for the current file. The cancelled flag, set by
 * stopUpload, makes both the SDK's cancellation signal and the completion handler stop the chain.
 */
package com.garrofen.mocha.utils.upload;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.QiNiuToken;
import com.garrofen.mocha.utils.ImageUtil;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.upyun.UpyunModel;
import com.garrofen.mocha.web.ApiManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件到7牛
 */
public class QiniuUploader extends BaseUploader {

    private PreferenceStore configManager;
    private UploadManager uploadManager;

    public QiniuUploader(Context context) {
        super(context);
        uploadManager = new UploadManager();
        configManager = PreferenceStore.getInstance(context);
    }

    @Override
    public void startUpload(String folderNamePrefix, List<String> filePaths, UploadCallback callback) {
        fileExtension = folderNamePrefix;
        // The caller's list is not copied, so its entries are removed as uploads finish.
        pendingFiles = filePaths;
        this.callback = callback;

        if (pendingFiles == null) {
            pendingFiles = new ArrayList<>();
        }
        beginUpload();
    }

    private void beginUpload() {
        // Totals are recomputed on every start, including the restart after a token fetch, so
        // progress always measures against the current queue.
        totalSize = computeTotalSize();

        uploadedSize = 0;
        uploadedModels = new ArrayList<>();
        cancelled = false;

        if (pendingFiles.size() > 0) {
            // The token is fetched lazily and then reused. Once fetchUploadToken stores it, it
            // calls beginUpload again, which skips this branch.
            if (TextUtils.isEmpty(uploadToken)) {
                fetchUploadToken();
            } else {
                uploadFile(pendingFiles.get(0));
            }
        } else {
            // An empty queue reports success immediately with no models.
            if (callback != null) {
                callback.onSuccess(uploadedModels);
            }
        }
    }


    @Override
    public void stopUpload() {
        cancelled = true;
        fileExtension = null;
        pendingFiles = null;
        callback = null;
        totalSize = 0;
        uploadedSize = 0;
    }

    public void uploadFile(final String path) {
        final File file = new File(path.replace("file://", ""));

        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                long size = file.length();
                if (callback != null) {
                    // This blends the finished bytes with the current file's share. For files of
                    // 100 and 300 bytes (total 400), the second file at 50% gives
                    // (300*0.5+100)/400 = 0.625.
                    double percentage = (size * percent + uploadedSize) / (totalSize);

                    callback.onProgress(percentage);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        });

        // Each call builds a new key because buildKey embeds System.nanoTime, so a retry uploads
        // under a different name.
        String key = buildKey(file.getAbsolutePath(), fileExtension);

        uploadManager.put(file, key, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // After stopUpload, a late completion is ignored, so no callback fires and no
                // further file starts.
                if (!cancelled) {
                    if (info != null && info.statusCode == 200) {
                        resetFailureCount();

                        UpyunModel model = new UpyunModel();
                        model.setLocalPicUrl(path);


                        try {
                            // The stored picture url is the key echoed back in the server's JSON
                            // response, not the locally built key.
                            model.setPicUrl(response.getString("key"));
                            uploadedModels.add(model);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If the response has no readable key, the url falls back to a freshly
                            // built key with a new timestamp.
                            key = buildKey(file.getAbsolutePath(), fileExtension);
                            model.setPicUrl(key);
                        }

                        uploadedSize += file.length();
                        // Only the head of the queue is in flight, so index 0 is always the file
                        // that just finished.
                        pendingFiles.remove(0);

                        if (pendingFiles.size() > 0) {
                            uploadFile(pendingFiles.get(0));
                        } else {
                            if (callback != null) {
                                callback.onSuccess(uploadedModels);
                            }
                        }
                    } else {
                        LogUtils2.error(this,"上传图片失败");
                        // Failure retries the same head file. The counter is shared across files
                        // but reset after each success.
                        if (isRetryExhausted()) {
                            reportFailure();
                        } else {
                            incrementFailureCount();

                            uploadFile(pendingFiles.get(0));
                        }
                    }
                }

            }
        }, options);
    }


    /**
     * A null token or a failed request ends the run through reportFailure. onTaskFinish does
     * nothing.
     */
    private void fetchUploadToken() {
        ApiManager.getInstance(context).getQiNiuUploadToken(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {

            }

            @Override
            public void onTaskSuccess(Object data) {
                QiNiuToken result = (QiNiuToken) data;
                if (result == null) {
                    LogUtils2.error("QiNiuUploader","获取上传token失败");
                    reportFailure();
                } else {
                    uploadToken = result.token;
                    // The token is stored even when the run was cancelled meanwhile, so a later
                    // startUpload can reuse it without fetching again.
                    if (cancelled) {
                        return;
                    }
                    beginUpload();
                }
            }

            @Override
            public void onTaskFailed(GsonModel result) {
                reportFailure();
            }
        });
    }

    /**
     * Reads the image's extension, pixel bounds and EXIF rotation from the file to build the
     * storage key.
     */
    private String buildKey(String imgFilePath, String prefix) {
        return imgFilePath == null ? null : buildKeyWithSize(prefix, ImageUtil.getImageExtension(imgFilePath),
                ImageUtil.getImageBounds(imgFilePath), ImageUtil.readExifRotation(imgFilePath));
    }

    private String buildKeyWithSize(String prefix, String ext, BitmapFactory.Options options, int degree) {
        int width, height;

        // A 90 or 270 degree rotation swaps the stored dimensions. A 4000x3000 photo rotated 90
        // degrees is keyed as 3000x4000, its upright size.
        if (degree == 270 || degree == 90) {
            width = options.outHeight;
            height = options.outWidth;
        } else {
            width = options.outWidth;
            height = options.outHeight;
        }

        // The key is qn/prefix/uid/WxH/nanoTime.ext, for example
        // qn/prefix/42/3000x4000/123456789.jpg.
        return new StringBuilder("qn")
                .append(File.separator)
                .append(prefix)
                .append(File.separator)
                .append(configManager.getUid())
                .append(File.separator)
                .append(width)
                .append("x")
                .append(height)
                .append(File.separator)
                .append(System.nanoTime())
                .append(".")
                .append(ext).toString();

    }

}
