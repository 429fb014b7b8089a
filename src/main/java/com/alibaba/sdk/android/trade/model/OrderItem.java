/*
 * Order line whose fields are objects, so each can be left null.
 */
package com.alibaba.sdk.android.trade.model;

/**
 * 表示一个订单商品
 */
public class OrderItem {
	
	public String itemId;
	public String skuId;
	public Integer quantity;
}
