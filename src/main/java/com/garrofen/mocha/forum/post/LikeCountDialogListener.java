/*
 * Confirm handler for dialog 2020. When hasBillValue accepts the entered number, it hides the
 * keyboard, submits it through submitLikeCount and removes the dialog; otherwise it shows a long
 * toast. In both cases the keyboard is hidden again after 300 ms.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class LikeCountDialogListener implements DialogInterface.OnClickListener
{
	LikeCountDialogListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		if( activity.hasBillValue() )
		{
			CommonUtils2.hideKeyboard( activity );
			PostDetailsActivity.submitZanChange( activity );
			activity.removeDialog( 2020 );
		}
		else
		{
			ToastUtil.showLongToast( activity.appContext, "请输入正确的加减赞数" );
		}
		activity.handler.postDelayed( new DelayedHideAfterLikeRunnable( this ), 300L );
	}

	final PostDetailsActivity activity;

}
