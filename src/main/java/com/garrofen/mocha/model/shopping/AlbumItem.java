/*
 * Holds one album: id, cover URL, title, counts kept as strings, creation time and its commodity
 * list. It reports shopping item type 2, the same code that AlbumShoppingItem and DtaTopicItem
 * return.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;
import java.util.List;

/**
 * 微专辑的model
 *
 */
public class AlbumItem implements IShoppingItemType,Serializable {
    public static final long serialVersionUID = -2722249339821904766L;
    /**
     * 微专辑id
     */
    public int id;
    /**
     * 微专辑首页图片url
     */
    public String listPicURL;
    /**
     * 微专辑标题
     */
    public String title;
    /**
     * 喜欢数量
     */
    public String likeCount;
    /**
     * 浏览量
     */
    public String viewCount;
    /**
     * 产品数量
     */
    public String productCount;
    /**
     * 创建日期
     */
    public String createTime;

    /**
     * 商品列表
     */
    public List<SubjectCommodity> commodityList;

    @Override
    public int getShoppingItemType() {
        // Fixed code 2, equal to ShoppingFeedType.TYPE_SUBJECT.
        return 2;
    }
}
