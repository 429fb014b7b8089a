/*
 * Handler for the BackTop view that sets the activity's existing adapter on columnList again, and
 * does nothing if either is still null.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;

import com.garrofen.mocha.view.BackTop;

final class BackTopListener implements BackTop.OnBackTopListener {

	final SelfieActivity activity;
	
	BackTopListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void onBackTop() {
		if (this.activity.columnList != null && this.activity.adapter != null) {
			this.activity.columnList.setAdapter(this.activity.adapter);
		} 		
	}

}
