/*
 * Forwards a tap on a row's author name to onUserClick, the same callback the avatar uses, with
 * the position captured at bind time; does nothing without a listener.
 */
package com.garrofen.mocha.selfie.rank.adapter;

import android.view.View;

final class GoddessNameClickListener implements View.OnClickListener
{
    final GoddessAdapter adapter;
    private final int position;

    GoddessNameClickListener(GoddessAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public final void onClick(View v)
    {
        if (adapter.listener != null)
        {
        	adapter.listener.onUserClick(position);
        }
	}
}
