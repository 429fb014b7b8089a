/*
 * Starts and binds this app's own service on behalf of a ServiceTarget, and keeps that target for
 * later unbinding and version queries. Construction registers a receiver for package removals.
 * When dynamic libraries are enabled and the container runs in RELEASE mode, bind first tries to
 * extract the SDK library if its file is missing or unreadable. It then sends an intent with the
 * target's action, restricted to this package. The version and tag getters delegate to the stored
 * target, so bind must have run before they are called.
 */
package com.alibaba.cchannel.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.utils.DynamicLibHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SharedServiceManager {
    private ServiceTarget target;
    private Context context;
    private String account;
    private String mainPackageName;
    private AtomicBoolean enabled = new AtomicBoolean(false);
    private final BroadcastReceiver packageReceiver;

    public SharedServiceManager(Context context) {
        this.context = context;
        // The receiver gets the constructor's context, which it uses both to read its own package
        // name and to send detach broadcasts.
        this.packageReceiver = new PackageRemovedReceiver(this, context);

        {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            // Package-removed intents carry a package URI, and a filter without a data scheme
            // would not match them.
            intentFilter.addDataScheme("package");
            this.context.registerReceiver(packageReceiver, intentFilter);
        }
    }

    public final void enable() {
        enabled.set(true);
    }

    public final void bind(ServiceTarget target) {

        ServiceContainer.ProductionModel model =
                ServiceContainer.getProductionModel(context, ServiceContainer.class);
        File file = DynamicLibHelper.getLibFile(context);
        if (CloudChannelConstants.isEnableDynamicLib()) {
            if (model == ServiceContainer.ProductionModel.RELEASE) {
                // Extraction runs when getLibFile gave null or an unreadable file. A failure is
                // only logged, and the service is still started and bound below.
                if(file == null || !file.canRead()) {
                    try {
                        DynamicLibHelper.extractLib(file);
                    } catch (Exception e) {
                        Log.w("CCP", "SharedServiceManager: extract sdk to (" +file+") failed", e);
                    }
                }
            }
        }


        // Stored before binding so that unbindService and the version getters refer to this
        // target.
        this.target = target;
        Intent intent = new Intent();
        intent.setAction(target.getAction());
        // Setting the package keeps the intent limited to this app, so only its own service with
        // this action can answer.
        intent.setPackage(context.getPackageName());
        intent.putExtra("account", target.getAccount());
        intent.putExtra("action_from", context.getPackageName());
        if (Log.isLoggable("CCP:ServiceManager", Log.INFO)) {
            Log.i("CCP:ServiceManager", "start and bind service by intent:" + intent + ",account:" + target.getAccount());
        }
        // Calling startService first keeps the service running on its own after the binding ends.
        // bindService with BIND_AUTO_CREATE then connects the target as the ServiceConnection.
        this.context.startService(intent);
        this.context.bindService(intent, target, Context.BIND_AUTO_CREATE);
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final String getAccount() {
        return this.account;
    }

    public final void setMainPackageName(String mainPackageName) {
        this.mainPackageName = mainPackageName;
    }

    public final void bindService(ServiceTarget target) {
        bind(target);
    }

    public final void unbindService() {
        // Does nothing before any bind. The IllegalArgumentException thrown when the target is not
        // currently bound is ignored, so repeated calls are harmless.
        if (this.target != null) {
            try {
                this.context.unbindService(this.target);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public final int getMinVersion() {
        // This getter and the two below throw NullPointerException if called before bind, because
        // target is still null.
        return this.target.getMinVersion();
    }

    public final String getTag() {
        return this.target.getTag();
    }

    public final int getMaxVersion() {
        return this.target.getMaxVersion();
    }
}
