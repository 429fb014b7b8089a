/*
 * Opens the product details screen for the prize record a user taps in the list.
 */
package com.garrofen.mocha.sign;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.product.details.NewProductDetailsActivity;

final class PrizeRecordItemClickListener implements AdapterView.OnItemClickListener {
    final PrizeRecordActivity activity;

    PrizeRecordItemClickListener(PrizeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions count header rows too. With one header, a tap at position 1 maps to
        // record 0.
        position -= activity.listView.getHeaderViewsCount();

        // A negative result is a header tap, and a value at or past the list size has no record,
        // so both are ignored.
        if (position < 0 || position >= activity.prizeRecord.getOrderList().size())
            return;

        NewProductDetailsActivity.start(activity, activity.prizeRecord.getOrderList().get(position).productID);
    }
}
