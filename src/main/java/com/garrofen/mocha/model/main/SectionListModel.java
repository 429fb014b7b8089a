/*
 * Serializable model of one section entry (id, name, description, picture, link, color text and an
 * int type), with urlDecode() to decode its string fields in place through ParseUtils.decode.
 */
package com.garrofen.mocha.model.main;

import com.garrofen.mocha.utils.ParseUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class SectionListModel implements Serializable {

	private static final long serialVersionUID = 394129903422128571L;
	public String id;
	public String name;
	public String des;
	public String picURL;
	public String linkURL; 
	public String color;  // 字体颜色值
	public int dataType;

	/**
	 * Decodes the six string fields in place and returns this so the call can be chained; dataType
	 * is an int and is left alone. If decode throws UnsupportedEncodingException partway, the
	 * trace is printed, fields already decoded stay decoded and the rest keep their raw values.
	 */
	public SectionListModel urlDecode() {
		try {
			id = ParseUtils.decode(id);
			name = ParseUtils.decode(name);
			des = ParseUtils.decode(des);
			picURL = ParseUtils.decode(picURL);
			linkURL = ParseUtils.decode(linkURL);
			color = ParseUtils.decode(color);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return this;
	}

}
