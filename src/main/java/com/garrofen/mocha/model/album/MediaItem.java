/*
 * Local media entry made of a file path, a timestamp, a photo or video type and a video length. It
 * can cross Android components as a Parcelable and be sorted newest first. writeToParcel and the
 * Parcel constructor must keep the same field order (uri, date, type, duration), or values land in
 * the wrong fields.
 */
package com.garrofen.mocha.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地多媒体数据item
 */
public class MediaItem implements Parcelable, Comparable<MediaItem> {
    public String uri;// 文件路径
    public long date;// 时间
    /**
     * The two-argument constructor leaves type at TYPE_PHOTO, so video entries need
     * setType(TYPE_VIDEO) afterwards.
     */
    public int type = TYPE_PHOTO;// 1：照片类型 2：视频类型
    public int duration;// 视频长度

    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;

    public MediaItem(String uri, long date) {
        this.uri = uri;
        this.date = date;
    }

    /**
     * Reads in exactly the order writeToParcel writes; add or move fields in both places together.
     */
    public MediaItem(Parcel in) {
        this.uri = in.readString();
        this.date = in.readLong();
        this.type = in.readInt();
        this.duration = in.readInt();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeLong(this.date);
        dest.writeInt(this.type);
        dest.writeInt(this.duration);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * 根据时间排序
     */
    @Override
    public int compareTo(MediaItem another) {
        // A null argument makes this item compare as greater. For dates 200 and 100,
        // Long.compare(100, 200) gives -1, so the item dated 200 sorts first.
        if (another == null) {
            return 1;
        }
        // Newer dates sort first.
        return Long.compare(another.date, this.date);
    }

}
