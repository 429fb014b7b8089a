/*
 * Dismiss listener that clears the activity's popupShowing flag whenever the popup closes,
 * whatever closed it.
 */
package com.garrofen.mocha.forum.post;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
	PopupDismissListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss()
	{
		activity.popupShowing = false;
	}

	final PostDetailsActivity activity;

}
