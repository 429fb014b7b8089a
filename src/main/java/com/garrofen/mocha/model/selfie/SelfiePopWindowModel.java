/*
 * Plain holder for a selfie preview popup item: an id, a title and an int resourceId, each with
 * its own getter and setter.
 */
package com.garrofen.mocha.model.selfie;

/**
 * 自拍预览弹出菜单的一项
 */
public class SelfiePopWindowModel {

	private int id;
	private String title;
	private int resourceId;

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

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
}
