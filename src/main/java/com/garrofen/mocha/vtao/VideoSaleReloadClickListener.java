/*
 * Reload handler that reaches VideoSaleActivity through the LoadAlbumTask's activity field and
 * opens or closes its album chooser.
 */
package com.garrofen.mocha.vtao;

import android.view.View;

final class VideoSaleReloadClickListener implements View.OnClickListener {
	final VideoSaleActivity.LoadAlbumTask holder;

	VideoSaleReloadClickListener(VideoSaleActivity.LoadAlbumTask holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		holder.activity.toggleAlbumLayout();
	}
}
