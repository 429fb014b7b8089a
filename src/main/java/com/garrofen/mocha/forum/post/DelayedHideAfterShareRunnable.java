/*
 * Deferred task that hides the soft keyboard for the activity held by the CloseDialog2020Listener
 * that posted it.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class DelayedHideAfterShareRunnable implements Runnable
{
	DelayedHideAfterShareRunnable( CloseDialog2020Listener parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		CommonUtils2.hideKeyboard( parent.activity );
	}

	final CloseDialog2020Listener parent;

}
