/*
 * Shows a full-screen rating popup over an activity and sends the chosen score to the server as a
 * background JSON request. showRatePopup inflates the layout and wires its listeners to this
 * instance and the selfie id. submitScore shows a shared progress dialog and starts RateScoreTask
 * with the score and the id. The task reports the result through the RateCallback. release clears
 * the callback, the activity and the dialog, so results that arrive after release reach no caller.
 * appContext and accountHelper are set in the constructor, and the task reads them on every
 * request.
 */
package com.garrofen.mocha.selfie;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

import java.lang.reflect.Type;

public final class SelfieRatePopup {

	Activity activity;

	RateCallback callback;

	PopupWindow popupWindow;
	
	ProgressDialog progressDialog;
	
	private SeekArc seekArc;
	
	TextView markView;

	View scoreTips;
	View confirmButton;

	int selectedRate;
	Context appContext;
	AppPrefs accountHelper;

	public SelfieRatePopup(Activity activity, RateCallback callback) {
		this.callback = callback;
		this.activity = activity;
		appContext = this.activity.getApplicationContext();
		if (accountHelper == null) {
			accountHelper = AppPrefs.getInstance(appContext);
		}
	}

	// 显示进度框并提交打分
	void submitScore(int score, int sid) {
		// The progress dialog is created lazily, once, and reused across submissions; release
		// nulls it, so the next submit builds a new one.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(activity);
		}
		progressDialog.show();
		// Arguments go in the order score, then sid; fetchRawResponse reads params[0] and
		// params[1] in that order, so the two must stay in step.
		new RateScoreTask(appContext.getApplicationContext(), progressDialog).execute(score, sid);
	}
	
	public final void release(){
		// With the activity cleared, a later showRatePopup does nothing because it checks activity
		// for null.
		activity = null;
		
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// Once the callback is cleared, a request that completes later shows the failure toast in
		// onSuccess2 and skips onScoreFailed.
		if (callback != null) {
			callback = null;
		}
	}

	public final void showRatePopup(int sid) {
		if (activity != null) {
			View view = LayoutInflater.from(activity).inflate(R.layout.selfie_rate_view, null);
			view.setOnClickListener(new DismissClickListener(this));
			seekArc = (SeekArc) view.findViewById(R.id.seekArc);
			markView = (TextView) view.findViewById(R.id.rate_mark);
			scoreTips = view.findViewById(R.id.score_tips);
			confirmButton = view.findViewById(R.id.confirm);
			confirmButton.setOnClickListener(new ScoreOptionClickListener(this, sid));
			view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
			// The popup fills the whole window, and the last argument makes it focusable.
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			// A translucent dark drawable fills the area behind the inflated layout.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
			View decorView = activity.getWindow().getDecorView();
			// The offsets are the negated width and height of the decor view. For a 1080x1920
			// window they are -1080 and -1920.
			popupWindow.showAsDropDown(decorView, -decorView.getWidth(), -decorView.getHeight());
			seekArc.setOnSeekArcChangeListener(new SeekBarListener(this));
		}
		
	}

	/**
	 * Gets the outcome of one score submission: onScored receives the server's updated model, and
	 * onScoreFailed runs when the request returns an error code.
	 */
	public interface RateCallback {
		public void onScored(SelfieListModel rateModel);
		public void onScoreFailed();
	}

	/**
	 * Reads the outer accountHelper for credentials and reports through the outer callback field
	 * as it stands when the request completes.
	 */
	private final class RateScoreTask extends JsonRequestTask {
		protected RateScoreTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			int score = (Integer) params[0];
			int sid = (Integer) params[1];
			// The account id and uid are read at request time, so a login change between
			// submissions takes effect on the next request.
			return MochaApi.scoreSelfieEntry(accountHelper.getString("accountId"), accountHelper.getUid(), sid, score);
		}

		@Override
		protected final void onSuccess2(Object model) {
			SelfieListModel rateModel = (SelfieListModel) model;
			// A null model and a released popup both lead to the failure toast; only when both are
			// present does onScored run.
			if (callback != null && rateModel != null) {
				ToastUtil.showShortToast(context, "打分成功！");
				callback.onScored(rateModel);
			} else {
				ToastUtil.showShortToast(context, "打分失败！");
			}
		}

		@Override
		protected final void onErrorCode(int code) {
			if (callback != null) {
				callback.onScoreFailed();
			}
		}

		@Override
		protected final Type getResultType() {
			// Makes the base task parse the response as a single SelfieListModel, which onSuccess2
			// then casts.
			return SelfieListModel.class;
		}
	}

}
