/*
 * Pairs the property groups of a product with the priced property values; each value is a Price
 * that carries its property item id list.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * <p>产品属性实体类</p>
 *
 */
public class ProductPriceModel implements Serializable {

    private static final long serialVersionUID = 8788002732991394769L;

    /**
     * 属性组列表
     */
    public List<PropGroupModel> propGroupList;
    /**
     * 属性值列表
     */
    public List<Price> propValueList;



}
