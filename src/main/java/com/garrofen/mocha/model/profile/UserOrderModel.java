/*
 * Counts of a user's orders by state: awaiting payment, awaiting delivery, paid, and not yet
 * commented.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

/**
 * 用户未评论订单数量
 */
public class UserOrderModel implements Serializable {

    private static final long serialVersionUID = -6845520737525238045L;
    /**
     * 代付款
     */
    public int daifuCount;
    /**
     * 待收货
     */
    public int fahuoCount;
    /**
     * 已付款
     */
    public int yifuCount;
    /**
     * 待评论
     */
    public int notCommentCount;

    /**
     * Only three of the four counts have getters; notCommentCount is read through its public
     * field.
     */
    public int getDaifuCount() {
        return daifuCount;
    }

    public int getFahuoCount() {
        return fahuoCount;
    }

    public int getYifuCount() {
        return yifuCount;
    }
}
