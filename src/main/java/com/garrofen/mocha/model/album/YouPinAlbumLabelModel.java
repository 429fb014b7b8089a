/*
 * One album label, with the videos and the typed data entries grouped under it. Three fields carry
 * Since 4.1, so a Gson instance set below that version leaves them unset.
 */
package com.garrofen.mocha.model.album;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑l标签数据model
 *
 * @Title: YouPinAlbumLabelModel.java
 */
public class YouPinAlbumLabelModel implements Serializable {

    private static final long serialVersionUID = 4389986296240583998L;


    /**
     * 标签对应的视频列表
     */
    @Since(4.1)
    @SerializedName("videoList")
    public List<YouPinAlbumVideoModel> videoList;



    /**
     * 数据列表里面包括商品、用户等数据
     */
    public List<YouPinAlbumImageModel> dataList;

    /**
     * 标签id
     */
    @Since(4.1)
    @SerializedName("id")
    public int id;

    /**
     * 标签内容
     */
    @Since(4.1)
    @SerializedName("picURL")
    public String label;

    public List<YouPinAlbumImageModel> getDataList() {
        return dataList;
    }

    /**
     * label is read from the JSON key picURL, so this returns whatever that key held.
     */
    public String getLabel() {
        return label;
    }

    public List<YouPinAlbumVideoModel> getVideoList() {
        return videoList;
    }
}
