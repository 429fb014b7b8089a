/*
 * Click handler that starts the photo upload flow for the fragment's target id from the hosting
 * SelfieRankPage. It does nothing when the fragment is detached.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;

import com.garrofen.mocha.selfie.upload.UploadSelfiePhoto;

final class RankUploadClickListener implements View.OnClickListener {

    final RankFragment fragment;

    /**
     * 构造函数
     */
    RankUploadClickListener(RankFragment rankFragment) {
        fragment = rankFragment;
    }

    @Override
    public final void onClick(final View view) {
        if (fragment.getActivity() != null) {
            UploadSelfiePhoto.launchForPublish((SelfieRankPage) fragment.getActivity(), fragment.mTargetId);
        }
    }
}
