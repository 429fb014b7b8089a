/*
 * A failed upload of CloudUploader.uploadStream: the server's error code and message.
 */
package com.garrofen.mocha.forum.post.upyun;

public final class UploadException extends Exception {

	public final int code;

	public UploadException(int code, String message) {
		super(message);
		this.code = code;
	}
}
