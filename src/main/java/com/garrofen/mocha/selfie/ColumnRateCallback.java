/*
 * After a successful score, copies the count, scored flag, rank and score from the server's model
 * into the local model. It then rewrites the row's labels and disables the score button. A
 * position of -1 selects meModel; any other value is an index into selfieList. A failed score
 * changes nothing.
 */
package com.garrofen.mocha.selfie;

import com.garrofen.mocha.model.selfie.SelfieListModel;

final class ColumnRateCallback implements SelfieRatePopup.RateCallback {

	final SelfieColumnAdapter adapter;
	final int position;
	final SelfieColumnAdapter.ColumnViewHolder holder;

	ColumnRateCallback(SelfieColumnAdapter adapter, int position, SelfieColumnAdapter.ColumnViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onScored(SelfieListModel rateModel) {
		// 打分成功，更新界面
		if (position == -1) {
			adapter.meModel.setScoreCount(rateModel.getScoreCount());
			adapter.meModel.setScore(rateModel.isScore());
			adapter.meModel.setRank(rateModel.getRank());
			adapter.meModel.setScore(rateModel.getScore());
			// The labels are rebuilt from the updated model in the same formats getView uses, so a
			// later rebind shows identical text.
			holder.scoreText.setText(adapter.meModel.getScore() + "分");
			holder.countText.setText(adapter.meModel.getScoreCount() + "人打分");
			holder.rankText.setText("排名：" + adapter.meModel.getRank());
			
			holder.gradeButton.setEnabled(false);
			holder.gradeButton.setText("已打分");
		} else {
			adapter.selfieList.get(position).setScoreCount(rateModel.getScoreCount());
			adapter.selfieList.get(position).setScore(rateModel.isScore());
			adapter.selfieList.get(position).setRank(rateModel.getRank());
			adapter.selfieList.get(position).setScore(rateModel.getScore());
			// The labels are read back from the list item just updated, not from rateModel, so the
			// view and the model cannot disagree.
			holder.scoreText.setText(adapter.selfieList.get(position).getScore() + "分");
			holder.countText.setText(adapter.selfieList.get(position).getScoreCount() + "人打分");
			holder.rankText.setText("排名：" + adapter.selfieList.get(position).getRank());
			
			holder.gradeButton.setEnabled(false);
			holder.gradeButton.setText("已打分");
		}
	}

	@Override
	public void onScoreFailed() {
		// 打分失败
	}

}
