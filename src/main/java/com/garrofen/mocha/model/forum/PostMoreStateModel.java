/*
 * Plain holder for one popup menu entry, with a getter and setter for each of its four fields. The
 * id decides the action and selected lets the entry show a checked state; drawable is a plain int
 * that the class stores without any check.
 */
package com.garrofen.mocha.model.forum;

/**
 * 帖子 "更多" 弹出菜单的一项: id 决定动作, 标题, 图标, 是否选中 (如已收藏)
 */
public class PostMoreStateModel {

	private int id;
	private String title;
	private int drawable;
	private boolean selected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
