/*
 * VersionListener for a ServiceContainer. Given a new SDK URL, it downloads the file into the
 * container's libFile with an SdkDownloadCallback, which calls restartSelf on success.
 */
package com.alibaba.cchannel.core;

import android.content.Context;
import android.util.Log;

import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.utils.SystemUtils;

final class VersionUpdater implements VersionListener {
    final ServiceContainer container;

    VersionUpdater(ServiceContainer container) {
        this.container = container;
    }

    @Override
    public final void onVersionChanged(String url) {
        Log.w("CCP:ServiceContainer", "ServiceContainer: try to download SDK ");
        Context context = this.container.getApplicationContext();
        // The download is skipped on 2G or unknown networks, and no retry is scheduled here.
        if (!SystemUtils.is2G(context) && !SystemUtils.isUnknowNetwork(context)) {
            HttpConnectionManager manager = new HttpConnectionManager();
            manager.downloadResource(url, this.container.libFile, new SdkDownloadCallback(this, context));
        }
    }
}
