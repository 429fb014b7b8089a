/*
 * Routes the row actions of GoddessAdapter for a RankFragment. A user tap opens the author's
 * profile, a rate tap goes to fragment.score, and an image tap opens the image preview for a
 * result under request 10002. Both navigation paths do nothing until mRankModel is loaded and the
 * fragment is attached.
 */
package com.garrofen.mocha.selfie.rank;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.model.selfie.preview.SelfiePreviewModel;
import com.garrofen.mocha.profile.NewProfileActivity;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;
import com.garrofen.mocha.selfie.rank.adapter.GoddessAdapter;

final class RankItemActionListener implements GoddessAdapter.GoddessItemListener {

    final RankFragment fragment;

    /**
     * 构造器
     *
     * @param froot   当前fragment
     */
    RankItemActionListener(final RankFragment froot) {
        fragment = froot;
    }

    @Override
    public final void onUserClick(int position) {
        if (fragment.mRankModel != null && fragment.getActivity() != null) {
            // The guard checks mRankModel but reads mRankList, and the adapter position is used
            // directly with no header offset.
            NewProfileActivity.start(fragment.getActivity(), fragment.mRankList.get(position).getAuthUser().getUid());
        }
    }

    @Override
    public final void onRateClick(int position, View itemView) {
        fragment.score(position, itemView);
    }

    @Override
    public final void onImageClick(int position) {
        if (fragment.mRankModel != null && fragment.getActivity() != null) {
            SelfiePreviewModel previewModel = new SelfiePreviewModel();
            previewModel.setSelfieListModel(fragment.mRankModel.getRanks());
            // The rank type is the enum ordinal plus one, e.g. the first TabType constant gives 1.
            previewModel.setRankType(fragment.mType.ordinal() + 1);
            // The preview receives the host page's isTopicOpen flag; the cast assumes the host is
            // SelfieRankPage.
            previewModel.setStatus(fragment.getActivity() != null && ((SelfieRankPage) fragment.getActivity()).isTopicOpen);
            previewModel.setTargetID(fragment.mTargetId);
            previewModel.setIndex(position);

            Intent intent = new Intent(fragment.mContext, SelfieImagePreviewActivity.class);
            intent.putExtra("preview_model", previewModel);
            fragment.startActivityForResult(intent, 10002);
        }
    }
}
