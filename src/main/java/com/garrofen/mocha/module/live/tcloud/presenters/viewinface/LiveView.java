/*
 * Callbacks through which LivePresenter drives the room screen: video placement, chat and system
 * messages, connection requests, red packets, barrage text, shares, and push and record results.
 */
package com.garrofen.mocha.module.live.tcloud.presenters.viewinface;

import com.garrofen.mocha.model.live.ConnectUser;
import com.garrofen.mocha.module.live.tcloud.model.ChatEntity;
import com.garrofen.mocha.module.live.tcloud.model.CustomParamModel;
import com.garrofen.mocha.module.live.tcloud.model.CustomUserModel;
import com.tencent.av.TIMAvManager;

import java.util.List;

/**
 * 直播间界面: 画面, 消息, 连麦, 推流和录制的结果
 */
public interface LiveView {

    void readyToQuit();

    /**
     * isLocal is true for the user's own video and false for each member id from
     * requestMemberVideos.
     */
    void showVideoView(boolean isLocal, String identifier);

    void showInviteDialog();

    void hideInviteDialog();

    void refreshText(CustomUserModel user, String text);

    void refreshThumbUp();

    void refreshUI(String id);

    void refreshSysMsg(CustomUserModel user, String content);

    void showApplyView(int type, ConnectUser applyUser);

    void hideApplyView(String id);

    boolean isShowConnectWindow();

    boolean showInviteView(String id);

    void cancelInviteView(String id);

    void cancelMemberView(String id);

    void attentionHost(CustomUserModel userInfo, CustomParamModel actionParam);

    void redPackage(ChatEntity senderInfo, CustomParamModel actionParam);

    void barrageText(ChatEntity senderInfo, CustomParamModel actionParam);

    void shareLive(CustomUserModel userInfo, CustomParamModel actionParam);

    void pushStreamSucc(TIMAvManager.StreamRes streamRes);

    /**
     * LivePresenter sends this on every startPush call.
     */
    void pushStreamFailed();

    void stopStreamSucc();

    void startRecordCallback(boolean isSucc);

    /**
     * LivePresenter passes false and an empty list, never null.
     */
    void stopRecordCallback(boolean isSucc, List<String> fileIds);
}
