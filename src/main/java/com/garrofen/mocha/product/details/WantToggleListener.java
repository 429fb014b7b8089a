/*
 * Toggles the want state. Anonymous users have the tab reset to unselected and are asked to log
 * in. For signed-in users, the count changes at once and is written to productInfo and the tab,
 * while WantRequestTask sends the change on a new thread.
 */
package com.garrofen.mocha.product.details;

final class WantToggleListener implements DetailsBottomTab.OptionSelectListener {
	final ProductDetailsActivity activity;

	WantToggleListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(boolean selected) {
		if (!activity.session.hasAccount()) {
			// 默认取消状态
			activity.wantTab.setOptionSelected(false);
			ProductDetailsActivity.startLogin(activity);
		} else {
			// 同步请求后台
			int wantNum = selected ? activity.productInfo.getWantNum() + 1
					: activity.productInfo.getWantNum() - 1;
			// For example, a want count of 7 becomes 8 when selected and 6 when cleared.
			activity.productInfo.setWantNum(wantNum);
			activity.wantTab.setNumber(String.valueOf(wantNum));
			new Thread(new WantRequestTask(this, selected)).start();
		}
	}
}
