/*
 * Gathers the three lists the live home screen needs: banners, a gift-giver ranking and live
 * rooms.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.model.awards.PraiseModel;
import com.garrofen.mocha.model.forum.BannerListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页
 */

public class LiveHomeModel implements Serializable {
    private static final long serialVersionUID = 5552021817124865289L;

    //轮播
    public List<BannerListModel> bannerList;
    //播礼物用户 列表
    public List<PraiseModel> awardRankList;
    //直播列表
    public List<LiveItemModel> liveList;
}
