/*
 * Answer of a remote service call. channelStatusCode tells how the channel fared (0 delivered, 9
 * the remote invocation failed, 10 the sid is invalid); payload holds the service's answer: first
 * a result byte (0 success, 1 service not found, 2 unavailable, 3 timeout, 4 business exception),
 * then the result or error bytes, until ServiceResponseUtils has checked it. It crosses the
 * service binder as a Parcelable; the resource meta stays in the calling process.
 */
package com.alibaba.cchannel.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.cchannel.registry.metainfo.Resource;

public class ServiceResponse implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ServiceResponseCreator();

    public byte channelStatusCode;

    public byte[] payload;

    private Resource resourceMeta;

    public ServiceResponse() {
    }

    /**
     * A response body received over HTTP, so the channel delivered it.
     */
    public ServiceResponse(byte[] payload) {
        this.channelStatusCode = 0;
        this.payload = payload;
    }

    public ServiceResponse(Parcel source) {
        this.channelStatusCode = source.readByte();
        this.payload = source.createByteArray();
    }

    public Resource getResourceMeta() {
        return resourceMeta;
    }

    public void setResourceMeta(Resource resourceMeta) {
        this.resourceMeta = resourceMeta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(channelStatusCode);
        dest.writeByteArray(payload);
    }
}
