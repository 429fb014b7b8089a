/*
 * Stand-in for the Alibaba (Baichuan) SDK's AbsRunnable: a Runnable whose exceptions are logged
 * instead of killing the thread.
 */
package com.alibaba.sdk.android.task;

import com.alibaba.sdk.android.util.TaeSdkLog;

public abstract class AbsRunnable implements Runnable {

    public abstract void runWithoutException();

    @Override
    public void run() {
        try {
            runWithoutException();
        } catch (Throwable t) {
            TaeSdkLog.printStackTraceAndMore(t);
        }
    }
}
