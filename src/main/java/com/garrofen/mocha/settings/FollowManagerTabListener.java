/*
 * Title tab listener for FollowManager: back returns RESULT_OK and finishes, the left tab sets
 * currentTab to 1 and loads followUrl, the right tab sets it to 2, and the center tab and right
 * text do nothing.
 */
package com.garrofen.mocha.settings;

import android.app.Activity;

import com.garrofen.mocha.view.TitleTabBar;

/**
 * 
  * @ClassName: FollowManagerTabListener
  * 点击粉丝和关注切换
 */
final class FollowManagerTabListener implements TitleTabBar.TitleTabBarListener {
	final FollowManager manager;
	
	FollowManagerTabListener(FollowManager manager) {
		this.manager = manager;
	}

	//关闭页面
	@Override
	public final void onLeftClick() {
		manager.setResult(Activity.RESULT_OK);
		manager.finish();
	}

	//选中关注
	@Override
	public final void onLeftTab() {
		manager.currentTab = 1;
		//加载关注列表
		manager.loadList(manager.followUrl);
	}

	@Override
	public final void onCenterTab() {}

	//选中粉丝
	@Override
	public final void onRightTab() {
		manager.currentTab = 2;
		// Until fansLoaded is set, both the primary and secondary lists are loaded; afterwards
		// only fansUrl is reloaded.
		if (!manager.fansLoaded)  
		{
			manager.loadPrimaryList();
			manager.loadSecondaryList();
		}
		else
		{
			manager.loadList(manager.fansUrl);
		}
	}

	@Override
	public final void onRightTextClick() {}
}
