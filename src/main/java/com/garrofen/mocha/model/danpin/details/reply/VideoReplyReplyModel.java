/*
 * Holds one nested reply inside a reply floor as parsed by Gson: its id, its content, and the ID
 * and name for both replyUser and authorUser. All six fields carry @Since(4.0), so they are bound
 * only when the Gson version is unset or at least 4.0. VideoFloorReplyModel.replyList holds these.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 视频评论回复包
 *
 */
public class VideoReplyReplyModel implements Serializable{
    private static final long serialVersionUID = 8069835002363674408L;

    @SerializedName("id")
    @Since(value = 4.0)
    public int id;

    @SerializedName("replyUserID")
    @Since(value = 4.0)
    public int replyUserID;

    @SerializedName("authorUserID")
    @Since(value = 4.0)
    public int authorUserID;

    @SerializedName("replyUserName")
    @Since(value = 4.0)
    public String replyUserName;

    @SerializedName("authorUserName")
    @Since(value = 4.0)
    public String authorUserName;

    @SerializedName("content")
    @Since(value = 4.0)
    public String content;

    public int getAuthorUserID() {
        return authorUserID;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getReplyUserID() {
        return replyUserID;
    }

    public String getReplyUserName() {
        return replyUserName;
    }
}
