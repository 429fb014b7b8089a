/*
 * Closes the tag screen with RESULT_OK and an empty "tag" extra, so the caller receives a cleared
 * tag; nothing is written to prefs.
 */
package com.garrofen.mocha.danpin.upload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ClearTagClickListener implements android.view.View.OnClickListener {
    final VideoTagActivity activity;

    ClearTagClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("tag", "");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
