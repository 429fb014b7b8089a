/*
 * Serializable catalogue entry with a dataType and one slot each for post, photo post and video
 * data. Unlike FeedModel it has no validity check and no question or advert slots.
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

/**
 * 社区主页目录实体
 */
public class CommunityNewModel implements Serializable {

    private static final long serialVersionUID = 2037668787185882646L;

    /**
     * 目录类型
     */
    public int dataType;

    /**
     * 帖子数据
     */
    public FeedPostModel dataPost;

    /**
     * PO数据
     */
    public FeedPoModel dataPostPhoto;

    public FeedVideoModel dataVideo;

}
