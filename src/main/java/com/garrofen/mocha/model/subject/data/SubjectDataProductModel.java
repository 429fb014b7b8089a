/*
 * Holds a product block of a subject list with display fields, a nested commodity detail and a
 * coupon item list. The price is kept as a String, so it is shown as sent rather than calculated
 * with.
 */
package com.garrofen.mocha.model.subject.data;

import com.garrofen.mocha.model.product.details.ShoppingProductInfoModel;
import com.garrofen.mocha.model.shopping.product.CouponProModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class SubjectDataProductModel implements Serializable {

    private static final long serialVersionUID = 8960303391284618138L;
    public int id;
    public String name; //商品名称
    public String picURL;
    public String price; //价格
    public int isMatchDanpin;//是否加入搭品（0 - 不是/1 - 是） 默认为0
    public ShoppingProductInfoModel commodity;
    public List<CouponProModel> itemList;

    public int getId() {
        return id;
    }

    public int getIsMatchDanpin() {
        return isMatchDanpin;
    }

    public String getPicURL() {
        return picURL;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Exposes name under the property name productName, the same as the floor-side product model.
     */
    public String getProductName() {
        return name;
    }
}
