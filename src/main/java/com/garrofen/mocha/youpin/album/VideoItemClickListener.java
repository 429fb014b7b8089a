/*
 * Opens the video detail screen for a tapped list row.
 */
package com.garrofen.mocha.youpin.album;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.selected.VideoListModel;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumFragment fragment;

	VideoItemClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		int headerCount = fragment.mVideoListView.getHeaderViewsCount();
		// Positions count the header rows too; with one header, position 3 is item 2.
		int pos = position - headerCount;

		// Taps on the header or footers fall outside the list and are ignored.
		if(pos < fragment.mVideoList.size() && pos >= 0){

			VideoListModel model = fragment.mVideoList.get(pos);
			DanPinVideoDetails.startVideo(fragment.mContext, model.getId());
		}

	}
}
