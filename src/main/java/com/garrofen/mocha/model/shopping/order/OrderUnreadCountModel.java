/*
 * Badge counts for orders grouped by state. allCount is its own field and is not computed as the
 * sum of the other counts here.
 */
package com.garrofen.mocha.model.shopping.order;

import java.io.Serializable;

/**
 *
 * 未读订单message-fragment 角标显示
 */
public class OrderUnreadCountModel implements Serializable {
    private static final long serialVersionUID = -5421877861490431997L;
    /**
     * 还没支付的数量
     */
    public int notPayCount;
    /**
     * 已支付，发货了
     */
    public int shippingCount;
    /**
     * 已完成，未评论的
     */
    public int notCommentCount;
    /**
     * 全部完成还没评论的
     */
    public int finishedCount;
    /**
     * 总计需要处理的订单数量
     */
    public int allCount;
}
