package com.garrofen.mocha.sign;

import com.garrofen.mocha.forum.view.OnRefreshListener;

/**
 * Links the record list's pull actions to the activity. Refresh calls refreshRecords, and load more
 * calls loadRecords with the number of records already held.
 */
final class PrizeRecordCallbackListener implements OnRefreshListener {
    final PrizeRecordActivity activity;

    PrizeRecordCallbackListener(PrizeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        PrizeRecordActivity.refreshRecords(activity);
    }

    @Override
    public final void onLoadMore() {
        // With 20 records loaded, this calls loadRecords(20).
        activity.loadRecords(activity.prizeRecord.getOrderList().size());
    }
}
