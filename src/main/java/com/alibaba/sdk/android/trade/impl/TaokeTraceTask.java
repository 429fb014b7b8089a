/*
 * Runs one trace query off the caller's thread for TaokeTraceManager.traceAsync. asyncExecute
 * calls the static query and treats any result code other than 2 as a failure: it logs the code
 * and message and reports TAOKE_TRACE_FAIL. A thrown exception goes to doWhenException, which logs
 * the stack and reports SYSTEM_EXCEPTION. Both paths report through CommonUtils.onFailure with the
 * task's failureCallback.
 */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.task.AbsAsyncTask;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.TaeSdkLog;

final class TaokeTraceTask extends AbsAsyncTask<Void, Void, Void> {

    final TaokeTraceManager owner;

    final Long itemId;
    final String extraString;
    final TaokeParams taokeParams;
    final FailureCallback failureCallback;

    TaokeTraceTask(TaokeTraceManager owner, Long itemId, String extraString, TaokeParams taokeParams) {
        this.owner = owner;
        this.itemId = itemId;
        this.extraString = extraString;
        this.taokeParams = taokeParams;

        this.failureCallback = null;
    }

    @Override
    protected final void asyncExecute(Object[] params) {
        Long itemId = this.itemId;
        TaokeParams taokeParams = this.taokeParams;

        Result<String> result = TaokeTraceManager.queryTaokeTrace(itemId, taokeParams);

        // Only code 2 counts as success. For example, a result with code 5 logs "code: 5 msg: ..."
        // and reports TAOKE_TRACE_FAIL.
        final int SUCCESS_CODE = 2;
        if (result.code != SUCCESS_CODE) {
            TaeSdkLog.e(TaokeTraceManager.LOG_TAG, "code: " + result.code + " msg: " + result.message);

            CommonUtils.onFailure(failureCallback, ResultCode.TAOKE_TRACE_FAIL);
        }
    }

    @Override
    protected final void doFinally() {
        // empty
    }

    @Override
    protected final void doWhenException(Throwable throwable) {
        // Reached when asyncExecute throws. The stack is logged before the failure is reported.
        TaeSdkLog.printStackTraceAndMore(throwable);

        CommonUtils.onFailure(failureCallback, ResultCode.SYSTEM_EXCEPTION);
    }
}
