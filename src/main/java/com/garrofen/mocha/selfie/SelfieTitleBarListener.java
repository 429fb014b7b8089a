/*
 * Handles the title bar of the SelfieActivity topic page. The left button finishes the activity.
 * The right button fills the activity's share helper with the current topic and opens its share
 * dialog.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.view.TitleBar;

/**
 * TitleBar监听器。
 */
final class SelfieTitleBarListener implements TitleBar.TitleBarListener {
	/**
	 * 字段：外部类SelfieActivity-实例引用。
	 */
	final SelfieActivity activity;

	/**
	 * 构造函数：主题活动页TitleBar监听器。
	 * 
	 * @param activity 外部类SelfieActivity-实例。
	 */
	SelfieTitleBarListener(SelfieActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写接口方法：左侧按钮点击-关闭。
	 */
	@Override
	public final void onLeftClick() {
		this.activity.finish();
	}

	/**
	 * 覆写接口方法：右侧按钮点击-分享。
	 */
	@Override
	public final void onRightBtnClick(View v) {
		ShareManager shareManager =  this.activity.shareHelper;
		int id =  this.activity.targetTopic.getId();
		// Type 13 and the topic id are set on the activity's own helper before showShareDialog is
		// called, and they stay set on it afterwards.
		shareManager.shareType = 13;
		shareManager.selfieListId = id;
		shareManager.showShareDialog("分享主题活动");
	}
}
