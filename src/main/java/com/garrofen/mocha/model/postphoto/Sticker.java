/*
 * A sticker with its display data, plus a local cache path derived from picURL; isDownloaded
 * checks whether that file exists on disk.
 */
package com.garrofen.mocha.model.postphoto;

import android.text.TextUtils;

import com.garrofen.mocha.config.StoragePaths;

import java.io.File;
import java.io.Serializable;

public class Sticker implements Serializable{
    private static final long serialVersionUID = -2625774623396342118L;

    public int id;
    public String name;
    public String des;
    public boolean recommended;// 是否推荐

    public String picURL;
    public String previewPicURL;// 预览大图地址
    public String thumbnailURL;// 缩略图地址

    public String getPath() {
        // The file name is picURL.hashCode() in decimal, which may be negative, appended to
        // StoragePaths.stickerDir. For example, a hash of -42 gives stickerDir followed by -42,
        // while a null or empty picURL gives null.
        return TextUtils.isEmpty(picURL) ? null : StoragePaths.stickerDir + picURL.hashCode();
    }

    public boolean isDownloaded() {
        // Hits the file system on every call, and returns false when picURL is empty because
        // getPath then returns null.
        String path = getPath();
        return path != null && new File(path).exists();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public void setPreviewPicURL(String previewPicURL) {
        this.previewPicURL = previewPicURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
