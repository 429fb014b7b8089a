/*
 * Click listener that shows the finish and delete buttons of the one row whose holder it was
 * created with; HideOverlayListener reverses it.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;

final class ShowOverlayListener implements android.view.View.OnClickListener {
    final UpdateInfoAdapter adapter;
	private final UpdateInfoAdapter.ProductViewHolder holder;

    ShowOverlayListener(UpdateInfoAdapter adapter, UpdateInfoAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
		holder.finishView.setVisibility(View.VISIBLE);
		holder.deleteView.setVisibility(View.VISIBLE);
	}
}
