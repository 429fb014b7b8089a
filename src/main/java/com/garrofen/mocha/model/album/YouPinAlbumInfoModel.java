/*
 * Album detail data: id, cover image, a list of typed image, tag, name or id entries, a share
 * flag, labels, recommended albums and a title. The three fields marked with Since 4.1 are skipped
 * by a Gson instance set to an older version. recommAlbumList is filled from the JSON key
 * albumList.
 */
package com.garrofen.mocha.model.album;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑model
 *
 * @Title: YouPinAlbumInfoModel.java
 */
public class YouPinAlbumInfoModel implements Serializable {

    private static final long serialVersionUID = -8401212493257765038L;


    /**
     * 专辑id
     */
    public int id;

    /**
     * 专辑图片地址
     */
    public String picURL;

    /**
     * 专辑数据集合
     */
    public List<YouPinAlbumImageModel> dataList;

    /**
     * 是否分享活动
     */
    public boolean isShare;

    /**
     * 标签列表
     */
    @Since(4.1)
    @SerializedName("labelList")
    public List<YouPinAlbumLabelModel> labelList;

    /**
     * 推荐专辑
     */
    @Since(4.1)
    @SerializedName("albumList")
    public List<YouPinAlbumListModel> recommAlbumList;

    /**
     * 标题
     */
    @Since(4.1)
    @SerializedName("title")
    public String title;

    public List<YouPinAlbumImageModel> getDataList() {
        return dataList;
    }

    public List<YouPinAlbumLabelModel> getLabelList() {
        return labelList;
    }

    public String getPicURL() {
        return picURL;
    }

    /**
     * Returns the list parsed from the JSON key albumList, not from a key named recommAlbumList.
     */
    public List<YouPinAlbumListModel> getRecommAlbumList() {
        return recommAlbumList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the share flag as parsed, with false when the JSON omits it.
     */
    public boolean isShare() {
        return isShare;
    }
}
