/*
 * Gathers a reply to an existing reply floor through setters before Gson writes it: content,
 * videoID, floorReplyID and replyUserID, plus the private accountId and uid. The four public
 * fields carry @Since(4.0), so a Gson version below 4.0 leaves them out; accountId and uid have no
 * version limit.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 视频楼层回复引用包
 *
 */
public class VideoReplyReplyFloorModel implements Serializable{
    private String accountId;
    /**
     * uid is written under "cur_uid". Private fields are still read by Gson's reflection even
     * though no getter exists.
     */
    @SerializedName("cur_uid")
    private int uid;
    private static final long serialVersionUID = 4199757197319516510L;
    @SerializedName("content")
    @Since(value = 4.0)
    public String content;

    @SerializedName("videoID")
    @Since(value = 4.0)
    public int videoID;

    @SerializedName("floorReplyID")
    @Since(value = 4.0)
    public int floorReplyID;

    @SerializedName("replyUserID")
    @Since(value = 4.0)
    public int replyUserID;

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public void setFloorReplyID(int floorReplyID) {
        this.floorReplyID = floorReplyID;
    }

    public void setReplyUserID(int replyUserID) {
        this.replyUserID = replyUserID;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
