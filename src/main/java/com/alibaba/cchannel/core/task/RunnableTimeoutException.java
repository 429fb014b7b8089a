/*
 * Reported to a task's callback when no result arrived in time.
 */
package com.alibaba.cchannel.core.task;

public class RunnableTimeoutException extends Exception {

    public RunnableTimeoutException() {
        super("task timed out");
    }
}
