/*
 * Receives the outcome of the rating popup for one row of a RankFragment. It updates that row's
 * count, score and rate button in place, then replaces the cached list entry at the same position
 * so that a later rebind shows the new values. A failed score leaves everything unchanged.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.rank.RankModel;
import com.garrofen.mocha.selfie.SelfieRatePopup;

final class RankScoreCallback implements SelfieRatePopup.RateCallback {

    final int position;
    final View itemView;
    final RankFragment fragment;

    /**
     * 构造器
     *
     * @param root       当前类实体
     * @param iView      当前项
     * @param iPosition  当前项所在位置
     */
    RankScoreCallback(final RankFragment root,
                      final View iView, final int iPosition) {
        this.fragment = root;
        this.itemView = iView;
        this.position = iPosition;
    }

    @Override
    public final void onScoreFailed() {

    }

    @Override
    public final void onScored(final SelfieListModel result) {
        if (itemView != null) {
            final TextView count = (TextView) itemView.findViewById(R.id.count);
            final TextView rate = (TextView) itemView.findViewById(R.id.rate_button);
            final TextView score = (TextView) itemView.findViewById(R.id.score);

            if (result != null) {
                // Goddess rows put the number of raters in the count view and the score in the
                // score view; other tabs swap them. For example, a score of 9 from 12 raters shows
                // "12人打分" in the count view on the goddess tab and "9分" there otherwise.
                if (fragment.mType == RankModel.TabType.GODDESS) {
                    count.setText(result.getScoreCount() + "人打分");
                    score.setText(result.getScore() + "分");
                } else {
                    count.setText(result.getScore() + "分");
                    score.setText(result.getScoreCount() + "人打分");
                }
                // The rate button is disabled so that the same row cannot be rated again from this
                // view.
                rate.setText("已打分");
                rate.setEnabled(false);
            }
        }

        // The bounds check avoids an IndexOutOfBoundsException if the list shrank while the popup
        // was open.
        if (fragment.mRankList != null && position < fragment.mRankList.size()) {
            fragment.mRankList.set(position, result);
        }
    }
}
