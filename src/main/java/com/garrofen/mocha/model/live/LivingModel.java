/*
 * Holds the data of a session in progress: intimacy ranking, online count, messages, push channel
 * id and stage.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;
import java.util.List;

/**
 * 直播中
 */

public class LivingModel implements Serializable {
    private static final long serialVersionUID = 8633305395134319412L;

    //亲密度排行
    public List<IntimacyModel> intimacyList;
    //在线用户数
    public int currUserCount;
    //每日亲密度
    public int intimacyValue;
    //消息列表
    public List<LiveMsgInfo> msgList;
    //推流工作id
    public String streamChanelID;
    //直播阶段
    public int liveState;
}
