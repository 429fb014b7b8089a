/*
 * After a successful score, marks the model at the stored position as scored, then disables the
 * tapped button and shows the scored label. A failed score leaves everything as it was.
 */
package com.garrofen.mocha.selfie;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.model.selfie.SelfieListModel;

final class GradeRateCallback implements SelfieRatePopup.RateCallback {
	
	final SelfieGradeAdapter adapter;
	final int position;
	final View view;

	/**
	 * 构造函数
	 */
	GradeRateCallback(SelfieGradeAdapter adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}
	
	@Override
	public final void onScored(SelfieListModel rateModel) {
		//打分成功，更新界面
		adapter.selfieList.get(position).setScore(rateModel.isScore());
		
		view.setEnabled(false);
		((TextView) view).setText("已打分");
	}
	
	@Override
	public final void onScoreFailed() {
		//打分失败
	}

}
