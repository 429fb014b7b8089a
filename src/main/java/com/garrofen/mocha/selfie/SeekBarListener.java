/*
 * Arc listener for the rate popup. It stores each progress value as the selected rate and shows it
 * as text. It fades out the tips once progress reaches 20 and enables confirm from 30 up.
 */
package com.garrofen.mocha.selfie;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrofen.mocha.R;

final class SeekBarListener implements SeekArc.OnSeekArcChangeListener {

	final SelfieRatePopup dialog;
	
	SeekBarListener(SelfieRatePopup dialog) {
		this.dialog = dialog;
	}
	
	
	@Override
	public final void onProgressChanged(int progress) {
		this.dialog.selectedRate = progress;
		this.dialog.markView.setText(String.valueOf(progress));
		// The visibility check makes the fade run only once. For example, progress 25 hides the
		// tips but leaves confirm disabled.
		if (progress >= 20 && this.dialog.scoreTips.getVisibility() == View.VISIBLE) {
			Animation alphaOut = AnimationUtils.loadAnimation(this.dialog.appContext, R.anim.alpha_out);
			this.dialog.scoreTips.startAnimation(alphaOut);
			this.dialog.scoreTips.setVisibility(View.GONE);
		}
		if (progress >= 30) {		
			this.dialog.confirmButton.setEnabled(true);
		} else {
			this.dialog.confirmButton.setEnabled(false);
		}
	}

}
