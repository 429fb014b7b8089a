/*
 * Describes one entry in the product-prize list: an ID, the product ID, a picture URL and text
 * describing what was won.
 */
package com.garrofen.mocha.model.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLevelProductPrizeInfoModel implements Serializable{
	
	private static final long serialVersionUID = -9152169143736118191L;
	//ID
	@SerializedName("id")
	public int    id;
	//产品ID
	@SerializedName("pid")
	public int    productID;
	//产品图片地址
	@SerializedName("picURL")
	public String picURL;
	//获得描述
	@SerializedName("content")
	public String content;

	public String getContent() {
		return content;
	}

	public String getPicURL() {
		return picURL;
	}
}
