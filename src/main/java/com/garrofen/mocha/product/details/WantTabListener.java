/*
 * Handles the bottom tab option. Without an account it asks for login; otherwise the post tab
 * shows the post count plus one, so 4 becomes 5, and makePost runs.
 */
package com.garrofen.mocha.product.details;

final class WantTabListener implements DetailsBottomTab.OptionSelectListener {

	final ProductDetailsActivity activity;
	
	WantTabListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionSelected(boolean selected) {
		if (!activity.session.hasAccount()) {
			ProductDetailsActivity.startLogin(activity);
		} else {
			int wantNum = activity.productInfo.getPostCount() + 1;
			activity.postTab.setNumber(String.valueOf(wantNum));
			ProductDetailsActivity.makePost(activity);
		}
	}
	
}
