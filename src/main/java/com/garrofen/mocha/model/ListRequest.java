/*
 * Serializable request for one page of a list, with filters for brand, type, price, keyword,
 * country and brand type. The constructor fills in defaults, so a new request asks for the first
 * 10 items with no filters except price "all" and sourceFrom "front".
 */
package com.garrofen.mocha.model;

import android.content.Context;

import java.io.Serializable;

/**
 * 问图列表请求模型
 */
public class ListRequest implements Serializable {

	private static final long serialVersionUID = 8713274318374510333L;
	/**
	 * Offset of the first item requested; a new request starts at 0.
	 */
	public int beginIndex;
	/** 品牌id */
	public int brand_key;
	/** 类型 width rotundity trunk是取某一范围的，其他是精准匹配*/
	public String type_key;
	/** 价格的区间 */
	public String price_key;
	/** 查看的长度 */
	public int length;
	/** 搜索的关键字 */
    public String search_key;
	/** 来源 用来排除自己的产品信息 */
	public String sourceFrom;
	/**国内国外 1 国内*/
	public int countryType;
	/**品牌标记，用于筛选列表*/
	public int brandType;

    /**
     * Defaults: offset 0, brand 0, length 10, price "all", empty type and search strings, country
     * 0, brand type 0 and sourceFrom "front".
     */
    public ListRequest(Context context) {
        setBeginIndex(0);
        setBrand_key(0);
        setLength(10); // 设置长度
        setPrice_key("all");
        setType_key("");
        setCountryType(0);
        setBrandType(0);
        setSearch_key("");
        setSourceFrom("front"); // 设置来源 排除自己的产品信息
    }

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setBrand_key(int brand_key) {
        this.brand_key = brand_key;
    }

    public void setType_key(String type_key) {
        this.type_key = type_key;
    }

    public void setPrice_key(String price_key) {
        this.price_key = price_key;
    }

    public void setBeginIndex(int beginIndex) {
        this.beginIndex = beginIndex;
    }

    public void setCountryType(int countryType) {
        this.countryType = countryType;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }
}
