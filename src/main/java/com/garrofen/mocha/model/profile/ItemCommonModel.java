/*
 * Shared shape for post, subject and video entries in the feed: entity id, title, two picture
 * URLs, creation time as a string, reply and view counts, and an int orientation flag.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

/**
 * 推文,话题,视频共用的内容Model
 */
public class ItemCommonModel implements Serializable {

    private static final long serialVersionUID = -1846669801612176100L;
    /**
     * 实体ID
     **/
    public int id;
    /**
     * 显示标题
     **/
    public String title;
    /**
     * 列表图片
     **/
    public String picURL;
    /**
     * 实体内容的发布时间
     **/
    public String createTime;
    /**
     * 回复数
     **/
    public int replyCount;
    /**
     * 浏览数
     **/
    public int viewCount;
    /**
     * 是否竖版(1为竖版,否则为0)
     **/
    public int isVertical;
    /**
     * 列表中展示图片
     **/
    public String listPicURL;
}
