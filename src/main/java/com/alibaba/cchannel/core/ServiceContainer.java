/*
 * The Android service that hosts the channel. It loads the channel implementation (from the
 * downloaded SDK library when dynamic libraries are enabled and one is installed, else the built-in
 * ChannelService), hands it the service, config and a VersionUpdater, forwards the lifecycle to it,
 * and tells the push listeners about create, start and destroy on the single channel thread.
 * The production model comes from the service's meta-data "productionModel" (RELEASE by default).
 */
package com.alibaba.cchannel.core;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.core.support.ServiceConfig;
import com.alibaba.cchannel.push.receiver.CPushServiceListener;
import com.alibaba.cchannel.push.receiver.ChannelWakeupListener;
import com.alibaba.cchannel.utils.DynamicLibHelper;
import com.alibaba.cchannel.utils.ThreadPoolFactory;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Android calls onCreate before any bind or start command, and that call fixes the library file,
 * builds the config and loads and wires the lifecycle. Later callbacks check lifecycle for null,
 * because loading can fail and leave the service running without a channel. Lifecycle methods run
 * directly on the service's callback thread. Listener notifications are queued as tasks on the
 * single-thread pool instead, so they run one after another in the order create, start and
 * destroy, after the service callback has returned.
 */
public class ServiceContainer extends Service {

    private static final String TAG = "CCP:ServiceContainer";

    public enum ProductionModel {
        DEV, TEST, RELEASE
    }

    /**
     * The copy-on-write list can be iterated from the pool thread while another thread adds to it,
     * without any locking.
     */
    final List<ServiceListener> serviceListeners = new CopyOnWriteArrayList<>();
    File libFile;
    private ServiceLifecycle lifecycle;

    /**
     * Reads the meta-data of the given service. For example "dev" becomes DEV. Missing meta-data
     * or a missing key gives RELEASE, and so does an unknown value such as "staging", because
     * valueOf throws and the catch returns RELEASE.
     */
    public static ProductionModel getProductionModel(Context context, Class<? extends Service> serviceClass) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, serviceClass), PackageManager.GET_META_DATA);
            String value = info.metaData == null ? null : info.metaData.getString("productionModel");
            return value == null ? ProductionModel.RELEASE : ProductionModel.valueOf(value.toUpperCase());
        } catch (Exception e) {
            return ProductionModel.RELEASE;
        }
    }

    private ServiceLifecycle loadLifecycle() {
        ServiceLifecycle loaded = null;
        // canRead is false when the file is absent, so the library path is tried only for an
        // installed, readable file. libFile must be set before this runs.
        if (CloudChannelConstants.isEnableDynamicLib() && libFile.canRead()) {
            loaded = ServiceFactory.loadService(this, libFile, CloudChannelConstants.SDK_CHANNEL_SERVICE);
        }
        // Falls back to the built-in class of the same name. Creating it needs a public
        // no-argument constructor. A failure is only logged, and null is returned.
        if (loaded == null) {
            try {
                loaded = (ServiceLifecycle) Class.forName(CloudChannelConstants.SDK_CHANNEL_SERVICE).newInstance();
            } catch (Exception e) {
                Log.e(TAG, "fail to create " + CloudChannelConstants.SDK_CHANNEL_SERVICE, e);
            }
        }
        return loaded;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        libFile = DynamicLibHelper.getLibFile(this);
        ServiceConfig config = new ServiceConfig();
        config.productionModel = getProductionModel(this, getClass());
        lifecycle = loadLifecycle();
        if (lifecycle != null) {
            lifecycle.setService(this);
            lifecycle.setConfig(config);
            lifecycle.setVersionListener(new VersionUpdater(this));
            lifecycle.onCreate();
        }
        serviceListeners.add(new CPushServiceListener(this, lifecycle));
        serviceListeners.add(new ChannelWakeupListener(this, lifecycle));
        // Queued only after both listeners are added, so the create task sees the complete list.
        ThreadPoolFactory.getSingleThreadPool().execute(new OnCreateTask(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Without a lifecycle, binding yields null, so clients get no interface.
        IBinder binder = lifecycle == null ? null : lifecycle.onBind(intent);
        if (binder != null) {
            try {
                binder.linkToDeath(new DeathListener(this), 0);
            } catch (Exception ignored) {
            }
        }
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ThreadPoolFactory.getSingleThreadPool().execute(new StartCommandTask(this, intent, flags, startId));
        // The pool task is queued before this runs. The lifecycle's return value sets the restart
        // policy, and with no lifecycle the service asks not to be recreated.
        return lifecycle == null ? START_NOT_STICKY : lifecycle.onStartCommand(intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (lifecycle != null) {
            lifecycle.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        // The destroy task is only queued, so listeners may be told about it after
        // lifecycle.onDestroy and super.onDestroy have returned.
        ThreadPoolFactory.getSingleThreadPool().execute(new DestroyTask(this));
        if (lifecycle != null) {
            lifecycle.onDestroy();
        }
        super.onDestroy();
    }
}
