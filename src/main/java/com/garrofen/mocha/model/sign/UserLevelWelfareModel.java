/*
 * Describes one welfare item for a user level: ID, full and short names, picture and icon URLs,
 * its mocha value, and whether only newcomers can get it. The getters cover just the icon,
 * picture, short name and newcomer flag; the other public fields are read directly.
 */
package com.garrofen.mocha.model.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLevelWelfareModel implements Serializable{
	private static final long serialVersionUID = -7091251157596889179L;
	//ID
	@SerializedName("id")
	public int    id;
	//产品名称
	@SerializedName("name")
	public String name;
	//产品短名称
	@SerializedName("shortName")
	public String shortName;
	//产品图标
	@SerializedName("picURL")
	public String picURL;
	//魔咖值
	@SerializedName("mochaValue")
	public int mochaValue;
    //图片地址
	@SerializedName("iconURL")
	public String iconURL;
	//是否是新人专享
	@SerializedName("isNewcomer")
	public boolean isNewcomer;

	public String getIconURL() {
		return iconURL;
	}

	public String getPicURL() {
		return picURL;
	}

	public String getShortName() {
		return shortName;
	}

	/**
	 * Reads the field of the same name; a Java field and a method may share a name.
	 */
	public boolean isNewcomer() {
		return isNewcomer;
	}
}
