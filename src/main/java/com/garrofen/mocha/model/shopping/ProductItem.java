/*
 * Holds a commodity as listed: name, default price, active seckill id, description, pictures, like
 * count, stock, group buy and video. It reports shopping item type 1, the same as
 * ProductShoppingItem.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;

/**
 * 商品的实体类
 * 
 */
public class ProductItem implements IShoppingItemType,Serializable {
	public static final long serialVersionUID = -3656417595409388182L;

	/**
	 * ID
	 */
	public int id;// ID
	
	public Price defaultPrice;//初始价格

    /**
     * 商品名称
     */
	public String name;

    /**
     * 进行中的秒杀id
     */
    public int seckillID;
	
	public String listContent;//商品描述
	
	public String picURL;//图片
	
	public String flagPicURL;
	
	public String likeCount;//喜欢个数
	
	public int currStockCount;
	/**
	 * 团购
	 */
	public GroupBuy groupBuy;

    public ProductItemVideo video;

	@Override
	public int getShoppingItemType() {
		return 1;
	}
}
