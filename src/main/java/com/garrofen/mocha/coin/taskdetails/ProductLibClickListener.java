/*
 * Handler for task 2's button. It opens NewProductLibActivity with CLEAR_TOP, so an existing
 * instance comes forward with the activities above it closed, and then finishes TaskDetails.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.found.NewProductLibActivity;

final class ProductLibClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	ProductLibClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.taskDetails.getApplicationContext(), NewProductLibActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.taskDetails.startActivity(intent);
		this.taskDetails.finish();
	}
}
