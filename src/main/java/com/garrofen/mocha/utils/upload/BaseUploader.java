/*
 * Shared state and failure handling for the uploaders. Subclasses fill pendingFiles, callback and
 * the folder prefix held in fileExtension, then use computeTotalSize as the progress denominator.
 * They use the failure counter to retry a file until reportFailure shows a toast and calls
 * onFailed.
 */
package com.garrofen.mocha.utils.upload;

import android.content.Context;
import android.text.TextUtils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.upyun.UpyunModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础上传者,主要提供上传失败的异常处理
 */
public abstract class BaseUploader implements IUploader {
    protected Context context;
    protected String uploadToken;
    protected String fileExtension;
    protected List<String> pendingFiles;
    protected UploadCallback callback;
    protected List<UpyunModel> uploadedModels;
    protected boolean cancelled = false;
    protected long totalSize = 0;
    protected long uploadedSize = 0;

    public BaseUploader(Context context) {
        this.context = context;
        this.uploadedModels = new ArrayList<UpyunModel>();
    }

    protected long computeTotalSize() {
        long totalSize = 0;

        for (String filePath : pendingFiles) {
            if (!TextUtils.isEmpty(filePath)) {
                filePath = filePath.replace("file://", "");
                totalSize += new File(filePath).length();
            }
        }
        return totalSize;
    }

    @Override
    public void startUpload(String folderNamePrefix, String filePath, UploadCallback callback) {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        startUpload(folderNamePrefix, filePaths, callback);
    }


    protected void reportFailure() {
        resetFailureCount();
        ToastUtils.show(context, R.string.toast_upload_failed);
        if (callback != null) {
            callback.onFailed();
        }
    }


    /**
     * Counts consecutive failures for the current file; it is reset on success and when a run
     * fails, so the next run starts with its retries.
     */
    private int failureCount = 0;

    protected void resetFailureCount() {
        failureCount = 0;
    }

    protected void incrementFailureCount() {
        failureCount++;
    }

    /**
     * Callers check this before they increment. The counter goes 0, 1, 2 across failures, so a
     * file gets three attempts before the run is reported as failed.
     */
    protected boolean isRetryExhausted() {
        return failureCount == 2;
    }
}
