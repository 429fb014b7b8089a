/*
 * Red-packet sending state: the available balance, the amount already sent this session, and the
 * messages still allowed.
 */
package com.garrofen.mocha.model.awards;

import java.io.Serializable;

/**
 * 发红包model
 *
 */
public class SendPacketModel implements Serializable
{
    private static final long serialVersionUID = -6349970381925365737L;

    /**
     * 可用余额
     */
    public double balance;

    /**
     * 本场累计
     */
    public double lastSend;
    
    /**
     * 本场可发条数
     */
    public int totalBarrageCount; 
    
}
