/*
 * Rebuilds a TradeResult from a Parcel by reading two lists of order ids.
 */
package com.alibaba.sdk.android.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TradeResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        TradeResult result = new TradeResult();
        // Reads paid orders first, then failed ones. The read order must match the order in which
        // the parcel was written.
        result.paySuccessOrders = source.readArrayList(Long.class.getClassLoader());
        result.payFailedOrders = source.readArrayList(Long.class.getClassLoader());
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        // Arrays are typed as TradeResult, although the interface is raw.
        return new TradeResult[size];
    }
}
