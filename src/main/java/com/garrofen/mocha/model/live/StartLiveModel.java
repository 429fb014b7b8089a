/*
 * Holds the ids returned when a live session starts: the live id, chat room and live room.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

/**
 * 开始直播
 */

public class StartLiveModel implements Serializable {
    private static final long serialVersionUID = -3429699387984085317L;

    public int liveID;

    //id 聊天室id
    public String imRoomID;
    //直播间id
    public String liveRoomID;
}
