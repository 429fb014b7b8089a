/*
 * Turns a share broadcast into a mocha bill sync on home by passing the intent's share type and
 * share platform extras to startBackgroundTask.
 */
package com.garrofen.mocha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * update home on receive share broadcast.
 *
 */
final class ShareReceiver extends BroadcastReceiver {
    final Home home;

    ShareReceiver(Home home) {
        this.home = home;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("share_type");
        String platform = intent.getStringExtra("share_platform");

        // A missing or empty share type is ignored. The platform is passed on even when it is
        // absent, so it can be null.
        if (type != null && !type.equals("")) {
            Home.startBackgroundTask(home, type, platform);
        }
    }
}
