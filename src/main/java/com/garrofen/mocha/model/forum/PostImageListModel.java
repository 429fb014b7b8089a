/*
 * Wraps a list of PostImageModel entries in one Serializable object; the list is kept by reference
 * and is null until set.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

public class PostImageListModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private List<PostImageModel> list;

	/**
	 * @return the list
	 */
	public List<PostImageModel> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<PostImageModel> list) {
		this.list = list;
	}
	
}
