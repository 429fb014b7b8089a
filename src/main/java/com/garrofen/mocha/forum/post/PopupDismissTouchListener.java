/*
 * Touch listener that hides the reply panel and dismisses any showing more-popup, then clears
 * morePopup. It returns false so the touch is not consumed and still reaches the view.
 */
package com.garrofen.mocha.forum.post;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissTouchListener implements View.OnTouchListener
{
	PopupDismissTouchListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch( View v, MotionEvent event )
	{
		activity.replyPanel.hidePanels();
		if( activity.morePopup != null && activity.morePopup.isShowing() )
		{
			activity.morePopup.dismiss();
			activity.morePopup = null;
		}
		return false;
	}

	final PostDetailsActivity activity;
}
