/*
 * Deferred task that hides the soft keyboard for the activity it reaches through the
 * DelayedAfterDialog2011Listener that posted it.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class DelayedHideAfterDeleteRunnable implements Runnable
{
	DelayedHideAfterDeleteRunnable( DelayedAfterDialog2011Listener parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		CommonUtils2.hideKeyboard( parent.activity );
	}

	final DelayedAfterDialog2011Listener parent;

}
