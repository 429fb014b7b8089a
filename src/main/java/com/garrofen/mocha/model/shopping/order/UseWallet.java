/*
 * The wallet amount applied as a deduction to an order.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 *
 * 已使用的余额
 */
public class UseWallet implements Serializable {
    private static final long serialVersionUID = 6955896075711258023L;

    /**
     * 抵扣货款
     */
    public double actionFee;
}
