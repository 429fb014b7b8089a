/*
 * Positive-button handler of the invite-code dialog. A non-empty code starts an ExchangeTask, and
 * an empty one shows the exchange-failed toast instead.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.content.DialogInterface;

import com.garrofen.mocha.R;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
	final TaskDetails taskDetails;

	ExchangeConfirmListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (!(taskDetails.codeInput.getText().toString()).equals("")) {
			// userSession is fetched here because ExchangeTask reads the accountId and uid from
			// it. The loading dialog is created only if none exists yet.
			taskDetails.userSession = AppPrefs.getInstance(taskDetails.getApplicationContext());
			if (taskDetails.progressDialog == null) {
				taskDetails.progressDialog = DialogUtils.createLoadingDialog(taskDetails);
			}
			// The return limits the failure toast below to empty input.
			this.taskDetails.new ExchangeTask(taskDetails.getApplicationContext(), taskDetails.progressDialog).execute();
			return;
		}
		ToastUtil.showLongToast(taskDetails.getApplicationContext(), R.string.exchange_fail);
	}
}
