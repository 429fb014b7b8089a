/*
 * Confirm handler for dialog 2016. It removes the dialog, then submits a report built from the
 * bundle's report_type, report_id and 1-based which values, with an empty reason text.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReportSubmitDialogListener implements DialogInterface.OnClickListener
{
	ReportSubmitDialogListener( PostDetailsActivity activity, Bundle bundle )
	{
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2016 );
		// These keys must have been put in the bundle earlier, "which" by
		// ReportReasonDialogListener; Bundle.getInt reads a missing key as 0.
		int reportType = bundle.getInt( "report_type" );
		int floorID = bundle.getInt( "report_id" );
		int radio = bundle.getInt( "which" );
		PostDetailsActivity.submitReport( activity, reportType, floorID, "", radio );
	}

	final PostDetailsActivity activity;
	final Bundle bundle;
}
