/*
 * Holds the whole product detail data: pictures, name, introduction, sales and like counts, tags,
 * brand, gift, origin and shipping details, recommendations, tariff, group-buy, topic, flash-sale
 * and property-price data, stock and video. It only carries data; no field here is derived from
 * another.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情的实体
 *
 */
public class ShoppingDetailModel implements Serializable{

    public static final long serialVersionUID = 6561340764243792597L;

    /**
     * 图片
     */
    public String picURL;

    public List<String> picURLList;

    /**
     * 简介
     */
    public String introduction;

    /**
     * 名字
     */
    public String name;

    /**
     * 销量
     */
    public int soldCount;


    /**
     * 标签列表
     */
    public List<Tag> tagList;

    /**
     * 喜欢总人数
     */
    public int likeCount;

    /**
     * 分享总次数
     */
    public int shareCount;

    /**
     * 是否喜欢
     */
    public boolean isILiked;

    public ProductInfo product;

    /**
     * 产品ID
     */
    public int productID;

    public String discountInfo;

    public Gift gift;

    /**
     * resourceList and dataList share the ShoppingDetailDataModel type but are kept as separate
     * lists.
     */
    public List<ShoppingDetailDataModel> resourceList;

    /**
     * 产品信息列表
     */
    public List<ShoppingDetailDataModel> dataList;



    public GoodsOrigin goodsOrigin;

    public ShippingDesModel shippingType;

    public List<AlbumItem> recommendSubjectList;
    public List<ProductItem> recommendCommodityList;

    public List<GoodsOrigin> saleInfo;
    public Tariff tariff;
    public GroupBuy groupBuy;
    public ShoppingDetailTopicBuyModel topicBuy;
    public Seckill seckill;

    /**
     * This id is an int, so it stays 0 when unset.
     */
    public int createdGroupID;
    public int totalStockCount;
    public boolean iWanted;
    public int wantCount;

    public ProductPriceModel propPrice;


    /**
     *  视频
     */
    public ProductItemVideo video;
}
