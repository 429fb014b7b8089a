/*
 * Holds one flash-sale entry: commodity id, name and picture, sale and original price, discount,
 * remaining stock, and a SeckillStatus giving the phase and countdown. It reports shopping item
 * type 4, as does SeckillList.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;

/**
 * 秒杀实体
 *
 */
public class Seckill implements IShoppingItemType,Serializable {
	private static final long serialVersionUID = -3096239960119806516L;

	/**
	 * ID
	 */
	public int id;

    /**
     * 数据类别
     */
	public int dataType;

    /**
     * 商品图片
     */
	public String picURL;

    /**
     * 商品id
     */
	public int commodityID;

    /**
     * 商品名称
     */
	public String name;

    /**
     * 商品售价
     */
	public double salePrice;

    /**
     * 商品原价
     */
	public double originPrice;

    /**
     * 折扣
     */
    public double discount;
    /**
     * 剩余数量
     */
    public int currStock;
    /**
     * 秒杀状态
     */
    public SeckillStatus seckillStatus;

	@Override
	public int getShoppingItemType() {
		return 4;
	}
}
