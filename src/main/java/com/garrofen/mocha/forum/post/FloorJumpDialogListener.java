/*
 * Confirm handler for the floor-jump dialog 2013. It reads the number typed in floorJumpEdit. When
 * that number is in range, it hides the keyboard, removes the dialog and opens
 * PostDetailsFloorActivity at that floor of postId; otherwise it shows a toast and hides the
 * keyboard after 300 ms.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class FloorJumpDialogListener implements DialogInterface.OnClickListener
{
	FloorJumpDialogListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		// The accepted range is 0 to the post's floor count inclusive; for example, with 12 floors
		// "12" passes and "13" goes to the toast branch.
		if( activity.floorJumpEdit.getText().toString() != null
		    && activity.floorJumpEdit.getText().toString().trim().length() > 0
		    && parseFloor( activity.floorJumpEdit.getText().toString() ) >= 0
		    && parseFloor( activity.floorJumpEdit.getText().toString() ) <= activity.postInfo.getFloorCount() )
		{
			CommonUtils2.hideKeyboard( activity );
			activity.removeDialog( 2013 );
			PostDetailsFloorActivity.start4( activity.appContext, activity.postId,
					parseFloor( activity.floorJumpEdit.getText().toString() ) );
		}
		else
		{
			ToastUtil.showLongToast( activity.appContext, "请输入正确的楼层数" );
			activity.handler.postDelayed( new DelayedHideAfterJumpRunnable( this ), 300L );
		}
	}

	private static int parseFloor( String text )
	{
		try
		{
			return Integer.parseInt( text.trim() );
		}
		catch( NumberFormatException e )
		{
			return -1;
		}
	}

	final PostDetailsActivity activity;
}
