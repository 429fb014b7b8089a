/*
 * Click listener for a row's finish button. It sets both overlay buttons to GONE, so they take no
 * layout space until the row is tapped again.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;

final class HideOverlayListener implements android.view.View.OnClickListener {
    final UpdateInfoAdapter adapter;
	private final UpdateInfoAdapter.ProductViewHolder holder;

    HideOverlayListener(UpdateInfoAdapter adapter,UpdateInfoAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
		holder.finishView.setVisibility(View.GONE);
		holder.deleteView.setVisibility(View.GONE);
	}
}
