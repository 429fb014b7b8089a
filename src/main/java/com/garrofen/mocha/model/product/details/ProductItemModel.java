/*
 * Holds one product's buy guide: the product id plus lists of purchase options, introduction
 * items, linked videos and recommended items, each element typed by its own model class.
 */
package com.garrofen.mocha.model.product.details;

import com.garrofen.mocha.model.danpin.video.VideoDanPinInfoModel;
import com.garrofen.mocha.model.gobuy.BuyProInfo;
import com.garrofen.mocha.model.shopping.product.CouponProModel;

import java.io.Serializable;
import java.util.List;

public class ProductItemModel implements Serializable {

    /**
     * itemList : [{"name":"单支 18.08元/支 / 盒装，约5支","amount":1,"price":"18.08"}]
     * productID : 6641
     */

    private static final long serialVersionUID = -8826914077535780897L;
    /**
     * As the sample above shows, each option carries a name, an amount and a price written as a
     * string.
     */
    public List<CouponProModel> itemList;
    public int productID;
    /**
     * 商品介绍
     */
    public List<BuyProInfo> topicItemList;
    /**
     * 带货视频
     */
    public List<VideoDanPinInfoModel> danpinList;
    /**
     * 推荐商品
     */
    public List<ShoppingProductInfoModel> commodityList;

    public List<VideoDanPinInfoModel> getDanpinList() {
        return danpinList;
    }

    public List<BuyProInfo> getTopicItemList() {
        return topicItemList;
    }
}
