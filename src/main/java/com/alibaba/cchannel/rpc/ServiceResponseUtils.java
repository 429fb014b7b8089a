/*
 * Checks a ServiceResponse and turns failures into ServiceInvokeExceptions. On success the payload
 * is left holding only the service's result bytes.
 */
package com.alibaba.cchannel.rpc;

import android.os.RemoteException;

import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

import java.util.Arrays;
import java.util.concurrent.TimeoutException;

/**
 * Turns a ServiceResponse into either the bare result bytes or a typed ServiceInvokeException. It
 * checks the channel status first, then, after optional decryption, the payload's leading result
 * byte. createServiceInvokeException maps any other throwable from a call into the same exception
 * type, so callers see one failure shape.
 */
public final class ServiceResponseUtils {

    /**
     * @param encrypted whether the payload is still encrypted with the session key (HTTP
     *                  transport); it is decrypted first.
     */
    public static ServiceResponse processServiceResponse(ServiceResponse response, boolean encrypted)
            throws ServiceInvokeException {
        // A missing response is treated as a timeout.
        if (response == null) {
            throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_TIMEOUT);
        }
        // Only status 0 continues; 10 becomes INVALID_SID, and every other status, including 9,
        // becomes SERVICE_UNAVAILABLE.
        switch (response.channelStatusCode) {
            case 0:
                break;
            case 10:
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID);
            default:
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_UNAVAILABLE);
        }
        byte[] payload = response.payload;
        // Checked before decryption, so an empty payload never reaches the SecurityBox.
        if (payload == null || payload.length == 0) {
            throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SYSTEM_ERROR);
        }
        // Needs SecurityBoxHolder to be initialised first, otherwise getSecurityBox throws
        // IllegalStateException.
        if (encrypted) {
            payload = SecurityBoxHolder.getSecurityBox().decryptPayload(payload);
        }
        // Strips the result byte: for a payload {0, 7, 8} the body is {7, 8}, which replaces
        // response.payload, so a second pass over the same response would read 7 as the result
        // byte.
        byte[] body = Arrays.copyOfRange(payload, 1, payload.length);
        switch (payload[0]) {
            case 0:
                response.payload = body;
                return response;
            case 1:
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_NOT_FOUND, body);
            case 2:
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_UNAVAILABLE, body);
            case 3:
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_TIMEOUT, body);
            case 4:
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_BUSINESS_EXCEPTION, body);
            // Unknown result bytes become SYSTEM_ERROR, still carrying the body.
            default:
                throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SYSTEM_ERROR, body);
        }
    }

    /**
     * Keeps a ServiceInvokeException, unwraps binder and wrapper exceptions to their cause, and
     * types a timeout as SERVICE_TIMEOUT.
     */
    public static ServiceInvokeException createServiceInvokeException(Throwable e) {
        if (e instanceof ServiceInvokeException) {
            return (ServiceInvokeException) e;
        }
        if (e instanceof TimeoutException) {
            return new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_TIMEOUT);
        }
        // Wrappers are peeled recursively, so a RemoteException wrapping an ExecutionException
        // that wraps a TimeoutException ends as SERVICE_TIMEOUT; a wrapper with no cause is
        // wrapped as it is.
        if ((e instanceof RemoteException || e instanceof java.util.concurrent.ExecutionException)
                && e.getCause() != null) {
            return createServiceInvokeException(e.getCause());
        }
        return new ServiceInvokeException(e);
    }
}
