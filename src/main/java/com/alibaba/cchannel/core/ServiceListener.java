/*
 * Follows the lifecycle of the channel service a plugin is attached to.
 */
package com.alibaba.cchannel.core;

import android.content.Intent;

public interface ServiceListener {

    void onCreate();

    void onDestroy();

    void onStartCommand(Intent intent, int flags, int startId);
}
