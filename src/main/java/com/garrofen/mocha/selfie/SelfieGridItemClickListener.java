/*
 * Handles taps on the topic's selfie grid, whose first cell is either an upload slot or the user's
 * own selfie.
 */
package com.garrofen.mocha.selfie;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;
import com.garrofen.mocha.selfie.upload.UploadSelfiePhoto;

final class SelfieGridItemClickListener implements AdapterView.OnItemClickListener {

	final SelfieActivity activity;

	SelfieGridItemClickListener(SelfieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Header rows are removed first; e.g. one header and a raw position 3 give cell 2, which
		// previews list item 1.
		position = position - this.activity.columnList.getHeaderViewsCount();
		// Without a selfie of their own, users tapping cell 0 get login or upload for this topic,
		// and later cells preview item position − 1.
		if (this.activity.userSelfie == null) {
			if (position == 0) {
				if (!this.activity.prefs.hasAccount()) {
					Login.startLoginPage(this.activity, 1000);
				} else {
					UploadSelfiePhoto.launchForPublish(this.activity,
							this.activity.targetTopic.getId());
				}
			} else if (position - 1 < this.activity.selfieList.size()
					&& position > 0) {
				SelfieImagePreviewActivity.startPreview(this.activity,
						this.activity.selfieList, position - 1);
			}
		} else {
			// With a selfie, cell 0 opens the target preview of that selfie, and cell n previews
			// list item n − 1 if it exists.
			if (position > 0) {
				if (position - 1 < this.activity.selfieList.size()) {
					SelfieImagePreviewActivity.startPreview(this.activity,
							this.activity.selfieList, position - 1);
				}
			} else if (position == 0) {
				SelfieImagePreviewActivity.startTargetPreview(
						this.activity,
						this.activity.topicInfo.getUserSelfie(),
						this.activity.selfieList,
						this.activity.targetTopic.getId(),
						this.activity.topicInfo.getUserSelfie().getSelfieID());
			}
		}
	}

}
