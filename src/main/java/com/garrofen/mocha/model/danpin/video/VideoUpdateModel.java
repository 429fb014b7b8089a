/*
 * Request body for editing an existing video: its id, encoded content, tag objects, description
 * data entries and author picture, plus an account id and a user id that are set only through
 * setters.
 */
package com.garrofen.mocha.model.danpin.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoUpdateModel implements Serializable {
    private String accountId;
    private int cur_uid;

    private static final long serialVersionUID = 6617438189436379623L;

    // ID
    @SerializedName("videoID")
    public int videoID;
    // 源的编码内容
    @SerializedName("content")
    public String content;

    /**
     * Tags here are full VideoTagModel objects with id and name, unlike the upload model, which
     * sends tag ids as strings.
     */
    @SerializedName("tagList")
    public List<VideoTagModel> tagList;

    @SerializedName("dataList")
    public List<VideoDataInModel> dataList;
    /**
     * 作者头像
     */
    @SerializedName("userPicURL")
    public String userPicURL;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataList(List<VideoDataInModel> dataList) {
        this.dataList = dataList;
    }

    public void setTagList(List<VideoTagModel> tagList) {
        this.tagList = tagList;
    }

    public void setUserPicURL(String userPicURL) {
        this.userPicURL = userPicURL;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCur_uid(int cur_uid) {
        this.cur_uid = cur_uid;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }
}
