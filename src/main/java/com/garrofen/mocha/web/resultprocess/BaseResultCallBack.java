/*
 * Wraps an ApiManager.ResultCallBack so subclasses can post-process a successful result before
 * passing it on, while failures go straight to the wrapped callback, finish first.
 */
package com.garrofen.mocha.web.resultprocess;

import android.support.annotation.NonNull;

import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.web.ApiManager;

public abstract class BaseResultCallBack implements ApiManager.ResultCallBack {
    protected ApiManager.ResultCallBack callback;

    public BaseResultCallBack(@NonNull ApiManager.ResultCallBack callback) {
        this.callback = callback;
    }

    /**
     * Left empty because this class and its subclasses call the wrapped callback's onTaskFinish
     * themselves, just before they report success or failure.
     */
    @Override
    public void onTaskFinish() {
    }

    @Override
    public void onTaskFailed(GsonModel errorModel) {
        callback.onTaskFinish();
        callback.onTaskFailed(errorModel);
    }
}
