package com.garrofen.mocha.model.reply;

/**
 * 回复源类型，和服务接口定义一致
 */
public class SourceType {

    /**
     * 帖子
     */
    public static final int TYPE_POST = 1;

    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 2;

    /**
     * 单片
     */
    public static final int TYPE_PO = 3;

    /**
     * 专题
     */
    public static final int TYPE_SUBJECT = 4;
    /**
     * 单品和成就
     */
    public static final int TYPE_AWARDS_DANPIN = 5;

    /**
     * 回答
     */
    public static final int TYPE_ANSWER = 6;

}
