/*
 * Collects an update to the reply floor named by floorReplyID, filled through setters for Gson to
 * write. It carries new content, an attachment list, two user ID lists, and the private accountId
 * and uid.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 更新回楼包
 *
 */
public class VideoUpdateFloorModel implements Serializable{
    private String accountId;
    /**
     * uid is written under "cur_uid", and accountId under its field name, though both are private.
     */
    @SerializedName("cur_uid")
    private int uid;
    private static final long serialVersionUID = -8730898752694632533L;

    @SerializedName("content")
    public String content;

    @SerializedName("floorReplyID")
    public int floorReplyID;

    @SerializedName("dataList")
    public List<VideoReplyFloorDataModel> dataList;

    /**
     * atUserIDList and preAtUserIDList are both written under their field names. Their setters
     * keep the caller's list references rather than copies.
     */
    public List<Integer> atUserIDList;

    public List<Integer> preAtUserIDList;


    public void setContent(String content) {
        this.content = content;
    }

    public void setFloorReplyID(int floorReplyID) {
        this.floorReplyID = floorReplyID;
    }

    public void setDataList(List<VideoReplyFloorDataModel> dataList) {
        this.dataList = dataList;
    }

    public void setAtUserIDList(List<Integer> atUserIDList) {
        this.atUserIDList = atUserIDList;
    }

    public void setPreAtUserIDList(List<Integer> preAtUserIDList) {
        this.preAtUserIDList = preAtUserIDList;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
