/*
 * Holds one commodity shown under an album or topic: id, picture, targetType, display text, sale
 * and original price, and a stock count stored as a double.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 专辑下的商品实体类
 */

public class SubjectCommodity implements Serializable {
    private static final long serialVersionUID = -3096239960119806516L;

    /**
     * ID
     */
    public int id;

    /**
     * 图片
     */
    public String picURL;

    /**
     * 目标类型
     */
    public int targetType;

    /**
     * 名称
     */
    public String listContent;

    /**
     * 售价
     */
    public double salePrice;

    /**
     * 原价
     */
    public double originPrice;

    /**
     * 库存数量
     */
    public double currStockCount;
}
