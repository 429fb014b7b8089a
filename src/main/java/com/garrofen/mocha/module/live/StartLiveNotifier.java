/*
 * Waits for two events, the push stream becoming ready and the start being requested, which may
 * arrive in either order. The server's after-start call is made with the live id and stream when
 * the second of them arrives, and Callback reports the result. A stop or cancel clears its flag
 * and reports failure at once. Neither flag is reset on success, so a repeated ready event makes
 * the call again.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;

import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.live.PushStreamRes;
import com.garrofen.mocha.web.ApiManager;

public class StartLiveNotifier {
    private Context context;
    private int liveId;
    private Callback callback;
    private PushStreamRes pushStream;
    private boolean pushReady = false;
    private boolean startReady = false;

    public StartLiveNotifier(Context context, int liveId, Callback callback) {
        this.context = context;
        this.liveId = liveId;
        this.callback = callback;
    }

    public void onPushStopped() {
        pushReady = false;
        notifyFailed();
    }

    public void onPushStreamReady(PushStreamRes pushStream) {
        pushReady = true;
        this.pushStream = pushStream;
        // Both flags must be true. Example: ready first sets pushReady, and a later
        // onStartRequested finds it set and makes the call.
        if (startReady) {
            notifyAfterStart();
        }
    }

    public void onStartCancelled() {
        startReady = false;
        notifyFailed();
    }

    public void onStartRequested() {
        startReady = true;
        if (pushReady) {
            notifyAfterStart();
        }
    }

    private void notifyAfterStart() {
        ApiManager.getInstance(context).afterStartLive(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
                // A server failure reaches the same onFailed as a stop or cancel, so the caller
                // cannot tell which of them happened.
                notifyFailed();
            }

            @Override
            public void onTaskFinish() {}
        }, liveId, pushStream);
    }

    private void notifyFailed() {
        if(callback != null) {
            callback.onFailed();
        }
    }

    public interface Callback {
        void onSuccess();
        void onFailed();
    }
}
