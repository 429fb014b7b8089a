/*
 * Failure of a video upload, with the HTTP status the storage server answered (a negative code
 * when no answer came) and its error text.
 */
package com.garrofen.mocha.danpin.upload.transfer.error;

public class UploadError extends Exception {

	public final int statusCode;

	public UploadError(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}
}
