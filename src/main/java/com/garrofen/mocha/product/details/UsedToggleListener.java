/*
 * Toggles the used state for signed-in users; others are asked to log in and have the tab reset.
 * Selecting opens MakeComment with request code 2013, passing the product id and name, and sends
 * no request here. Clearing starts UsedRequestTask on a new thread. In both cases the count
 * changes by one and is written to productInfo and the tab.
 */
package com.garrofen.mocha.product.details;

import android.content.Intent;

// 请求用过
final class UsedToggleListener implements DetailsBottomTab.OptionSelectListener {

	final ProductDetailsActivity activity;

	UsedToggleListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(boolean selected) {
		if (!activity.session.hasAccount()) {
			// 默认取消状态
			ProductDetailsActivity.startLogin(activity);
			activity.usedTab.setOptionSelected(false);
		} else {
			// Session values are read here on the calling thread and handed to the task.
			final String token = activity.session.getString("accountId");
			final int uid = activity.session.getUid();
			final int productId = activity.productInfo.getId();
			int usedNum = 0;
			if (selected) {
				usedNum = activity.productInfo.getUsedNum() + 1;
				Intent commentIntent = new Intent(activity.context, MakeComment.class);
				commentIntent.putExtra("pid", activity.productInfo.getId());
				commentIntent.putExtra("pname", activity.productInfo.getProductName());
				activity.startActivityForResult(commentIntent, 2013);
			} else {
				usedNum = activity.productInfo.getUsedNum() - 1;
				new Thread(new UsedRequestTask(this, productId, uid, token)).start();
			}
			activity.productInfo.setUsedNum(usedNum);
			activity.usedTab.setNumber(String.valueOf(usedNum));
		}
	}
}
