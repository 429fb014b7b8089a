/*
 * Outcome of a payment: the ids of the orders paid and of those whose payment failed. It is
 * parcelled as the two lists in that order, which TradeResultCreator reads back.
 */
package com.alibaba.sdk.android.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TradeResult implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TradeResultCreator();

    public List<Long> paySuccessOrders;

    public List<Long> payFailedOrders;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(paySuccessOrders);
        dest.writeList(payFailedOrders);
    }

    @Override
    public String toString() {
        return "TradeResult [paySuccessOrders=" + paySuccessOrders + ", payFailedOrders=" + payFailedOrders + "]";
    }
}
