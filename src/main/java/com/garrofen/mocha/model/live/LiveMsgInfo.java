/*
 * Holds one stored live message as a creation timestamp and its content string.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

public class LiveMsgInfo implements Serializable {
    private static final long serialVersionUID = 7772883948675917310L;

    //创建时间 时间戳
    public int timePoint;
    //消息内容
    public String data;
}
