/*
 * Row click listener that makes its holder's finish and delete buttons visible. UpdateInfoAdapter
 * attaches it to every row after any other row click listener, so this is the one that runs.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;

final class ShowOverlayOnClickListener implements android.view.View.OnClickListener {
    final UpdateInfoAdapter adapter;
	private final UpdateInfoAdapter.ProductViewHolder holder;

    ShowOverlayOnClickListener(UpdateInfoAdapter adapter,UpdateInfoAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

	@Override
	public void onClick(View v) {
		holder.finishView.setVisibility(View.VISIBLE);
		holder.deleteView.setVisibility(View.VISIBLE);
	}
}
