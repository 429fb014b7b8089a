/*
 * Describes one Jiaren category: its id, name and product count, which are read through getters,
 * plus a client-side selected flag with no getter. The selected flag carries
 * @Expose(serialize=false), so a Gson instance set up to honour @Expose leaves it out when writing
 * JSON.
 */
package com.garrofen.mocha.model.jiaren;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 加仁实体类
 *
 */

public class JiarenCategoryModel implements Serializable{
	private static final long serialVersionUID = -4707399747061318790L;

	/**
	 * id
	 */
	public int id;

	/**
	 * 分类名称
	 */
	public String categoryName;

	/**
	 * 分类产品数量
	 */
	public int productCount;
	
	/**
	 * 是否被选择
	 */
	@Expose(serialize=false)
	public boolean selected;

	public String getCategoryName() {
		return categoryName;
	}

	public int getId() {
		return id;
	}

	public int getProductCount() {
		return productCount;
	}
}
