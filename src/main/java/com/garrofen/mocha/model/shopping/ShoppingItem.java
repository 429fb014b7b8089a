/*
 * Holds one recommended-list entry with id, dataType and dataInfo, plus slots for an album, a
 * topic, a commodity, and today's and tomorrow's flash-sale lists. Its shopping item type is -1, a
 * code no other class here returns.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;
import java.util.List;

/**
 * 千人买推荐实体类
 *
 */
// 千人买推荐实体类
public class ShoppingItem implements IShoppingItemType ,Serializable{

	private static final long serialVersionUID = 4424425499300747534L;

	/**
	 * ID
	 */
	public int id;
	/**
	 * 类型
	 */
	public int dataType;
	/**
	 * 描述
	 */
	public String dataInfo;

	/**
	 * 微专辑对象
	 */
	public AlbumItem dataSubject;
	/**
	 * 话題Item
	 */
	public DtaTopicItem dataTopic;
	/**
	 * 商品信息的实体
	 */
	public ProductItem commodityList;
	// 今日/明日秒杀
	public List<Seckill> todaySeckill;
	public List<Seckill> tomorrowSeckill;
	@Override
	public int getShoppingItemType() {
		return -1;
	}
	
}
