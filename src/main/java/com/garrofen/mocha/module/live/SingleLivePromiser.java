/*
 * Keeps one shared record of whether a live broadcast is running, judged by whether an IQuitLive
 * handle is set, and lets callers ask it to quit and learn when cleanup ends. quitLiveWithCallback
 * keeps the callback only while live, and a later clearLive fires and drops it; when nothing is
 * live the callback fires at once.
 */
package com.garrofen.mocha.module.live;

/**
 * 直播单例
 */

public class SingleLivePromiser {

    private static SingleLivePromiser getInstance = null;
    private ClearLiveCallback clearCallback;

    public static SingleLivePromiser getInstance() {
        ensureInstance();
        return getInstance;
    }

    /**
     * Synchronized, so two threads that arrive together create only one instance.
     */
    private static synchronized void ensureInstance() {
        if (getInstance == null) {
            getInstance = new SingleLivePromiser();
        }
    }

    // 关播
    private IQuitLive quitLive;
    // 是否直播中
    public boolean isLiveActive() {
        return quitLive!=null;
    }

    public void setQuitLive(IQuitLive quitLive) {
        this.quitLive = quitLive;
    }

    // 清理
    public void clearLive() {
        quitLive = null;
        if (clearCallback != null) {
            clearCallback.onLiveCleared();
        }
        clearCallback = null;
    }

    public void quitLiveWithCallback(ClearLiveCallback callback) {
        if (isLiveActive()) {
            // The callback is stored after the quit request, so it is still set if the quit calls
            // clearLive synchronously.
            quitLive.quiteLiveByPurpose();
            clearCallback = callback;
        } else {
            if (callback != null) {
                callback.onLiveCleared();
            }
        }


    }

    public interface ClearLiveCallback {
        void onLiveCleared();
    }
}
