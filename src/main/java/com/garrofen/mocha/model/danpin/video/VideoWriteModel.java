/*
 * Payload for uploading a new video: the video location, text, tag ids as strings, description
 * data entries, user picture and duration, plus account and user ids.
 */
package com.garrofen.mocha.model.danpin.video;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 上传视频
 */
public class VideoWriteModel implements Serializable {
    /**
     * These private ids are filled only through their setters, yet Gson still serializes them
     * under the names accountId and cur_uid.
     */
    private String accountId;
    private int cur_uid;
    @Expose
    public static final long serialVersionUID = 1L;

    public String videoURI;// 视频地址
    public String content;// 文本描述
    public List<String> tagList;// 视频标签Id
    /**
     * Each entry is a VideoDataInModel, which holds either text or product data according to its
     * dataType.
     */
    public List<VideoDataInModel> dataList;// 视频编码数据
    public String userPicURL;//用户头像
    public int duration;// 视频时长

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataList(List<VideoDataInModel> dataList) {
        this.dataList = dataList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setUserPicURL(String userPicURL) {
        this.userPicURL = userPicURL;
    }

    public void setVideoURI(String videoURI) {
        this.videoURI = videoURI;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCur_uid(int cur_uid) {
        this.cur_uid = cur_uid;
    }
}
