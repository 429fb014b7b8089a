/*
 * Holds only the brand name shown for a product; it is null until set.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 产品信息实体
 *
 */
public class ProductInfo implements Serializable{
    private static final long serialVersionUID = 8938063131914628339L;

    /**
     * 商标名称（品牌名称）
     */
    public String name;

}
