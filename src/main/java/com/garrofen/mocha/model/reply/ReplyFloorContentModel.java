/*
 * Carries a reply inside a floor: source id and type, floor id and index, reply text and the id of
 * the user being replied to. The public fields also have setters. replyUserID is private, so its
 * setter is the only way to set it and nothing reads it back except reflective serialization.
 */
package com.garrofen.mocha.model.reply;

import java.io.Serializable;

/**
 * 回复楼层内容
 */
public class ReplyFloorContentModel implements Serializable {

    private static final long serialVersionUID = 1416828716002108756L;
    /**
     * 回复源ID
     */
    public String sourceID;

    /**
     * 回复源类型
     */
    public int sourceType;

    /**
     * 楼层ID
     */
    public int floorReplyID;

    /**
     * 楼层索引
     */
    public int floorIndex;

    /**
     * 回复内容
     */
    public String content;

    /**
     * 被回复用户ID
     */
    private int replyUserID;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setFloorReplyID(int floorReplyID) {
        this.floorReplyID = floorReplyID;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyUserID(int replyUserID) {
        this.replyUserID = replyUserID;
    }
}
