/*
 * Recommended-album list item with only an id and a picture URL, both read by their own JSON
 * names.
 */
package com.garrofen.mocha.model.album;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 专辑推荐列表
 *
 * @Title: YouPinAlbumListModel.java
 */
public class YouPinAlbumListModel implements Serializable {


    private static final long serialVersionUID = 4613197255976942925L;


    @Since(4.0f)
    @SerializedName("id")
    public int id;

    @Since(4.0f)
    @SerializedName("picURL")
    public String picURL;

    public int getId() {
        return id;
    }

    public String getPicURL() {
        return picURL;
    }
}
