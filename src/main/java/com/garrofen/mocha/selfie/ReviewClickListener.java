/*
 * Click handler that starts SelfieReviewActivity with a plain intent carrying no extras, so that
 * screen gets no topic or selfie from here.
 */
package com.garrofen.mocha.selfie;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.selfie.review.SelfieReviewActivity;

final class ReviewClickListener implements View.OnClickListener {

	final SelfieActivity activity;
	
	ReviewClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, SelfieReviewActivity.class));
	}

}
