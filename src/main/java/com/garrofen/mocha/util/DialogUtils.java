/*
 * Builds a spinner progress dialog showing the loading string, shows it, and returns it. Touches
 * outside the dialog do not close it, and its key listener finishes the owning activity on back.
 */
package com.garrofen.mocha.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.garrofen.mocha.R;

public final class DialogUtils {

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static ProgressDialog  createLoadingDialog(Context context) {
		// context must be an Activity; anything else throws ClassCastException before the dialog
		// is built.
		Activity activity = (Activity)context;
		ProgressDialog dialog = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
			dialog = new ProgressDialog(context, android.R.style.Theme_Holo_Light_Panel); 
		}
		else {
			dialog = new ProgressDialog(context, android.R.style.Theme_Panel); 
		}		
		
		
		dialog.setMessage(context.getResources().getString(R.string.loading));
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setOnKeyListener(new FinishOnBackKeyListener(activity));
		dialog.setCanceledOnTouchOutside(false);
		
		// If the activity's window is already gone, show throws BadTokenException. That exception
		// is swallowed, so the returned dialog may not be showing.
		try {
			dialog.show();
		}
		catch (WindowManager.BadTokenException e) {
			
		}
		return dialog;
	}

}
