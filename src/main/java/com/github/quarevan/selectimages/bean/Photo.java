/*
 * One picked image: its file path. Sent between the picker screens and back to the callers as a
 * Parcelable list; two entries for the same path are the same photo.
 */
package com.github.quarevan.selectimages.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    // The image's path on the device.
    public String c;

    public Photo(String path) {
        this.c = path;
    }

    protected Photo(Parcel in) {
        c = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && (c == null ? ((Photo) o).c == null : c.equals(((Photo) o).c));
    }

    @Override
    public int hashCode() {
        return c == null ? 0 : c.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
