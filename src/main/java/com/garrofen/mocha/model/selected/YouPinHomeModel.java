/*
 * Home page payload with banners, sections, live section entries, a list of VideoListModel items
 * and the subscription unread count.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.main.SectionListModel;

import java.io.Serializable;
import java.util.List;

public class YouPinHomeModel implements Serializable {

    private static final long serialVersionUID = -3294088640417569576L;

    public List<BannerListModel> bannerList;

    public List<SectionListModel> sectionList;

    public List<LiveItemModel> liveSectionList;

    @SerializedName("dataList")
    @Since(4.0)
    public List<VideoListModel> videoList;

    // 订阅未读数
    public int subUnReadCount;

    public List<BannerListModel> getBannerList() {
        return bannerList;
    }

    /**
     * Returns the list as stored, which is null when the key was absent or skipped.
     */
    public List<VideoListModel> getVideoList() {
        return videoList;
    }

    public int getSubUnReadCount() {
        return subUnReadCount;
    }
}
