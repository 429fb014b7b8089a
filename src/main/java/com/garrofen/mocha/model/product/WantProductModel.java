/*
 * Serializable record of a wanted product: want counts, whether the current user has already
 * wanted it, and the product's name, id, picture and price. Three nested serializable value types
 * describe a redirect target, an original/sale price pair and a linked commodity. Every field is
 * public, so code can use either the fields or the setters, and the setters only assign without
 * checks.
 */
package com.garrofen.mocha.model.product;

import java.io.Serializable;

public class WantProductModel implements Serializable {


    private static final long serialVersionUID = 1352254926605924058L;
    public redirectAd redirectAd;
    /**
     * entity
     */
    public String targetType;
    /**
     * 想要度
     */
    public int productWantCount;
    /**
     * 当前商品的想要度
     */
    public int sourceWantCount;
    /**
     * 淘货实体商品对象
     */
    public CommodityModel commodity;
    /**
     * 当前用户是否已经想要过了
     */
    public boolean isWanted;

    /**
     * 0:未知商品推荐，1:相应商品推荐
     */
    public int state;

    /**
     * 商品名称
     */
    public String productName;
    /**
     * 商品类型id
     */
    public int productID;
    /**
     * 商品图片
     */
    public String productPicURL;
    /**
     * 商品售价，传过来有小数点，目前应该只是整数
     */
    public double price;

    /**
     * Writes the field spelled productID; the setter's parameter and name use a different
     * capitalisation, so a text search for one spelling will not find the other.
     */
    public void setProductId(int productId) {
        this.productID = productId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setProductWantCount(int productWantCount) {
        this.productWantCount = productWantCount;
    }

    /**
     * Stores the given reference itself, so later changes to that CommodityModel also show through
     * this object.
     */
    public void setCommodityModel(CommodityModel commodityModel) {
        this.commodity = commodityModel;
    }

    public void setWanted(boolean wanted) {
        isWanted = wanted;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * redirectAd
     */
    public static class redirectAd implements Serializable {


        /**
         * Each nested class has its own serialVersionUID because Java serializes it as a class
         * separate from the outer one.
         */
        private static final long serialVersionUID = -1506657897533470759L;
        /**
         * 商品类型图标
         */
        public String shopTypeLogo;
        /**
         * 商品详情页面跳转地址
         */
        public String redirectURL;
        /**
         * 1:普通消息',2:话题,3:链接,4:商城商品',5:商城商品专辑
         */
        public int redirectType;
    }


    /**
     * Both prices are doubles, so fractional amounts are kept as received.
     */
    public static class PriceModel implements Serializable {
        private static final long serialVersionUID = -4530044707114122877L;
        /**
         * 原价
         */
        public double originPrice;
        /**
         * 销售价格
         */
        public double salePrice;
    }

    /**
     * 实体商品
     */
    public static class CommodityModel implements Serializable {


        private static final long serialVersionUID = -1816126019653205623L;
        /**
         * id
         */
        public int id;
        /**
         * 商品名称
         */
        public String name;
        /**
         * 商品缩略图
         */
        public String picURL;
        /**
         * Stock flag for this commodity; it is false unless something sets it.
         */
        public boolean isStockOk;
        /**
         * 价格模型
         */
        public PriceModel defaultPrice;
    }
}
