/*
 * Removes the activity's managed dialog with id 2014 whichever button was pressed, so the next
 * showDialog builds it again.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener 
{
	DismissDialogListener2(NewProfileActivity profileActivity)
	{
		this.profileActivity = profileActivity;
	}


	public void onClick(DialogInterface dialog, int which)
	{
		profileActivity.removeDialog(2014);
        return;
	}

    final NewProfileActivity profileActivity;
}
