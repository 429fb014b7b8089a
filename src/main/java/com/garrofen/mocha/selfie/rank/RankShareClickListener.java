/*
 * Click handler that opens the hosting SelfieRankPage's share dialog for the current ranking,
 * provided the fragment is still attached.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;

final class RankShareClickListener implements View.OnClickListener {

    final RankFragment fragment;

    /**
     * 构造函数
     */
    RankShareClickListener(RankFragment rankFragment) {
        fragment = rankFragment;
    }

    @Override
    public final void onClick(final View view) {
        if (fragment.getActivity() != null) {
            ((SelfieRankPage) fragment.getActivity()).share();
        }
    }
}
