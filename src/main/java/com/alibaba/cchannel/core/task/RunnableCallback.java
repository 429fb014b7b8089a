/*
 * Result of a task run by RunnableTaskManager or the channel: the value, or the exception that
 * stopped it.
 */
package com.alibaba.cchannel.core.task;

public interface RunnableCallback<T> {

    void onSuccess(T result);

    void onFailed(Exception e);
}
