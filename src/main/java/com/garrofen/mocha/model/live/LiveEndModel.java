/*
 * Summarises a finished live session: daily intimacy, online user count, replies received, red
 * packet total and duration.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

/**
 * 直播结束
 */

public class LiveEndModel implements Serializable {
    private static final long serialVersionUID = -7112080603158571655L;

    //每日亲密度
    public int intimacyValue;
    //本场在线用户
    public int viewCount;
    //收到回复数
    public int replyCount;
    //本场直播红包总额
    public double redPacketCount;
    //直播时长
    public int duration;
}
