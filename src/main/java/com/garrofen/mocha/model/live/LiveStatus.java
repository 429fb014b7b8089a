package com.garrofen.mocha.model.live;

/**
 * 直播状态
 */
public class LiveStatus {
    //未直播 预告开始
    public static final int STATUS_NO = 10;
    //直播中
    public static final int STATUS_LIVING = 20;
    //直播已经结束
    public static final int STATUS_FINISHED = 30;
    //直播回顾 回放
    public static final int STATUS_PLAYBACK = 40;
}
