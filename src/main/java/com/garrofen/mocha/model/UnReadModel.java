package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 未读取消息个数的实体对象
 * 
 */
public class UnReadModel implements Serializable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -9118233827625871223L;

    /**
     * 未读个数.
     */
    public int unreadCount;
}
