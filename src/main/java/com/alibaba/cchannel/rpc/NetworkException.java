/*
 * Network failure carrying optional raw error bytes, which getErrorMessage decodes as UTF-8; null
 * bytes give null, and a decoding failure gives that failure's message instead.
 */
package com.alibaba.cchannel.rpc;

public class NetworkException extends Exception {
	private byte[] errorMessage;

	public NetworkException() {
		this(null);
	}

	public NetworkException(byte[] errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		String message = null;

		if (this.errorMessage == null)
			return null;
		try {
			message = new String(this.errorMessage, "UTF-8");
		} catch (Exception e) {
			message = e.getMessage();
		}

		return message;
	}

	public byte[] getErrorRawMessage() {
		return this.errorMessage;
	}

}
