/*
 * Serializable holder for a video's id, title, cover picture, page URL, source type and HD type.
 * It also carries shared constants for video source type codes and lists of page-URL fragments.
 * The fields are reached through plain getters and setters with no validation.
 */
package com.garrofen.mocha.module.video;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    /**
     * Kept fixed so that previously serialized instances stay readable after the class changes, as
     * long as the fields remain compatible.
     */
    private static final long serialVersionUID = 3969997647974479595L;

    /**
     * Source type codes; 99 is used for any source other than the three named ones.
     */
    public final static int VIDEO_TYPE_YOUPIN = 0;
    public final static int VIDEO_TYPE_YOUKU = 1;
    public final static int VIDEO_TYPE_TUDOU = 2;
    public final static int VIDEO_TYPE_OTHER = 99;

    /**
     * Identical to the first four entries of KNOWN_VIDEO_FORMATS, so every supported fragment is
     * also a known one.
     */
    public static final String[] SUPPORT_VIDEO_FORMATS = {
            "tudou.com/listplay",
            "tudou.com/programs",
            "tudou.com/albumplay",
            "youku.com/v_show"
    };
    /**
     * Sixteen host or path fragments; the trailing comma after the last entry adds no element.
     */
    public static final String[] KNOWN_VIDEO_FORMATS = {
            "tudou.com/listplay",
            "tudou.com/programs",
            "tudou.com/albumplay",
            "youku.com/v_show",
            "v.qq.com",
            "iqiyi.com",
            "tv.sohu.com",
            "video.sina.com.cn",
            "ku6.com",
            "56.com",
            "letv.com",
            "kankan.com",
            "v.163.com",
            "v.ifeng.com",
            "pps.tv",
            "pptv.com",
    };


    private String videoID;
    private String videoTitle;
    private String videoPic;
    private String videoPageUrl;
    /**
     * Stored without range checks, so any int is accepted, not only the VIDEO_TYPE constants.
     */
    private int videoType;// 0:youpin 1:youku 2:tudou
    private String hdType;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoPageUrl() {
        return videoPageUrl;
    }

    public void setVideoPageUrl(String videoPageUrl) {
        this.videoPageUrl = videoPageUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getHdType() {
        return hdType;
    }

    public void setHdType(String hdType) {
        this.hdType = hdType;
    }
}
