/*
 * Reads the row position from the clicked button's tag and looks up that item's selfie id. It then
 * asks the adapter to open the rating popup, passing the button so the callback can update it.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

final class GradeRateClickListener implements View.OnClickListener {

	final SelfieGradeAdapter adapter;

	/**
	 * 构造函数
	 */
	GradeRateClickListener(SelfieGradeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// 点击了打分按钮
		final int position = (Integer) view.getTag();
		adapter.showRatePopup(position, adapter.selfieList.get(position).getSelfieID(), view);
	}

}
