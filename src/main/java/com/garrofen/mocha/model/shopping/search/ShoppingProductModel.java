/*
 * Holds one product in shopping search results: ID, name, sale and original price as doubles,
 * picture URL, current stock and list text.
 */
package com.garrofen.mocha.model.shopping.search;

import java.io.Serializable;

public class ShoppingProductModel implements Serializable {
	
	public static final long serialVersionUID = -5564811244391654009L;

	/** 产品ID**/
	public int id;
	/** 产品名称**/
	public String name;
	/** 售卖价格**/
	public double salePrice;
	/** 原来价格**/
	public double originPrice;
	/** 图片地址**/
	public String picURL;
	
	/**当前的库存数量**/
	public int    currStockCount; 
	
	/**列表内容**/
	public String    listContent; 
}
