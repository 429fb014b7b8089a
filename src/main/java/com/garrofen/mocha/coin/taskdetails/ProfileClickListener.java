/*
 * Handler for task 5's button. It opens Home with the "page" extra set to "profile" and CLEAR_TOP,
 * which closes any activities above an existing Home, and then finishes TaskDetails.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.Home;

final class ProfileClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	ProfileClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.taskDetails.getApplicationContext(), Home.class);
		intent.putExtra("page", "profile");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.taskDetails.startActivity(intent);
		this.taskDetails.finish();
	}
}
