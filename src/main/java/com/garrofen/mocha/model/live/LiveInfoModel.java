/*
 * Holds the full state of one live room, where liveState, matched against the LiveStatus codes,
 * tells which of endInfo, liveInfo or recordInfo is meant to be read. It can be seeded from a list
 * entry and later moved to the finished state with setEnded.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;
import java.util.List;

/**
 * 直播中信息
 */

public class LiveInfoModel implements Serializable {
    private static final long serialVersionUID = 8558060853078918094L;

    public int liveID;
    //直播间封面 直播回放封面
    public String picURL;
    //直播主播信息
    public AuthorUser liveUserInfo;
    //直播状态 见 LiveStatus
    public int liveState;
    //聊天室id
    public String imRoomID;
    //直播间id
    public String liveRoomID;
    //已结束，结束数据
    public LiveEndModel endInfo;
    //直播进行中...
    public LivingModel liveInfo;
    //直播回放
    public LiveRecordModel recordInfo;
    //主播身份id
    public String anchorIdentifier;
    //串流 直播开始时间
    public String streamTime;
    //亲密度排行
    public List<IntimacyModel> intimacyList;
    public LiveInfoModel() {
    }

    /**
     * Copies only the id, anchor and cover from the list entry, and liveState stays 0, which
     * matches no LiveStatus code until it is set.
     */
    public LiveInfoModel(LiveItemModel liveItemModel) {
        setLiveID(liveItemModel.id);
        setLiveUserInfo(liveItemModel.authorUser);
        setPicURL(liveItemModel.picURL);
    }

    public void setLiveID(int liveID) {
        this.liveID = liveID;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public void setLiveUserInfo(AuthorUser liveUserInfo) {
        this.liveUserInfo = liveUserInfo;
    }

    /**
     * Sets the finished status and the end summary in one call, so the two stay in step.
     */
    public void setEnded(LiveEndModel endInfo) {
        this.liveState = LiveStatus.STATUS_FINISHED;
        this.endInfo = endInfo;
    }

}
