/*
 * Holds the pricing of one property value: original and sale price, discount, remaining stock,
 * picture, name, default flag, and the list of property item ids as one string.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 价格实体类
 * 
 */
public class Price implements Serializable {


    public static final long serialVersionUID = 226222550136894601L;

    /**
	 * ID
	 */
	public int id;
	
	public double originPrice;//原价
	
	public double salePrice;//现价
	
	public String picURL;//实体成品图
	
	public String propName;
	
	public String discountInfo;
	
	public double discount;

    /**
     * 商品剩余数量
     */
	public int currStock; //商品剩余数量
	
	public int isDefault;

    public String propItemIDList;
	
}
