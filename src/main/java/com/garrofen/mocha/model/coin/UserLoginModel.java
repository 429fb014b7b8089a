/*
 * Carries one login-reply flag: the JSON key isNewCommer maps onto the field newCommer, which
 * defaults to false when the key is absent.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录后返回的数据
 */
public class UserLoginModel implements Serializable {

	@Expose
	private static final long serialVersionUID = 1L;

	@SerializedName("isNewCommer")
	private boolean newCommer;
	
	public boolean isNewCommer() {
		return newCommer;
	}
	
	public void setNewCommer(boolean newCommer) {
		this.newCommer = newCommer;
	}
	
}
