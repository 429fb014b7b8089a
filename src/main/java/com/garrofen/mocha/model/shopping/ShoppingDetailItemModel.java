/*
 * Holds one row of the product detail page: a type code plus slots for a picture, recommended
 * album, shipping model, title and content, author content, a left and a right recommended
 * product, and flags for margins and the title.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 商品详情叉油和相关的model
 *
 */
public class ShoppingDetailItemModel implements Serializable{


    public static final long serialVersionUID = 8993881396613084165L;

    public  int type;
    /**
     * 图片的url
     */
    public String picUrl;

    public AlbumItem recommendAlbum;
    public ShippingDesModel shippingDesModel;

    /**
     * 属于 内容简介   购买须知  同行评测...
     */
    public String title;

    /**
     * 属于 内容介绍的  内容
     */
    public String content;

    public boolean isRemoveBottomMargin;

    /**
     * 叉油说
     */
    public ShoppingDetailDataModel chayouSay;

    public ProductItem recommendProductLeft;
    public ProductItem recommendProductRight;
    public boolean chayouSayHasTitle;
    public boolean showProductInfoTopMargin;
}
