/*
 * Delete click for one comment row: passes the captured model's id to the adapter's listener,
 * which is read at click time and so must be non-null.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.model.CommentModel;

// 评论删除的监听
final class CommentDeleteClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentModel model;

	CommentDeleteClickListener(CommentAdapter adapter, CommentModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onDeleteClick(model.getId());
	}
}
