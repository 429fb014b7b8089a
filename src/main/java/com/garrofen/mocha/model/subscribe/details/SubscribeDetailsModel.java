/*
 * Wraps a publisher profile and that page's item list. No method here sets the private fields, so
 * the getters return null until something outside the class fills them.
 */
package com.garrofen.mocha.model.subscribe.details;

import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;

import java.io.Serializable;
import java.util.List;

/**
 *  已订阅页面的信息
 */
public class SubscribeDetailsModel implements Serializable{
	private static final long serialVersionUID = -5960345709100468293L;
	private SubscribeRecommendModel publisher;//发布者
	
	private List<SubscribeItemModel> items; //对象列表

	public List<SubscribeItemModel> getItems() {
		return items;
	}

	public SubscribeRecommendModel getPublisher() {
		return publisher;
	}
}
