/*
 * Title tab listener for FollowManager: back returns RESULT_OK and finishes, the left tab sets
 * tab to 1 and shows the follow list, the right tab sets it to 2 and loads or shows the fans, and
 * the center tab and right text do nothing.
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
		manager.tab = 1;
		//加载关注列表
		manager.showList(manager.leftList);
	}

	@Override
	public final void onCenterTab() {}

	//选中粉丝
	@Override
	public final void onRightTab() {
		manager.tab = 2;
		// Until loaded is set, the first page of the fans list is requested; afterwards the
		// fans already loaded are shown again.
		if (!manager.loaded)  
		{
			manager.loaded = true;
			manager.requestList(true, 0);
		}
		else
		{
			manager.showList(manager.rightList);
		}
	}

	@Override
	public final void onRightTextClick() {}
}
