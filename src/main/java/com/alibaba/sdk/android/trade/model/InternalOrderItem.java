/*
 * Order line with a numeric item id, sku id and quantity.
 */
package com.alibaba.sdk.android.trade.model;

public class InternalOrderItem {

    /**
     * 商品id，取值为数字
     */
    public long itemId;

    /**
     * sku id
     */
    public long skuId;

    /**
     * 数量
     */
    public int quantity;

    /**
     * Prints the three fields for logging.
     */
    @Override
    public String toString() {
        return "InternalOrderItem [itemId=" + itemId + ", skuId=" + skuId + ", quantity=" + quantity + "]";
    }
}
