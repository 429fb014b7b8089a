/*
 * Serializable recommendation page payload combining banners, Interaction tabs, and separate
 * FeedModel lists for posts and for questions.
 */
package com.garrofen.mocha.model.community;

import com.garrofen.mocha.model.forum.BannerListModel;

import java.io.Serializable;
import java.util.List;

public class RecommendModel implements Serializable {
    private static final long serialVersionUID = -4635928976069623146L;
    public List<BannerListModel> bannerList;
    public List<Interaction> tabList;
    public List<FeedModel> postDataList;
    public List<FeedModel> questionDataList;
}
