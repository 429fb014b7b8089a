/*
 * Title bar listener for the AppRecommend screen: the left button finishes the activity and the
 * right button does nothing.
 */
package com.garrofen.mocha.settings;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class AppRecommendBackListener implements TitleBar.TitleBarListener {
	
	/**推荐应用类(数据展示Activity)*/
	final AppRecommend recommend;
	
	AppRecommendBackListener(AppRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public final void onLeftClick() {
		recommend.finish();
	}

	@Override
	public final void onRightBtnClick(View v) {
		
	}

}
