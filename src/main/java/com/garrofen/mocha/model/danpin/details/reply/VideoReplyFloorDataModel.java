/*
 * Describes one attachment on a reply sent out through Gson: dataType, dataInfo, content, and
 * video fields for type, ID, HD type, title, picture and page URL. Each field is bound to the JSON
 * key of its own name and has a setter. VideoRelyFloorModel and VideoUpdateFloorModel carry lists
 * of these.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 视频评论包附加信息
 *
 */
public class VideoReplyFloorDataModel implements Serializable{
    private static final long serialVersionUID = -3208536044352835367L;
    @SerializedName("dataType")
    public int dataType;

    @SerializedName("dataInfo")
    public String dataInfo;

    @SerializedName("content")
    public String content;

    @SerializedName("videoType")
    public int videoType;

    /**
     * videoID is a String while videoType is an int, as in FloorDataModel. The picture key here is
     * "videoPic", not the "videoPicUrl" that FloorDataModel reads.
     */
    @SerializedName("videoID")
    public String videoID;

    @SerializedName("videoHDType")
    public String videoHDType;

    @SerializedName("videoTitle")
    public String videoTitle;

    @SerializedName("videoPic")
    public String videoPic;

    @SerializedName("videoPageUrl")
    public String videoPageUrl;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoHDType(String videoHDType) {
        this.videoHDType = videoHDType;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVideoPageUrl(String videoPageUrl) {
        this.videoPageUrl = videoPageUrl;
    }

}
