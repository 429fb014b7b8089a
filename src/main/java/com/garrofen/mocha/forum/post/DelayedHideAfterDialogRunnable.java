/*
 * Deferred task that hides the soft keyboard for the activity held by the CloseDialog2013Listener
 * that posted it.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class DelayedHideAfterDialogRunnable implements Runnable
{
	DelayedHideAfterDialogRunnable( CloseDialog2013Listener parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		CommonUtils2.hideKeyboard( parent.activity );
	}

	final CloseDialog2013Listener parent;

}
