/*
 * Wraps the exception a task threw, so that callers can tell it apart from a timeout.
 */
package com.alibaba.cchannel.core.task;

public class RunnableException extends Exception {

    public RunnableException(Exception cause) {
        super(cause);
    }
}
