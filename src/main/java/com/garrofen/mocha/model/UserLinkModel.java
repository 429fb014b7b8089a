/*
 * Holds one shipping address and contact of a user: name, phone, zip code, street address, region
 * names and code, ID card number and two flags. Every field is public and most also have setters,
 * so callers may fill the object either way; only name, phone, zip code and address have getters.
 * The ID card number travels under the JSON key "IDCardNo" while the field is named idCard.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收货地址/联系方式
 */
public class UserLinkModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public int id;
	public int userID;
	public String accountId;
	public String name;
	public String phoneNo;
	public String zipCode;
	public String address;
	public String province;
	public String city;
	public String district;
	public String districtCode;
	/**
	 * Without this annotation Gson would use the key "idCard" and the "IDCardNo" value in the JSON
	 * would not reach this field.
	 */
	@SerializedName("IDCardNo")
	public String idCard;
	/** 身份证是否已认证 */
	public boolean isIDCardValid;
	/** 1 为默认地址 */
	public int isDefault;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * The default flag is an int, not a boolean: 1 marks the default address, and any other value,
	 * including the unset 0, does not.
	 */
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
