/*
 * Loads the keep-alive interval (seconds) the service starts with: the one last announced by the
 * server, kept in the connection_info preferences, or 240 before any was announced.
 */
package com.alibaba.cchannel.kernel.internal;

import android.content.Context;

public final class SidLoader {

    public static int loadSid(Context context) {
        return context.getSharedPreferences("connection_info", Context.MODE_PRIVATE).getInt("keepAliveInterval", 240);
    }
}
