/*
 * Holds the product-prize section of the level home page: a title, button text, a description and
 * the list of prize entries, each filled from the JSON key named in its annotation.
 */
package com.garrofen.mocha.model.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserLevelHomeProductPrizeModel implements Serializable{
	public static final long serialVersionUID = 8055686019901241884L;
	//模块名称
	@SerializedName("title")
	public String title;
	//按钮名称
	@SerializedName("btnText")
	public String btnText;
	//描述
	@SerializedName("info")
	public String info;
	//获奖用户信息
	@SerializedName("prizeList")
	public List<UserLevelProductPrizeInfoModel>  prizeInfoModels;

	public String getBtnText() {
		return btnText;
	}

	public String getInfo() {
		return info;
	}

	public List<UserLevelProductPrizeInfoModel> getPrizeInfoModels() {
		return prizeInfoModels;
	}

	public String getTitle() {
		return title;
	}
}
