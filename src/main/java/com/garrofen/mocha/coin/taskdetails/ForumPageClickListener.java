/*
 * Handler for task 14's button. It sends the same Home intent as ForumHomeClickListener, with
 * "page" set to "forum" and CLEAR_TOP, and then finishes TaskDetails.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.Home;

final class ForumPageClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	ForumPageClickListener(TaskDetails taskDetails) {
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
