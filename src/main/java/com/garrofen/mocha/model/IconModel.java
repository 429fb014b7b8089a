/*
 * Holds one home entry icon's name, color string and picture URL; the class never assigns these
 * fields, so they are filled only through serialization or reflection.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 首页入口图标: 名称, 文字颜色 (如 "#ff6600") 与图片
 */
public class IconModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private String name;
	private String color;
	private String picURL;

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}

	public String getPicURL() {
		return picURL;
	}
}
