/*
 * Holds one page of replay messages for a live id, with a count and the time point to fetch next.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

/**
 * 回放消息列表
 */

public class PlayBackMsgModel implements Serializable {
    private static final long serialVersionUID = -3439101589780533641L;

    public int count;
    public int liveID;
    public int nextTimePoint;
    public Object msgMap;
}
