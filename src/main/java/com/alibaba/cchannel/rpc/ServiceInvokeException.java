/*
 * Failure of a remote call, classified by ServiceInvokeExceptionType and optionally carrying raw
 * error bytes that getErrorMessage decodes as UTF-8. DefaultRPCServiceClient and RetryingCallback
 * retry once on INVALID_SID.
 */
package com.alibaba.cchannel.rpc;

public class ServiceInvokeException extends Exception {
	public static enum ServiceInvokeExceptionType {
		SYSTEM_ERROR, 

		SERVICE_NOT_FOUND, 

		SERVICE_UNAVAILABLE, 

		SERVICE_TIMEOUT, 

		SERVICE_BUSINESS_EXCEPTION, 

		INVALID_SID
	}

	private byte[] errorMessage;
	private ServiceInvokeExceptionType exceptionType;

	public ServiceInvokeException(ServiceInvokeExceptionType exception) {
		this(exception, null);
	}

	public ServiceInvokeException(ServiceInvokeExceptionType exception,
			byte[] errorMessage) {
		// The type must not be null, since its name is built into the message; errorMessage may be
		// null, and getErrorMessage then returns null.
		super("invok remote method failed : (" + exception.name() + ")");
		this.exceptionType = exception;
		this.errorMessage = errorMessage;
	}

	/**
	 * A wrapped cause is always typed SYSTEM_ERROR and carries no error bytes.
	 */
	public ServiceInvokeException(Throwable throwable) {
		super(throwable);
		this.exceptionType = ServiceInvokeExceptionType.SYSTEM_ERROR;
	}

	public String getErrorMessage() {
		String message = null;

		if (this.errorMessage == null) {
			return null;
		}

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

	public ServiceInvokeExceptionType getExceptionType() {
		return this.exceptionType;
	}
}
