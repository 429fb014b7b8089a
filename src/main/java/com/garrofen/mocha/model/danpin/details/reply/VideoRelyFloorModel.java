/*
 * Collects a reply to a video through setters for Gson to write: content, videoID, dataList,
 * atUserIDList, and the private accountId and uid. The class has no getters, so its values are
 * read by Gson's reflection or by direct access to the public fields.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 视频回复包
 *
 */
public class VideoRelyFloorModel implements Serializable{
    private String accountId;
    /**
     * Gson serializes private fields too: uid goes out under "cur_uid", and accountId under its
     * field name.
     */
    @SerializedName("cur_uid")
    private int uid;

    private static final long serialVersionUID = -2760099007147888077L;

    @SerializedName("content")
    public String content;

    @SerializedName("videoID")
    public int videoId;

    @SerializedName("dataList")
    public List<VideoReplyFloorDataModel> dataList;

    // @人ID
    public List<Integer> atUserIDList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setDataList(List<VideoReplyFloorDataModel> dataList) {
        this.dataList = dataList;
    }

    public void setAtUserIDList(List<Integer> atUserIDList) {
        this.atUserIDList = atUserIDList;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
