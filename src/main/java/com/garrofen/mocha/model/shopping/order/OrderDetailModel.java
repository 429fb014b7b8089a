/*
 * Groups everything shown for a single order: the order's own fields as a MyOrderItemModel, its
 * list of ShippingFlowModel steps and a list of bought items.
 */
package com.garrofen.mocha.model.shopping.order;

import com.garrofen.mocha.model.shopping.BoughtItemModel;

import java.io.Serializable;
import java.util.List;

public class OrderDetailModel implements Serializable{
	private static final long serialVersionUID = 5102771953727551175L;

	//订单信息
	private MyOrderItemModel order;
	
	//订单物流进度
	private List<ShippingFlowModel> shippingFlowList;
	
	//订单产品详情
	private List<BoughtItemModel> itemList;

	public List<BoughtItemModel> getItemList() {
		return itemList;
	}

	public MyOrderItemModel getOrder() {
		return order;
	}

	public List<ShippingFlowModel> getShippingFlowList() {
		return shippingFlowList;
	}

	public void setItemList(List<BoughtItemModel> itemList) {
		this.itemList = itemList;
	}

	public void setOrder(MyOrderItemModel order) {
		this.order = order;
	}

	public void setShippingFlowList(List<ShippingFlowModel> shippingFlowList) {
		this.shippingFlowList = shippingFlowList;
	}
	
}
