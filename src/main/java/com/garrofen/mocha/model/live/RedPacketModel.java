/*
 * Describes one red packet option: amount, bullet-screen count, intimacy needed to redeem it and
 * selection flag.
 */
package com.garrofen.mocha.model.live;

import java.io.Serializable;

/**
 * 红包列表
 */

public class RedPacketModel implements Serializable {
    private static final long serialVersionUID = 2275326050962653529L;

    public int id;
    //红包金额
    public double money;
    //弹幕
    public int barrageCount;
    //兑换所需亲密度
    public int intimacyValue;
    public boolean isSelected;
}
