/*
 * Numeric codes for the item kinds that build item detail links.
 */
package com.alibaba.sdk.android.trade.item;

public interface ItemType {
    /**
     * 淘宝商品
     */
    int TAOBAO = 1;

    /**
     * 天猫商品
     */
    int TMALL = 2;
}
