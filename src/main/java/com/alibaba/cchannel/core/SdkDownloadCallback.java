/*
 * Download callback that VersionUpdater uses for SDK updates. On success it logs and calls
 * SystemUtils.restartSelf with the stored context. On failure it only logs the cause, and nothing
 * is retried here.
 */
package com.alibaba.cchannel.core;

import android.content.Context;
import android.util.Log;

import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.utils.SystemUtils;

final class SdkDownloadCallback implements HttpConnectionManager.DownloadCallback {
    final Context context;
    final VersionUpdater updater;

    SdkDownloadCallback(VersionUpdater updater, Context context) {
        this.updater = updater;
        this.context = context;
    }

    @Override
    public final void onSuccess() {
        Log.w("CCP:ServiceContainer", "ServiceContainer: update SDK success");
        SystemUtils.restartSelf(this.context);
    }

    @Override
    public final void onFailure(Exception cause) {
        Log.e("CCP:ServiceContainer", "ServiceContainer: update SDK failed", cause);
    }
}
