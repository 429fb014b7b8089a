/*
 * Sends one local video file to cloud storage under the given key with the token the server
 * issued, through Qiniu's UploadManager, and reports progress and the result to an UploadHandler.
 */
package com.garrofen.mocha.danpin.upload.upyun;

import android.content.Context;
import android.net.Uri;

import com.garrofen.mocha.danpin.upload.transfer.error.UploadError;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;

public final class VideoUploader {

	/**
	 * Built on the first startUpload call and then shared by every later upload.
	 */
	private static UploadManager uploadManager;

	private VideoUploader() {
	}

	public static void startUpload(Context context, String token, String key, Uri uri,
			UploadParams params, final UploadHandler handler) {
		final File file = new File(uri.getPath());
		// Read once before sending and used as the total for every progress report; a path with no
		// file gives 0, so every report is 0 of 0.
		final long total = file.length();
		if (uploadManager == null) {
			uploadManager = new UploadManager();
		}
		// With null params no extra fields are sent.
		UploadOptions options = new UploadOptions(params != null ? params.fields : null, null, false,
				new UpProgressHandler() {
					@Override
					public void progress(String k, double percent) {
						// percent is treated as a fraction: 0.25 of a 4,000,000-byte file reports
						// 1,000,000 bytes, and the cast drops any fraction of a byte.
						handler.onProgress((long) (percent * total), total);
					}
				}, null);
		uploadManager.put(file, key, token, new UpCompletionHandler() {
			@Override
			public void complete(String k, ResponseInfo info, JSONObject response) {
				if (info != null && info.isOK()) {
					handler.onSuccess(response);
				} else {
					// No ResponseInfo at all gives code -1 and a null message.
					handler.onFailure(new UploadError(info != null ? info.statusCode : -1,
							info != null ? info.error : null));
				}
			}
		}, options);
	}
}
