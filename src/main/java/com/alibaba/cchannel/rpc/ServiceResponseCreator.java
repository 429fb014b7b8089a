/*
 * Rebuilds ServiceResponse objects from an Android Parcel through the ServiceResponse(Parcel)
 * constructor, and gives back correctly typed ServiceResponse arrays when a Parcel holds several.
 */
package com.alibaba.cchannel.rpc;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new ServiceResponse(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceResponse[size];
    }

}
