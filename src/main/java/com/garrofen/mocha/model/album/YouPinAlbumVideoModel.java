/*
 * Album video item holding an id, pixel size, cover, player URL and the single products tied to
 * the video. getVideoHeight uses the stored size to fit the video to a layout width.
 */
package com.garrofen.mocha.model.album;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑视频 item model
 *
 * @Title: YouPinAlbumVideoModel.java
 */
public class YouPinAlbumVideoModel implements Serializable {


    private static final long serialVersionUID = -3904395979439193601L;
    /**
     * 视频id
     */
    @SerializedName("id")
    @Since(4.0f)
    public int id;


    /**
     * 视频宽
     */
    public int width;
    /**
     * 视频高
     */
    public int height;

    /**
     * 视频封面
     */
    @SerializedName("picURL")
    @Since(4.0f)
    public String picURL;

    /**
     * 播放器url
     */
    @SerializedName("videoViewURL")
    @Since(4.0f)
    public String videoViewURL;

    /**
     * 该视频对应的单品列表
     */
    @SerializedName("danpinList")
    @Since(4.0f)
    public List<DanPinMidModel> danpinList;

    /**
     * Keeps the aspect ratio: height / width × the given width, rounded. For 1280×720 and a width
     * of 640, this gives 720 / 1280 × 640 = 360. The stored width must be non-zero for a
     * meaningful result.
     */
    public int getVideoHeight(int width) {
        return (int) Math.round(this.height / (this.width * 1.0) * width);
    }

    public List<DanPinMidModel> getDanpinList() {
        return danpinList;
    }

    public String getPicURL() {
        return picURL;
    }

    public String getVideoViewURL() {
        return videoViewURL;
    }
}
