/*
 * Reacts to the comment filter tabs. Each choice records the filter in commentFilter, copies the
 * matching list from productInfo into the activity field for that filter, and shows it. A null
 * list from productInfo is replaced by an empty ArrayList, so showCommentList always receives a
 * list. Login requests are passed to startLogin.
 */
package com.garrofen.mocha.product.details;

import java.util.ArrayList;

final class TabSwitchListener implements CommentFilterSwitcher.CommentFilterCallback {

	final ProductDetailsActivity activity;
	
	TabSwitchListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRecommendSelected() {
		// Set before the list is shown, so later code that checks commentFilter, such as the
		// comment tab callback, sees the new choice.
		activity.commentFilter = ProductDetailsActivity.CommentFilter.SIMILAR;
		activity.similarComments = activity.productInfo.getRecommendComments();

		if (null == activity.similarComments) {
			activity.similarComments = new ArrayList<>();
		}

		activity.showCommentList(activity.similarComments);
	}

	@Override
	public void onLatestSelected() {
		activity.commentFilter = ProductDetailsActivity.CommentFilter.LATEST;
		activity.latestComments = activity.productInfo.getLatestComments();

		if (null == activity.latestComments) {
			activity.latestComments = new ArrayList<>();
		}

		activity.showCommentList(activity.latestComments);
	}

	@Override
	public void onGoodSelected() {
		activity.commentFilter = ProductDetailsActivity.CommentFilter.GOOD;
		activity.goodComments = activity.productInfo.getFavorableComments();

		if (null == activity.goodComments) {
			activity.goodComments = new ArrayList<>();
		}

		activity.showCommentList(activity.goodComments);
	}

	@Override
	public void onBadSelected() {
		activity.commentFilter = ProductDetailsActivity.CommentFilter.BAD;
		activity.badComments = activity.productInfo.getPoorComments();

		if (null == activity.badComments) {
			activity.badComments = new ArrayList<>();
		}

		activity.showCommentList(activity.badComments);
	}

	@Override
	public void onLoginRequired() {
		ProductDetailsActivity.startLogin(activity);
	}
}
