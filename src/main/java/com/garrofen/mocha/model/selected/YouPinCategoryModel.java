/*
 * Category entry with a name, normal and focused icons, a focus flag and its subcategories; it is
 * not Serializable and has no Gson annotations.
 */
package com.garrofen.mocha.model.selected;

import java.util.List;

public class YouPinCategoryModel {
	
	
	private String picURL;
	/**
	 * Read and written through getFocusedPicUrl and setFocusedPicUrl. Their names differ from the
	 * field's, so searching for the field name misses those callers.
	 */
	private String selectedPicURL;
	private String catName;
	private boolean focus;
	private List<YouPinSubCategoryModel> subList;

	public String getCatName() {
		return catName;
	}
	public String getFocusedPicUrl() {
		return selectedPicURL;
	}
	public String getPicURL() {
		return picURL;
	}
	public List<YouPinSubCategoryModel> getSubList() {
		return subList;
	}
	public boolean isFocus() {
		return focus;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
	public void setFocus(boolean focus) {
		this.focus = focus;
	}
	public void setFocusedPicUrl(String focusedPicUrl) {
		this.selectedPicURL = focusedPicUrl;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	public void setSubList(List<YouPinSubCategoryModel> subList) {
		this.subList = subList;
	}
	
}
