/*
 * Listens for the sid-invalid broadcast. Only in the main process, and only when a provider is
 * set, it starts a SidFetchTask on the shared multi-thread pool, so the network fetch runs off the
 * receiver's thread.
 */
package com.alibaba.cchannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.cchannel.utils.ThreadPoolFactory;

final class SidInvalidReceiver extends BroadcastReceiver {

    final CloudChannelHelper helper;

    SidInvalidReceiver(CloudChannelHelper cloudChannelHelper) {
        this.helper = cloudChannelHelper;
    }

    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored, even if the registration filter admits them.
        if ("com.alibaba.cchannel.action.CHANNEL_SID_INVALID".equals(intent.getAction())) {
            CloudChannel instance = CloudChannel.getInstance();
            if (instance.isMainProcess(context) && this.helper.initializeProvider != null) {
                ThreadPoolFactory.getMultiThreadPool().execute(new SidFetchTask(this, intent, instance));
            }
        }
    }
}
