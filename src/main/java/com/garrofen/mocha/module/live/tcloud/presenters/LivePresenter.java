/*
 * Drives the live room view. It routes local and member videos to the view, removes the user's own
 * video on a role downgrade, builds JSON custom messages, and answers push and record requests. A
 * custom message carries the action code, a parameter model and, when a user is stored, the sender
 * profile, encoded as UTF-8 in one custom element. Every view call checks the view first, so after
 * release or unregisterMessageListener(true) the view callbacks are skipped.
 */
package com.garrofen.mocha.module.live.tcloud.presenters;

import android.content.Context;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.module.live.tcloud.avcontrollers.AvControllerHub;
import com.garrofen.mocha.module.live.tcloud.model.CustomParamModel;
import com.garrofen.mocha.module.live.tcloud.model.CustomUserModel;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomInfo;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.module.live.tcloud.presenters.viewinface.LiveView;
import com.garrofen.mocha.module.live.tcloud.utils.LogConstants;
import com.garrofen.mocha.module.live.tcloud.utils.SxbLog;
import com.garrofen.mocha.utils.GsonUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 直播间里的操作: 画面, 房间消息与指令, 推流和录制. 消息是 JSON 的自定义元素
 * {userAction, actionParam, userInfo}; 发出的消息交回回调, 界面按收到的消息显示.
 * 推流和录制要音视频服务, 这里没有, 回报失败.
 */
public class LivePresenter {
    private static final String TAG = LivePresenter.class.getSimpleName();

    private final Context mContext;
    private LiveView mView;
    private boolean mListening;

    public LivePresenter(Context context, LiveView view) {
        mContext = context;
        mView = view;
    }

    public void registerMessageListener() {
        mListening = true;
    }

    /**
     * @param release the room is being left, the view goes too
     */
    public void unregisterMessageListener(boolean release) {
        mListening = false;
        if (release) {
            mView = null;
        }
    }

    public void initAfterEnterRoom() {
        // Only role 1 shows its own camera right after entering.
        if (LiveRoomManager.getInstance().getRoleType() == 1) {
            renderLocalVideo();
        }
    }

    public void renderLocalVideo() {
        if (mView != null) {
            // true marks the local video; member videos below pass false.
            mView.showVideoView(true, LiveRoomManager.getInstance().getIdentifier());
        }
    }

    public void requestMemberVideos(ArrayList<String> ids) {
        // Each id is shown as a remote video; ids must not be null.
        for (String id : ids) {
            if (mView != null) {
                mView.showVideoView(false, id);
            }
        }
    }

    public void bindRoomNumber(int roomNumber) {
        // Stored on LiveRoomManager, not on LiveRoomInfo.
        LiveRoomManager.getInstance().setRoomId(roomNumber);
    }

    /**
     * 改自己在房间里的角色; 降为普通成员时关掉自己的画面
     */
    public void kickMember(boolean upgrade, long authBits, String role) {
        SxbLog.c(TAG, LogConstants.CLOSE_CAMERA + LogConstants.SEPARATOR + role + LogConstants.SEPARATOR + authBits);
        // On a downgrade the window holding the user's own identifier is hidden and freed in the
        // hub; an upgrade only logs.
        if (!upgrade) {
            AvControllerHub.getInstance().removeVideo(LiveRoomManager.getInstance().getIdentifier());
        }
    }

    /**
     * 发给一个成员的控制指令
     */
    public void sendControl(int cmd, String identifier) {
        sendCommand(cmd, "", identifier);
    }

    public void sendCommand(int cmd, String param, String identifier) {
        // The message is built without text and logged with the command and target, plus a note
        // when building failed.
        TIMMessage message = buildMessage(cmd, param, null);
        SxbLog.b(TAG, "command " + cmd + " to " + identifier + (message == null ? " not built" : ""));
    }

    public void sendCustomMessage(int cmd, String param, String text, TIMValueCallBack callBack) {
        sendCustomMessageWithPriority(cmd, param, text, callBack, TIMMessagePriority.Low);
    }

    public void sendCustomMessageWithPriority(int cmd, String param, String text, TIMValueCallBack callBack,
                                              TIMMessagePriority priority) {
        // The message is built before the callback check, so a null callback still builds it but
        // gets no result.
        TIMMessage message = buildMessage(cmd, param, text);
        if (callBack == null) {
            return;
        }
        // Building fails only on a JSON or encoding error. The caller then gets onError with code
        // -1; otherwise it gets onSuccess with the message itself.
        if (message == null) {
            callBack.onError(-1, "message not built");
        } else {
            callBack.onSuccess(message);
        }
    }

    public void startPush(int liveId, TIMAvManager.StreamParam streamParam) {
        // Always logs the attempt as failed and reports pushStreamFailed to the view.
        SxbLog.c(TAG, "startPush" + LogConstants.SEPARATOR + liveId + LogConstants.SEPARATOR + LogConstants.STATUS.FAILED);
        if (mView != null) {
            mView.pushStreamFailed();
        }
    }

    public void stopPush(int liveId, String channelId) {
        // Stopping always reports success to the view.
        if (mView != null) {
            mView.stopStreamSucc();
        }
    }

    public void startRecord(TIMAvManager.RecordParam recordParam) {
        if (mView != null) {
            // Recording always reports failure; stopRecord likewise reports failure with an empty
            // file list.
            mView.startRecordCallback(false);
        }
    }

    public void stopRecord() {
        if (mView != null) {
            mView.stopRecordCallback(false, new ArrayList<String>());
        }
    }

    /**
     * @param purpose 自己退出 (不是被踢或房间解散)
     */
    public void quitLive(boolean purpose) {
        SxbLog.b(TAG, "quitLive purpose:" + purpose + " room:" + LiveRoomInfo.getRoomId());
        if (mView != null) {
            // purpose and the IM room id are only logged; the view is asked to get ready to quit
            // in either case.
            mView.readyToQuit();
        }
    }

    public void release() {
        mView = null;
        mListening = false;
    }

    /**
     * {userAction, actionParam: {content, paramValue}, userInfo: 当前用户}
     */
    TIMMessage buildMessage(int cmd, String param, String text) {
        // Example: cmd 3, param "7", text "hi" gives userAction 3 and an actionParam with content
        // "hi" and paramValue "7". userInfo is added only when PreferenceStore holds a user.
        try {
            JSONObject json = new JSONObject();
            json.put("userAction", cmd);
            CustomParamModel actionParam = new CustomParamModel();
            actionParam.content = text;
            actionParam.paramValue = param;
            // Both nested models go through GsonUtils.toJson before they are put under their keys.
            json.put("actionParam", GsonUtils.toJson(actionParam));
            UserModel user = PreferenceStore.getInstance(mContext).getUserModel();
            if (user != null) {
                CustomUserModel userInfo = new CustomUserModel();
                userInfo.userID = user.id;
                userInfo.userName = user.userName;
                userInfo.userHeadPic = user.photoURL;
                userInfo.levelURL = user.levelPicURL;
                userInfo.roleURL = user.roleImg;
                json.put("userInfo", GsonUtils.toJson(userInfo));
            }
            TIMCustomElem elem = new TIMCustomElem();
            // The whole JSON object becomes the element's bytes in UTF-8, so the receiver must
            // decode it with the same charset.
            elem.setData(json.toString().getBytes("UTF-8"));
            TIMMessage message = new TIMMessage();
            message.addElement(elem);
            return message;
        } catch (JSONException e) {
            // A null return is how callers learn that building failed.
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
