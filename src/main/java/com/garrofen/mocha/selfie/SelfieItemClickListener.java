/*
 * Opens the image preview for a tapped search result, passing the whole result list, the tapped
 * index and the current keyword.
 */
package com.garrofen.mocha.selfie;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;

final class SelfieItemClickListener implements AdapterView.OnItemClickListener {

	final SelfieSearchActivity activity;
	
	SelfieItemClickListener(SelfieSearchActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions count header rows, so subtracting them gives the result index; e.g. one
		// header and a tap at 4 gives index 3.
		position = position - this.activity.listView.getHeaderViewsCount();
		// Indexes at or past the end of the result list start nothing.
		if (position < this.activity.saveModel.getSelfieList().size()) {
			SelfieImagePreviewActivity.startSearchPreview(activity, this.activity.saveModel.getSelfieList(), position,
					this.activity.keyword);
		}		
	}

}
