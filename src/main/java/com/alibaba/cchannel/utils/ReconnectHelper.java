/*
 * Called once a login or reconnect ack arrived: the retry alarm still pending from earlier
 * failures is dropped, so it cannot tear down the fresh connection.
 */
package com.alibaba.cchannel.utils;

import android.app.PendingIntent;
import android.content.Context;

public final class ReconnectHelper {

    public static void schedule(Context context, PendingIntent reconnectIntent) {
        AlarmUtils.cancel(context, reconnectIntent);
    }
}
