/*
 * One item of the post detail menu; isSelected has no setter, so callers write the public field
 * directly.
 */
package com.garrofen.mocha.model.forum;

/**
 * po图详情 "更多" 菜单的一项
 */
public class PostMenuModel {

	public int id;
	public String title;
	public boolean isSelected;

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
