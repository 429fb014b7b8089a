/*
 * Plain serializable record of a recommended item with public fields only: id, name, picture,
 * default price, target type, linked product id, sales total and shop type.
 */
package com.garrofen.mocha.model.product.details;

import com.garrofen.mocha.model.shopping.Price;

import java.io.Serializable;

/**
 * 购买建议
 */
public class ShoppingProductInfoModel implements Serializable {

    private static final long serialVersionUID = -1820548405412046852L;
    public int id;
    public String name;
    public String picURL;
    public Price defaultPrice;
    /**
     * 目标id
     */
    public int targetType;
    /**
     * 淘货的商品id
     */
    public int productID;
    public int totalSaleCount;
    public String shopType;


}
