/*
 * Opens purchase details for the tapped item after logging an analytics event; the tag is the row
 * position that TopicItemAdapter sets on each item view.
 */
package com.garrofen.mocha.shopping;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.gobuy.BuyProDetails;

final class BuyClickListener implements View.OnClickListener {
	
	final ShoppingActivity activity;
	
	BuyClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//统计
		TCAgent.onEvent(activity, "真的购了首页立即抢购按钮点击次数");
		Integer tag = (Integer) v.getTag();
		BuyProDetails.start3(activity, activity.shoppingModel.getTopicItemList()
				.get(tag).getId());
	}
}
