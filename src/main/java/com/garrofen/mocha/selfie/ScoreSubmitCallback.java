/*
 * Rate-popup callback for one adapter row. On success it copies the returned rater count, rated
 * flag, rank and score into the model at the stored position, then refreshes that row's texts and
 * disables its grade button. Failure changes nothing.
 */
package com.garrofen.mocha.selfie;

import com.garrofen.mocha.model.selfie.SelfieListModel;

final class ScoreSubmitCallback implements SelfieRatePopup.RateCallback {

	final SelfieAdapter adapter;
	
	final int position;
	
	final SelfieAdapter.ViewHolder holder;

	ScoreSubmitCallback(SelfieAdapter adapter, int position, SelfieAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	
	@Override
	public final void onScoreFailed() {
	
	}

	@Override
	public final void onScored(SelfieListModel model) {
		// The model is updated along with the views so the new values survive when getView rebinds
		// the row later.
		this.adapter.selfieList.get(position).setScoreCount(model.getScoreCount());
		this.adapter.selfieList.get(position).setScore(model.isScore());
		this.adapter.selfieList.get(position).setRank(model.getRank());
		this.adapter.selfieList.get(position).setScore(model.getScore());
		holder.scoreText.setText(this.adapter.selfieList.get(position).getScore() + "分");
		holder.scoreCountText.setText(this.adapter.selfieList.get(position).getScoreCount() + "人打分");
		holder.rankText.setText("排名：" + adapter.selfieList.get(position).getRank());
		holder.gradeButton.setEnabled(false);
		holder.gradeButton.setText("已打分");
	}

}
