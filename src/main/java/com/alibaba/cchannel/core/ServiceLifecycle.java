/*
 * Contract that a loaded service implements. The host injects the Android Service, a ServiceConfig
 * and a VersionListener, then forwards bind, start, event, low-memory and destroy callbacks to it.
 */
package com.alibaba.cchannel.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.cchannel.core.support.ServiceConfig;

public abstract interface ServiceLifecycle {
    public abstract IBinder onBind(Intent intent);
    public abstract void onCreate();
    public abstract int onStartCommand(Intent intent);
    public abstract void onEvent(int event, long timestamp, byte code);
    public abstract void onDestroy();
    public abstract void onLowMemory();
    public abstract void setService(Service service);
    public abstract void setConfig(ServiceConfig config);
    public abstract byte getMode();
    abstract void setVersionListener(VersionListener versionListener);

}
