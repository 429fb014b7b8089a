/*
 * Deferred task that hides the soft keyboard for the activity held by the LikeCountDialogListener
 * that posted it.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class DelayedHideAfterLikeRunnable implements Runnable
{
	DelayedHideAfterLikeRunnable( LikeCountDialogListener parent )
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		CommonUtils2.hideKeyboard( parent.activity );
	}

	final LikeCountDialogListener parent;

}
