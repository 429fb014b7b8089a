/*
 * Handler for task 13's button. It opens Home with the "page" extra set to "forum" and with
 * CLEAR_TOP, so an existing Home is reused and the activities above it are closed. It then
 * finishes TaskDetails.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.Home;

final class ForumHomeClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	ForumHomeClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.taskDetails.getApplicationContext(), Home.class);
		intent.putExtra("page", "forum");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.taskDetails.startActivity(intent);
		this.taskDetails.finish();
	}
}
