/*
 * Click handler that reloads PrizeRecordActivity's records by calling loadRecords(0).
 */
package com.garrofen.mocha.sign;

import android.view.View;

final class PrizeRecordClickListener implements View.OnClickListener {
    
    final PrizeRecordActivity activity;
    
    PrizeRecordClickListener(PrizeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadRecords(0);
    }

}
