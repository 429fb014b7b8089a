/*
 * Stand-in for the Alibaba (Baichuan) SDK's AbsAsyncTask: runs asyncExecute in the background,
 * hands exceptions to doWhenException and always calls doFinally.
 */
package com.alibaba.sdk.android.task;

import android.os.AsyncTask;

public abstract class AbsAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected abstract void asyncExecute(Object[] params);

    protected abstract void doFinally();

    protected abstract void doWhenException(Throwable throwable);

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            asyncExecute(params);
        } catch (Throwable t) {
            doWhenException(t);
        } finally {
            doFinally();
        }
        return null;
    }
}
