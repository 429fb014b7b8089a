/*
 * Receives the outcome of VideoUploader.startUpload on the main thread: progress in bytes, the
 * server's JSON answer on success, or an UploadError.
 */
package com.garrofen.mocha.danpin.upload.upyun;

import com.garrofen.mocha.danpin.upload.transfer.error.UploadError;

import org.json.JSONObject;

public abstract class UploadHandler {

	public abstract void onSuccess(JSONObject response);

	public abstract void onProgress(long bytesWrite, long totalSize);

	public abstract void onFailure(UploadError e);
}
