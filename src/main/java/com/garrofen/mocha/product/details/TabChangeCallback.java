/*
 * Switches the page between posts and comments by setting pageIndex, which the scroll and item
 * click listeners read. Page 2 shows the post list with the tip visible and the filter tabs
 * hidden; page 1 shows the current comment list with the filter tabs.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

final class TabChangeCallback implements ProductTabSwitcher.ProductTabCallback {

	final ProductDetailsActivity activity;
	
	TabChangeCallback(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReviewSelected() {
		activity.pageIndex = 2;
		activity.listTypeTip.setText("茶社中提及此款妆品的帖子");
		activity.listTypeTip.setVisibility(View.VISIBLE);
		activity.commentTab.setVisibility(View.GONE);
		activity.latestComments = activity.productInfo.getLatestComments();

		if (null == activity.latestComments) {
			activity.latestComments = new ArrayList<>();
		}
		ProductDetailsActivity.showPostTab(activity, activity.postList);
	}

	@Override
	public void onCommentSelected() {
		activity.pageIndex = 1;
		activity.listTypeTip.setText("和你肤质相似的人的点评");
		final List<CommentModel> comments = ProductDetailsActivity.currentComments(activity);
		if (comments != null) {
			if (activity.commentFilter == ProductDetailsActivity.CommentFilter.SIMILAR) {
				// The tip stays visible only when the similar filter is active and has no
				// comments; if the list is null, its visibility is left as it was.
				if (comments.size() == 0) {
					activity.listTypeTip.setVisibility(View.VISIBLE);
				} else {
					activity.listTypeTip.setVisibility(View.INVISIBLE);
				}
			} else {
				activity.listTypeTip.setVisibility(View.INVISIBLE);
			}
		}
		activity.commentTab.setVisibility(View.VISIBLE);
		ProductDetailsActivity.showCommentTab(activity, comments);
	}

}
