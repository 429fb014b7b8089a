/*
 * Reports whether the user may publish live rooms and the id of the room already opened.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.model.message.MessageModel;

import java.io.Serializable;

/**
 * 是否拥有发布直播间权限 已开启直播id
 */

public class PublishLiveAuthority extends MessageModel implements Serializable {

    //是否拥有直播权限
    public boolean isLiveUser;
    //开启的直播ID
    public int liveID;

    /**
     * 是否已生成直播id
     */
    public boolean hasLiving() {
        // True only with live permission and a positive id, so an id of 0 means no room is open.
        return isLiveUser && liveID > 0;
    }
}
