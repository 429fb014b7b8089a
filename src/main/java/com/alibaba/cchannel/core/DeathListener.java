/*
 * Binder death recipient tied to a ServiceContainer. When the remote binder dies it only logs a
 * warning and leaves the container untouched.
 */
package com.alibaba.cchannel.core;

import android.os.IBinder;
import android.util.Log;

final class DeathListener implements IBinder.DeathRecipient {
    final ServiceContainer container;

    DeathListener(ServiceContainer container) {
        this.container = container;
    }

    @Override
    public final void binderDied() {
        Log.w("CCP:ServiceContainer", "ServiceContainer: binderDied");
    }
}
