/*
 * On an album tap, stores that album's id as the activity's labelId, then closes the album chooser
 * and reloads the albums with both flags false, in that order.
 */
package com.garrofen.mocha.vtao;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.vtao.AlbumModel;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final VideoSaleActivity activity;

	AlbumItemClickListener(VideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.labelId = activity.albums.get(position).getId();
		activity.toggleAlbumLayout();
		activity.loadAlbums(false, false);
	}
}
