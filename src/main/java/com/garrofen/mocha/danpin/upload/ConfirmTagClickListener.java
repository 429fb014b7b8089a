/*
 * Confirms the tag screen. A non-empty edit text is stored under "tag" in prefs, with mergeTags
 * called first when savedTags has content.
 */
package com.garrofen.mocha.danpin.upload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ConfirmTagClickListener implements android.view.View.OnClickListener {
    final VideoTagActivity activity;

    ConfirmTagClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.tagText = activity.tagEdit.getText().toString();
		if (activity.tagText != null && activity.tagText.length() > 0) { // 标签不为空
			if (activity.savedTags != null && activity.savedTags.length() > 0) {
				activity.mergeTags();
			}
			if (activity.tagText == null) {
				activity.prefs.remove("tag");
			} else {
				activity.prefs.putString("tag", activity.tagText);
			}
		}
		Intent intent = new Intent();
		// The field is read again here, so the caller gets the edit text as the "tag" extra with
		// RESULT_OK even when it is empty.
		intent.putExtra("tag", activity.tagEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
