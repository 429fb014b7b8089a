/*
 * Unit of work whose call returns a value or throws, run by RunnableTaskManager.
 */
package com.alibaba.cchannel.core.task;

public interface RunnableTask<T> {
    T call() throws Exception;
}
