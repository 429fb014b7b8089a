/*
 * Task that refreshes the empty state of AddAtActivity's visible list: leftList when selectedTab
 * is 1, and rightList for any other tab value.
 */
package com.garrofen.mocha.forum.post;

final class AddAtDisplayRunnable implements Runnable
{
	AddAtDisplayRunnable( AddAtActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if( activity.selectedTab == 1 )
			activity.updateEmptyState( activity.leftList );
		else
			activity.updateEmptyState( activity.rightList );
	}

	final AddAtActivity activity;
}
