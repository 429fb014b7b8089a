/*
 * Routes the title bar's actions for a MakeComment screen: the left control finishes it and the
 * right button submits the comment.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

/**
 * A listener of TitleBar for the comment page
 */
final class TitleBarActionListener implements TitleBar.TitleBarListener {
	final MakeComment makeComment;

	TitleBarActionListener(MakeComment comment) {
		makeComment = comment;
	}

	@Override
	public void onLeftClick() {
		makeComment.finish();
	}

	@Override
	public void onRightBtnClick(View v) {
		makeComment.submitComment();
	}
}
