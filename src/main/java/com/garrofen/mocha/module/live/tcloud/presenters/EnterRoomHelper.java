/*
 * Tracks entering and leaving the audio/video room and reports each result to the view on the main
 * thread. Entering marks this helper and LiveRoomManager as in the room, then posts
 * enterRoomComplete with the current role. Quitting clears both, empties the video windows and
 * posts quiteRoomComplete. release drops pending posts and the view, and after that no result is
 * delivered.
 */
package com.garrofen.mocha.module.live.tcloud.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.module.live.tcloud.avcontrollers.AvControllerHub;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomInfo;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.module.live.tcloud.utils.SxbLog;
import com.garrofen.mocha.module.live.tcloud.presenters.viewinface.EnterQuiteRoomView;

/**
 * 进出音视频房间. 房间号与主播由服务器给出 (LiveRoomInfo); 结果在主线程回报给界面,
 * 主播进的是自己创建的房间 (id 1), 观众是 0
 */
public class EnterRoomHelper {
    private static final String TAG = EnterRoomHelper.class.getSimpleName();

    private EnterQuiteRoomView mView;
    /**
     * Bound to the main looper, so results reach the view on the UI thread from any calling
     * thread, and only after the calling method has returned.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mInAvRoom;

    public EnterRoomHelper(Context context, EnterQuiteRoomView view) {
        mView = view;
    }

    public void enterAvRoom() {
        // The role is read before posting, so the callback reports the role as it was at the time
        // of the call.
        final int role = LiveRoomManager.getInstance().getRoleType();
        SxbLog.b(TAG, "enterAvRoom room:" + LiveRoomInfo.getRoomNumber() + " role:" + role);
        mInAvRoom = true;
        LiveRoomManager.getInstance().setLiving(true);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.enterRoomComplete(role, true);
                }
            }
        });
    }

    public void initAvUILayer(View avView) {
        AvControllerHub.getInstance().initAvUILayer((ViewGroup) avView);
    }

    public boolean isInAvRoom() {
        return mInAvRoom;
    }

    /**
     * 主播画面第一帧已出现
     */
    public void onFirstRender() {
        SxbLog.b(TAG, "first frame of " + LiveRoomManager.getInstance().getIdentifier());
    }

    public void quitAvRoom() {
        final int role = LiveRoomManager.getInstance().getRoleType();
        mInAvRoom = false;
        LiveRoomManager.getInstance().setLiving(false);
        // Clears identifiers but keeps the window views attached, so a later entry can reuse them
        // without initAvUILayer.
        AvControllerHub.getInstance().stopAll();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.quiteRoomComplete(role, true, false);
                }
            }
        });
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mView = null;
    }
}
