/*
 * Decides what a tap on an app row does. Apps with no coin value are always downloaded. A rewarded
 * app that is not installed is either downloaded, or, if it was downloaded before, the retry
 * dialog is shown. A rewarded app that is installed starts a RewardTask. Rewarded paths that need
 * the server require an account and otherwise start Login with request code 10001.
 */
package com.garrofen.mocha.found.necessary;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.model.found.AppInfoModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	private final NecessaryActivity activity;

	ItemClickListener(NecessaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// Header views shift adapter positions, so subtracting them gives the index into apps. The
		// index is stored in selectedPosition before the bounds check.
		pos = pos - activity.listView.getHeaderViewsCount();
		activity.selectedPosition = pos;
		Bundle bundle;
		if (activity.apps == null || pos >= activity.apps.size() || pos < 0) {
			return;
		}
		AppInfoModel appInfo = activity.apps.get(pos);
		// Completed items ignore taps, which matches the disabled label the adapter shows for
		// them.
		if (appInfo == null || appInfo.isCompleted()) {
			return;
		}
		if (appInfo.getMochaValue() != 0) {
			boolean isLocalExists = CommonUtils2.isAppInstalled(activity.context, appInfo.getAndroidPackageName());
			if (!isLocalExists) {
				if (appInfo.isDownload()) {
					if (!activity.prefs2.hasAccount()) {
						Login.startLoginPage(activity, 10001);
						return;
					}
					// The bundle becomes the args of onCreateDialog, which passes it to
					// RetryClickListener.
					bundle = new Bundle();
					bundle.putSerializable("model", appInfo);
					bundle.putInt("position", pos);
					activity.showDialog(NecessaryActivity.RETRY_DIALOG_ID, bundle);
				} else {
					TCAgent.onEvent(activity.context, "应用墙下载点击次数");
					activity.downloadApp(appInfo, pos);
				}
				return;
			}
			if (!activity.prefs2.hasAccount()) {
				Login.startLoginPage(activity, 10001);
				return;
			}
			int appInfoId = appInfo.getId();
			// The progress dialog is shared with showLoading and created here if it does not exist
			// yet.
			if (activity.progressDialog == null) {
				activity.progressDialog = DialogUtils.createLoadingDialog(activity);
			}
			activity.progressDialog.show();
			activity.new RewardTask(activity.context, activity.progressDialog).execute(appInfoId);
		}else {
			TCAgent.onEvent(activity.context, "应用墙下载点击次数");
			activity.downloadApp(appInfo, pos);
		}
		}
}
