/*
 * Collects a user-added product's name, alias, price, picture URL and size label through setters
 * alone; with no getters, the values leave only through serialization or reflection, and price is
 * kept as a float.
 */
package com.garrofen.mocha.model.postphoto;

import java.io.Serializable;

/**
 * 用户上传的自定义产品
 */
public class AddProduct implements Serializable{

	private static final long serialVersionUID = 1L;

	private String name;
	private String alias;// 别名
	private float price;
	private String picURL;
	private String standard;// 规格, 如 "50ml/30g"

	public void setName(String name) {
		this.name = name;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}
}
