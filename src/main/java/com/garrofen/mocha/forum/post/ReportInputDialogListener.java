/*
 * Confirm handler for the free-text report dialog 2015. A non-blank entry in floorJumpEdit hides
 * the keyboard, removes the dialog and submits the report with that text plus the bundle's
 * report_type, report_id and which values. A blank entry only shows a toast.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class ReportInputDialogListener implements DialogInterface.OnClickListener
{
	ReportInputDialogListener( PostDetailsActivity activity, Bundle bundle )
	{
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		if( CommonUtils2.isNotBlank( activity.floorJumpEdit.getText().toString() ) )
		{
			CommonUtils2.hideKeyboard( activity );
			activity.removeDialog( 2015 );
			int reportType = bundle.getInt( "report_type" );
			int floorID = bundle.getInt( "report_id" );
			int radio = bundle.getInt( "which" );
			PostDetailsActivity.submitReport( activity, reportType, floorID, activity.floorJumpEdit.getText().toString(), radio );
		}
		else
		{
			ToastUtil.showShortToast( activity.appContext, "请输入举报理由" );
		}
		// This runs on both paths, so the keyboard is hidden again 300 ms later even after a
		// rejected entry.
		activity.handler.postDelayed( new DelayedHideAfterReportRunnable( this ), 300L );
	}

	final PostDetailsActivity activity;
	final Bundle bundle;
}
