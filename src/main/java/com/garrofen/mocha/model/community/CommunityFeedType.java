/*
 * Final holder of the int type codes 1, 2, 3, 8 and 12; these are the same dataType values that
 * FeedModel.isValid accepts.
 */
package com.garrofen.mocha.model.community;

public final class CommunityFeedType {

    /** 帖子 */
    public final static int TYPE_POST = 1;
    /**
     * 视频
     */
    public final static int TYPE_VIDEO = 2;
    /**
     * 摄影
     */
    public final static int TYPE_PO = 3;

    /**
     * 问答
     */
    public final static int TYPE_QUESTION = 8;
    /**
     * 广告
     */
    public final static int TYPE_ADV = 12;
}
