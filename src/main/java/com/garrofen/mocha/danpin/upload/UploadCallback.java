/*
 * Callbacks for one video upload: progress updates the bar and percentage text, success closes the
 * progress dialog and records the uploaded url, and failure shows a toast.
 */
package com.garrofen.mocha.danpin.upload;

import com.garrofen.mocha.danpin.upload.upyun.UploadHandler;
import com.garrofen.mocha.danpin.upload.transfer.error.UploadError;
import com.garrofen.mocha.util.ToastUtil;

import org.json.JSONObject;

final class UploadCallback extends UploadHandler {
    final VideoUpload upload;
    final String url;

    UploadCallback(VideoUpload upload, String url) {
        this.upload = upload;
        this.url = url;
    }

	@Override
	public void onSuccess(JSONObject response) {
		upload.progressDialog.dismiss();
        // Until this runs, videoUri stays null, so the publish button reports the upload as still
        // running.
        upload.videoUri = url;
        new StringBuilder("--").append(upload.videoUri);
        ToastUtil.showShortToast(upload.appContext, "上传成功");
	}

	@Override
	public void onProgress(long bytesWrite, long totalSize) {
		// Computes hundredths of a percent, then divides by 100. For example, 512 of 2048 bytes
		// gives 2500 / 100 = 25; totalSize must be non-zero.
		int percent = (int)(10000L * bytesWrite / totalSize) / 100;
        upload.progressBar.setProgress(percent);
        upload.progressText.setText("上传" + percent + "%");
	}

	@Override
	public void onFailure(UploadError e) {
		upload.progressDialog.dismiss();
		ToastUtil.showShortToast(upload.appContext, "上传失败");
	}
}
