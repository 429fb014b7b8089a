/*
 * Checked exception declared by channel client operations; both constructors wrap an underlying
 * cause.
 */
package com.alibaba.cpush.client;

public class ChannelException extends Exception {

    private static final long serialVersionUID = 1L;

    public ChannelException(String message, Throwable cause) {
        super(message, cause);
    }

    public ChannelException(Throwable cause) {
        super(cause);
    }
}
