/*
 * Describes one local album and makes it Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel writes the five fields, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order and with the same types.
 */
package com.garrofen.mocha.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地相册: 媒体目录id, 名称, 目录路径, 封面 (目录中的一个文件), 媒体数量
 */
public class Album implements Parcelable {
    public int id;// 媒体目录id
    public String title;
    public String albumPath;// 目录路径
    public String coverPath;// 封面文件路径
    public int mediaCount;

    public Album(int id, String title, String albumPath, String coverPath, int mediaCount) {
        this.id = id;
        this.title = title;
        this.albumPath = albumPath;
        this.coverPath = coverPath;
        this.mediaCount = mediaCount;
    }

    /**
     * Reads int, string, string, string, int in exactly the order writeToParcel wrote them; adding
     * or moving a field means changing both methods, or every later value is read wrong.
     */
    protected Album(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.albumPath = in.readString();
        this.coverPath = in.readString();
        this.mediaCount = in.readInt();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.albumPath);
        dest.writeString(this.coverPath);
        dest.writeInt(this.mediaCount);
    }

    /**
     * Android looks up this static field by name when unparceling; without it an Album cannot be
     * rebuilt from a Parcel.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
