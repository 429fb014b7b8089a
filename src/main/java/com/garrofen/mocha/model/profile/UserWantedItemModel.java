/*
 * Wanted item shown in a user's profile: a product id stored as a String, a name, a thumbnail, and
 * a list linking the item to commodities by id and type.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心，想买的东西
 */

public class UserWantedItemModel  implements Serializable{

    private static final long serialVersionUID = -8523530887157267832L;
    /**
     * 淘货商品id
     */
    public String productID;
    /**
     * 想买的商品名称
     */
    public String name;
    /**
     * 商品缩略图
     */
    public String picURL;

    /**
     * 实体商品
     */
    public List<ProductTypeModel> commodityList;
}
