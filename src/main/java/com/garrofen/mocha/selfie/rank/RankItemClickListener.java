/*
 * Opens the ranking image preview at the tapped row. It passes the loaded ranks, the fragment's
 * target id, its tab type and the page's open flag, and it acts only once mRankModel is loaded and
 * the fragment is attached.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;

final class RankItemClickListener implements AdapterView.OnItemClickListener {

    final RankFragment fragment;

    /**
     * 构造函数
     */
    RankItemClickListener(RankFragment rankFragment) {
        fragment = rankFragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  int position, final long itemId) {
        if (fragment.mRankModel != null && fragment.getActivity() != null) {
            // Header rows are subtracted, so the first data row maps to index 0 and taps on a
            // header fall outside the range check below.
            position -= fragment.mListView.getHeaderViewsCount();
            if (position >= 0 && position < fragment.mRankModel.getRanks().size()) {
                boolean isOver = false;
                if (fragment.getActivity() != null) {
                    // Despite its name, isOver carries the page's isTopicOpen value.
                    isOver = ((SelfieRankPage) fragment.getActivity()).isTopicOpen;
                }

                SelfieImagePreviewActivity.startRankPreview(fragment.getActivity(), fragment.mRankModel.getRanks(), fragment.mTargetId, position, fragment.mType, isOver);
            }
        }
    }
}
