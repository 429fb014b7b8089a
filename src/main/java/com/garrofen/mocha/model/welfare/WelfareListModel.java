/*
 * A welfare item offered at a level, with its name and short name, icon and picture, a mochaValue
 * amount and a newcomer flag, each read from the JSON key named in its annotation.
 */
package com.garrofen.mocha.model.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 福利页welfareList的model
 * 
 */

public class WelfareListModel implements Serializable {

	private static final long serialVersionUID = -6729134508890553613L;

	@SerializedName("iconURL")
	private String iconURL;
	/**
	 * Zero when the key is absent.
	 */
	@SerializedName("id")
	private int id;
	/**
	 * Declared as int, so a fractional value in the JSON cannot be parsed into it.
	 */
	@SerializedName("mochaValue")
	private int mochaValue;
	@SerializedName("name")
	private String name;
	@SerializedName("picURL")
	private String picURL;
	@SerializedName("shortName")
	private String shortName;
	/**
	 * The key isNewcomer feeds the accessors isNewcomer and setNewcomer; false when the key is
	 * missing.
	 */
	@SerializedName("isNewcomer")
	private boolean isNewcomer;


	public String getIconURL() {
		return iconURL;
	}

	public int getId() {
		return id;
	}

	public int getMochaValue() {
		return mochaValue;
	}

	public String getName() {
		return name;
	}


	public String getPicURL() {
		return picURL;
	}


	public String getShortName() {
		return shortName;
	}


	public boolean isNewcomer() {
		return isNewcomer;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMochaValue(int mochaValue) {
		this.mochaValue = mochaValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewcomer(boolean isNewcomer) {
		this.isNewcomer = isNewcomer;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

}
