/*
 * Listens for package-removed broadcasts on behalf of a SharedServiceManager. For any package
 * other than this app's own, it broadcasts a detach intent naming the removed package.
 */
package com.alibaba.cchannel.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class PackageRemovedReceiver extends android.content.BroadcastReceiver {
    final SharedServiceManager manager;
    final Context context;

    PackageRemovedReceiver(SharedServiceManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The data string has the form package:name, so stripping the scheme prefix leaves the
        // bare package name.
        String packageName = intent.getDataString().replace("package:", "");
        // Removal of this app itself is ignored, and only other packages trigger a detach.
        if (packageName.equals(this.context.getPackageName()))
            ;
        else {
            Intent detachIntent = new Intent("com.alibaba.cpush.app.detach");
            try {
                detachIntent.putExtra("packageName", packageName);
                if (Build.VERSION.SDK_INT >= 12) {
                    // From API 12 on, broadcasts skip stopped packages unless this flag is set, so
                    // apps that were never launched would otherwise miss the detach.
                    detachIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                this.context.sendBroadcast(detachIntent);
            } catch (Exception e) {
                android.util.Log.e("CCP", "detachIntent" + e);
            }
        }
    }
}
