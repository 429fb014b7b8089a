/*
 * Wraps one recommended commodity with its id, dataType and dataInfo, and reports shopping item
 * type 1, the same as the ProductItem it carries.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;

/**
 * 商品实体
 *
 */
// 商品的实体
public class ProductShoppingItem implements IShoppingItemType,Serializable{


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
	 * 对应的商品实体
	 */
	public ProductItem dataCommodity;
	@Override
	public int getShoppingItemType() {
		return 1;
	}
	
}
