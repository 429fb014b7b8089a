/*
 * Opens the grade screen with the user's selfie once it has been scored at least the topic's
 * required number of times. Below that count, it shows an info dialog that names the required
 * count.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.garrofen.mocha.R;

final class GradeEntryClickListener implements View.OnClickListener {

	final SelfieActivity activity;

	GradeEntryClickListener(SelfieActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onClick(View v) {
		// For example, with 3 required scores, 3 or more opens SelfieGradeActivity while 2 shows
		// the dialog.
		if (this.activity.userSelfie.getScoreCount() >= this.activity.topicInfo.getScoreTimes()) {
			Intent intent = new Intent(this.activity, SelfieGradeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("userSelfie", this.activity.userSelfie);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		} else {
			AlertDialog.Builder builder;
			// The themed Builder constructor exists from API level 11, so older systems fall back
			// to the default theme.
			if (Build.VERSION.SDK_INT > 10) {
				builder = new AlertDialog.Builder(this.activity, R.style.dialog);
			} else {
				builder = new AlertDialog.Builder(this.activity);
			}
			builder.setTitle("提示")
					.setMessage("被打分次数达到" + this.activity.topicInfo.getScoreTimes() + "次，才能查看打分人列表哟")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setNegativeButton("确定", null)
					.create().show();
		}
	}

}
