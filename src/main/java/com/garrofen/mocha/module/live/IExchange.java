/*
 * Lets an implementer receive an exchanged gold amount and supply its Recharger.
 */
package com.garrofen.mocha.module.live;

import com.garrofen.mocha.module.shopping.pay.mcpay.Recharger;

/**
 * 兑换监听接口
 */
public interface IExchange {
    void addExchange(double glodValue);
    Recharger getRecharger();
}
