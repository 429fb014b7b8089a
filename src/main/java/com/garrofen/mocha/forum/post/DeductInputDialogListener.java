/*
 * Confirm handler for dialog 2011. When hasBillValue accepts the entered amount, it hides the
 * keyboard, submits the bill change and removes the dialog. Otherwise it shows a long toast and
 * hides the keyboard 300 ms later, without removing the dialog.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class DeductInputDialogListener implements DialogInterface.OnClickListener
{
	DeductInputDialogListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		if( activity.hasBillValue() )
		{
			CommonUtils2.hideKeyboard( activity );
			activity.submitBillChange();
			activity.removeDialog( 2011 );
		}
		else
		{
			ToastUtil.showLongToast( activity.appContext, "请输入正确的抹茶币数值" );
			activity.handler.postDelayed( new DelayedHideAfterInputRunnable( this ), 300L );
		}
	}

	final PostDetailsActivity activity;

}
