/*
 * Forwards a rate button tap to onRateClick with the bound position and the whole row view given
 * at construction, not the tapped button. Does nothing when the adapter has no listener.
 */
package com.garrofen.mocha.selfie.rank.adapter;

import android.view.View;

final class GoddessRateClickListener implements View.OnClickListener
{
    final GoddessAdapter adapter;
    private final int position;
    private final View view;

    GoddessRateClickListener(GoddessAdapter adapter, int position, View view)
    {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

	@Override
	public final void onClick(View v) {
        if (adapter.listener != null) {
        	adapter.listener.onRateClick(position, view);
        }
	}
}
