/*
 * Opens the profile of the user shown in a prize record row when that row's avatar is tapped.
 */
package com.garrofen.mocha.sign;

import android.view.View;

import com.garrofen.mocha.model.sign.PrizeRecordListModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class PrizeRecordAvatarClickListener implements View.OnClickListener {
    final PrizeRecordAdapter adapter;

    PrizeRecordAvatarClickListener(PrizeRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the row position that PrizeRecordAdapter.getView stores on the avatar at
        // every bind, so this gets the record currently shown in that row.
        PrizeRecordListModel record = adapter.prizeRecords.get((Integer)v.getTag());
        // Records without a user have an empty avatar
        if (record.getUserHeadModel() == null)
            return;
        NewProfileActivity.start(adapter.context, record.getUserHeadModel().getId());
    }
}
