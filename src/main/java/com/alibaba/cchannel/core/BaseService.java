/*
 * Gives loaded services a default ServiceLifecycle so subclasses override only the callbacks they
 * need. onBind returns null, onStartCommand and getMode return zero, and the other callbacks do
 * nothing. The host injects the Android Service, the config and the version listener through the
 * final setters before use, and isDevMode reads that injected config.
 */
package com.alibaba.cchannel.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.cchannel.core.support.ServiceConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseService implements ServiceLifecycle {
    public Service service;
    public String account;
    /**
     * Starts false. As an AtomicBoolean, subclasses can test and set it from several threads
     * without locking.
     */
    protected AtomicBoolean started = new AtomicBoolean(false);

    public String action;
    public String label;
    public int stage = -1;
    public int retryLimit = -1;
    public VersionListener versionListener;

    /**
     * Defaults to a fresh ServiceConfig so that isDevMode works even before setConfig is called.
     */
    protected ServiceConfig config = new ServiceConfig();

    public BaseService() {
    }

    @Override
    public final void setConfig(ServiceConfig config) {
        this.config = config;
    }

    @Override
    public final void setService(Service service) {
        this.service = service;
    }

    @Override
    public final void setVersionListener(VersionListener versionListener) {
        this.versionListener = versionListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {}


    @Override
    public int onStartCommand(Intent intent) {
        return 0;
    }

    @Override
    public void onEvent(int event, long timestamp, byte code) {}

    @Override
    public void onDestroy() {}

    @Override
    public void onLowMemory() {}

    @Override
    public byte getMode() {
        return 0;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final boolean isDevMode() {
        // True only when the config's productionModel equals DEV. It throws NullPointerException
        // if setConfig was given null or if productionModel is null.
        return this.config.productionModel.equals(ServiceContainer.ProductionModel.DEV);
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final Service getService() {
        return this.service;
    }
}
