/*
 * Holds the phase of a flash sale as statusCode 0 for not started, 1 for started or 2 for ended,
 * with display text and a countdown value stored as a long.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 秒杀 状态实体
 *
 */
public class SeckillStatus implements Serializable {

    private static final long serialVersionUID = -2399777844197139794L;

    /**
     * 状态码 0:未开始；1:开始；2:结束
     */
    public int statusCode;

    /**
     * 状态描述
     */
    public String statusContent;

    /**
     * 秒杀倒计时
     */
    public long statusSeconds;

}
