/*
 * Gathers the home-page shopping data in one object: banners, the mixed feed, recommended
 * commodities, entrances, flash sales, other entrances and the sort options. Each list stays null
 * when not set.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.forum.BannerListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品的实体类
 */
// 首页商品的实体类
public class Shopping implements Serializable {

    private static final long serialVersionUID = -5535330620843834705L;

    /**
     * Banner集合
     */
    public List<BannerListModel> bannerList;

    /**
     * 混合集合（千人买，微专辑，话题）
     * */
    public List<AlbumShoppingItem> feedList;

    /**
     * 推荐单品集合,
     */
    public List<ProductShoppingItem> commodityList;

    /*
     *入口集合,可选的数据条数
     */
    public List<ShoppingEntranceModel> topicList;

    /*
    *秒杀集合,可选的数据条数
    */
    public List<Seckill> seckillList;

    /*
     *其他入口集合
     */
    public List<Entrance> otherList;

    /**
     * 千人买推荐排序
     */
    public CommodityOrderByModel commodityOrderBy;
}
