/*
 * Extends Tag with one picture URL field, set through setPicUrl; every other value comes from Tag.
 */
package com.garrofen.mocha.model.forum;

import com.garrofen.mocha.model.Tag;

import java.io.Serializable;

public class PresetTag extends Tag implements Serializable{
	private static final long serialVersionUID = -5212591653188657658L;
	
	/**
	 * 标签图片URL
	*/
	public String picUrl;

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

}
