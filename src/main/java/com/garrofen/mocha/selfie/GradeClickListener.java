/*
 * Grade-button handler that sends users without an account to login and otherwise opens the rate
 * popup for the tapped selfie, wiring the result back to the same row.
 */
package com.garrofen.mocha.selfie;

import android.app.Activity;
import android.view.View;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.session.AppPrefs;

final class GradeClickListener implements View.OnClickListener {

	final SelfieAdapter adapter;
	
	GradeClickListener(SelfieAdapter adapter) {
		this.adapter = adapter;
	}
	
	
	@Override
	public final void onClick(View v) {
		// The holder was set as the button's tag in getView, and its position is the row last
		// bound.
		SelfieAdapter.ViewHolder holder = (SelfieAdapter.ViewHolder) v.getTag();
		int selfieId = this.adapter.selfieList.get(holder.position).getSelfieID();
		if (!AppPrefs.getInstance(this.adapter.context).hasAccount()) {
			Login.startLoginPage((Activity) this.adapter.context, 1000);
		} else {
			SelfieRatePopup dialog = new SelfieRatePopup((Activity) this.adapter.context, new ScoreSubmitCallback(this.adapter, holder.position, holder));
			dialog.showRatePopup(selfieId);
		}	
	}

}
