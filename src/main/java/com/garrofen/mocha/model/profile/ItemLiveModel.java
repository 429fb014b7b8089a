/*
 * Feed entry for a live broadcast, with the same counters as ItemCommonModel plus a numeric
 * liveStatus and its display text liveStatusDes. This class does not keep the two in step.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

/**
 * 直播列表内容
 */
public class ItemLiveModel implements Serializable {

    private static final long serialVersionUID = 3813715625094885389L;
    /**
     * 直播ID
     **/
    public int id;
    /**
     * 直播标题
     **/
    public String title;
    /**
     * 直播封面图
     **/
    public String picURL;
    /**
     * 直播时间
     **/
    public String createTime;
    /**
     * 浏览数
     **/
    public int viewCount;
    /**
     * 评论数
     **/
    public int replyCount;
    /**
     * 直播状态
     **/
    public int liveStatus;
    /**
     * 直播状态描述
     **/
    public String liveStatusDes;
}
