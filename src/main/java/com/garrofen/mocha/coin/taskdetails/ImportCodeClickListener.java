/*
 * Handler for the import-code button. It prepares everything the exchange needs: it stores the
 * reward row, the coin count view, a 300 ms fade-out and the slide-in animation on TaskDetails,
 * and links them through DelayedFadeListener and HideAnimationListener. It then shows a dialog
 * whose OK button hands the typed code to ExchangeConfirmListener.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;

final class ImportCodeClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	ImportCodeClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		this.taskDetails.rewardLayout = this.taskDetails.findViewById(R.id.coin_reason_layout);
		this.taskDetails.coinNumber = (TextView) this.taskDetails.findViewById(R.id.coin_number);
		this.taskDetails.fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		this.taskDetails.fadeOutAnimation.setDuration(300);
		this.taskDetails.fadeOutAnimation.setAnimationListener(new HideAnimationListener(this.taskDetails));
		this.taskDetails.slideInAnimation = AnimationUtils.loadAnimation(this.taskDetails.getApplicationContext(), R.anim.slide_in_bottom);
		this.taskDetails.slideInAnimation.setAnimationListener(new DelayedFadeListener(this.taskDetails));
		// A new EditText is made on every click, so ExchangeTask always reads the field from the
		// most recent dialog. Cancel has no listener, so it only dismisses the dialog.
		this.taskDetails.codeInput = new EditText(this.taskDetails);
		this.taskDetails.codeInput.setHint(this.taskDetails.getString(R.string.task_import_code_hit));
		this.taskDetails.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(this.taskDetails).setView(this.taskDetails.codeInput).setPositiveButton(this.taskDetails.getString(R.string.ok), new ExchangeConfirmListener(this.taskDetails)).setNegativeButton(this.taskDetails.getString(R.string.cancle), null).show();
	}
}
