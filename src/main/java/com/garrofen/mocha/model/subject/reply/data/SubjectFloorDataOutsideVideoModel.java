/*
 * Describes an external video attached to a floor: a type code, an HD type string, a video id,
 * playback and page URLs, a title and a cover picture. It is filled through setters when a floor
 * is composed and read through getters when it is shown; videoHDType has a setter but no getter.
 */
package com.garrofen.mocha.model.subject.reply.data;

import java.io.Serializable;

public class SubjectFloorDataOutsideVideoModel implements Serializable {

    public static final long serialVersionUID = 1L;
    public int id; //清单数据Id（非数据实体id）
    public int videoType; // videoType:    （0- 优酷,1- 搜狐,2-   优酷2.0 3：META_TYPE_AUTO,4:META_TYPE_OMS);
    public String videoHDType;
    public String videoID;
    public String videoViewURL;
    /**
     * Kept apart from videoViewURL, so the playable address and the web page address can differ.
     */
    public String videoPageURL;
    public String videoTitle;
    public String videoPicURL;

    public int getId() {
        return id;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoPageURL() {
        return videoPageURL;
    }

    public String getVideoPicURL() {
        return videoPicURL;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoViewURL() {
        return videoViewURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoHDType(String videoHDType) {
        this.videoHDType = videoHDType;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoPageURL(String videoPageURL) {
        this.videoPageURL = videoPageURL;
    }

    public void setVideoPicURL(String videoPicURL) {
        this.videoPicURL = videoPicURL;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
