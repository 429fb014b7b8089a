/*
 * Records one user action on a video, with its time, page type, duration and action type.
 * actionTime and videoSecond are kept as strings.
 */
package com.garrofen.mocha.model.video;

import java.io.Serializable;

/**
 * 对视频的动作（点赞、看过）
 *
 */
public class VideoActionModel implements Serializable {
    private static final long serialVersionUID = -1734852769632043764L;

    public int userID;

    public String actionTime;

    public int videoID;

    public int pageType;  //页面类型  1:话题 2：新品库  3：双品精选

    public String videoSecond;  //视频时长

    public int actionType;  //1:浏览并点赞 2：浏览
}
