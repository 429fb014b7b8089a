/*
 * Opens the post whose id comes from the online config parameter shoppingBottomNoticePostId.
 */
package com.garrofen.mocha.shopping;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.forum.post.PostDetailsActivity;

/**
 * 底部提示点击事件
 */
final class BottomNoticeClickListener implements View.OnClickListener {
	
	final ShoppingActivity activity;
	
	BottomNoticeClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String postIdStr = MobclickAgent.getConfigParams(activity, "shoppingBottomNoticePostId");
		int postId = 245970;
		// A missing or non-numeric value makes parseInt throw NumberFormatException, so the
		// built-in default id is kept.
		try{
			postId = Integer.parseInt(postIdStr);
		}catch(NumberFormatException e){
		}
		PostDetailsActivity.startPostById(activity, postId);
	}
}
