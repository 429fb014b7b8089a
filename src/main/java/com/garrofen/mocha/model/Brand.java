/*
 * Serializable brand record with id, name, picture URL, an index letter and two type flags, plus
 * per-page focus flags.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 品牌模型
 */
public class Brand implements Serializable{
	private static final long serialVersionUID = 4149045886369521942L;

	public int brandId;
	public String name;
	public String picUrl;
	public String preKey; // 首字母,在品牌列表时用到

	/**
	 * The inline comment reads 0 as unselected and 1 as domestic.
	 */
	public int countryType;// 标记没选，1选择国内
	public int brandType;// 品牌标记
	/**仅二级页保存标记，focus状态*/
	public transient boolean level2Focus;

    /**仅三级页保存标记，focus状态*/
	public transient boolean level3Focus;

    /**
     * level3Focus is transient, like level2Focus, so after Java serialization and restore both
     * read false whatever they held before.
     */
    public boolean isLevel3Focus() {
        return level3Focus;
    }

    public void setLevel3Focus(boolean level3Focus) {
        this.level3Focus = level3Focus;
    }

	public int getBrandId() {
		return brandId;
	}

	public int getBrandType() {
		return brandType;
	}

	public int getCountryType() {
		return countryType;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
