/*
 * Opens the target of a clicked album list row: it turns the list position into an mList index,
 * reports the click to analytics and hands the row's source type and data to ClickRouter.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.album.AlbumListModel;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.util.ClickRouter;

/**
 * Item点击事件监听.
 * 
 */
final class AlbumListItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 所属活动.
	 */
	final AlbumListActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 */
	AlbumListItemClickListener(final AlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {

		// List positions count header rows; with one header, position 3 maps to mList index 2.
		int index = position
				- this.activity.mListView.getHeaderViewsCount();

		// This counter fires for every click, header rows included, before the bounds check.
		TCAgent.onEvent(this.activity.mContext, "专题聚合页Item点击次数");
		if (index < this.activity.mList.size() && index >= 0) {
			AlbumListModel model = this.activity.mList.get(index);
			if (model != null) {
				int sourceType = model.getSourceType();
				String sourceData = model.getSourceData();
				// The analysis event gets a 1-based position, index + 1, so index 2 is sent as 3.
				MochaApi.sendAnalysisEvent(AnalysisEventModel.newInstance(
						index + 1,
						"专题聚合页Item点击次数",
						sourceType,
						sourceData,
						this.activity.mAuthManager.getUserId()));

				ClickRouter.openTarget(this.activity.mContext,
						model.getSourceType(), model.getSourceData(), "专题聚合页");
			}
		}
	}
}
