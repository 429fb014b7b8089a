/*
 * Option handler in the rate popup that closes the popup, then submits the rate last set on the
 * arc together with this option's fixed score.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class ScoreOptionClickListener implements View.OnClickListener {

	final SelfieRatePopup dialog;
	
	final int score;
	
	ScoreOptionClickListener(SelfieRatePopup dialog, int score) {
		this.dialog = dialog;
		this.score = score;
	}
	
	
	@Override
	public final void onClick(View v) {
		dialog.popupWindow.dismiss();
		dialog.submitScore(dialog.selectedRate, score);		
	}

}
