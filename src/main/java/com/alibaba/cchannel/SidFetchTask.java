/*
 * Asks the helper's initialize provider for a new sid on a pool thread and hands it to the
 * channel's updateSID. A null or blank result is only logged, and any exception is logged without
 * a retry.
 */
package com.alibaba.cchannel;

import android.content.Intent;
import android.util.Log;

final class  SidFetchTask implements Runnable {
    final SidInvalidReceiver receiver;
    final Intent intent;
    final CloudChannel channel;
    SidFetchTask(SidInvalidReceiver receiver, Intent intent, CloudChannel channel) {
        this.receiver = receiver;
        this.intent = intent;
        this.channel = channel;
    }

    public final void run() {
        try {
            // force defaults to true when the broadcast carries no such extra.
            boolean force = this.intent.getBooleanExtra("force", true);
            String fetchNewSid = this.receiver.helper.initializeProvider.init(force);
            if (Log.isLoggable("CCP:CCHelper", Log.INFO)) {
                // Only the sid's length is logged, never its value; a null sid is shown as 0
                // chars.
                Log.i("CCP:CCHelper", "fetch new sid (" + (fetchNewSid == null ? 0 : fetchNewSid.length())
                        + " chars) by force:" + force);
            }
            // A blank sid such as three spaces counts as a failure, so updateSID only receives
            // text with non-space content.
            if (fetchNewSid == null || fetchNewSid.trim().equals("")) {
                Log.e("CCP:CCHelper", "fail to fetch sid by provider:" + this.receiver.helper.initializeProvider);
            } else {
                this.channel.updateSID(fetchNewSid);
            }
        } catch (Exception e) {
            Log.e("CCP", "Failed to fetch sid. CloudChannel will be disabled!", e);
        }
    }
}
