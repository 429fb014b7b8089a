/*
 * Forwards a tap on a row's avatar to onUserClick with the row position captured at bind time. The
 * name listener calls the same method, so avatar and name taps behave alike.
 */
package com.garrofen.mocha.selfie.rank.adapter;

import android.view.View;

final class GoddessPhotoClickListener implements View.OnClickListener
{
    final GoddessAdapter adapter;
    private final int position;

    GoddessPhotoClickListener(GoddessAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public final void onClick(View v)
    {
        if (adapter.listener != null) {
        	adapter.listener.onUserClick(position);
        }
	}
}
