/*
 * Forwards a tap on a row's picture to the adapter's GoddessItemListener, with the row position
 * fixed when this listener was created; nothing happens if no listener is set.
 */
package com.garrofen.mocha.selfie.rank.adapter;

import android.view.View;

final class GoddessImageClickListener implements View.OnClickListener {
	final GoddessAdapter adapter;
	final  int position;

	GoddessImageClickListener(GoddessAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onImageClick(this.position);
        }

	}
}
