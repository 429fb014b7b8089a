/*
 * Row click handler for AppRecommend: records an analytics event tagged with the tapped app's
 * name, then opens its download url through AppStoreUtils. The position indexes
 * recommend.appRecommends directly, so that list must match the adapter's rows.
 */
package com.garrofen.mocha.settings;

import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.util.AppStoreUtils;

final class AppRecommendItemListener implements AdapterView.OnItemClickListener {
	/**推荐应用类(数据展示Activity)*/
	final AppRecommend recommend;
	
	AppRecommendItemListener(AppRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view,
			int position, long id) {
		TCAgent.onEvent(recommend.getApplicationContext(), "推荐应用点击次数", recommend.appRecommends.get(position).getAppName());
		AppStoreUtils.openDownloadUrl(recommend.getApplicationContext(), recommend.appRecommends.get(position).getDownloadUrl());
	}

}
