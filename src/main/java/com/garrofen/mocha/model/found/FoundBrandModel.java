package com.garrofen.mocha.model.found;

import com.garrofen.mocha.model.selected.TagModel;

import java.io.Serializable;
import java.util.List;

/**
 * Brand class of the discovery page: a name and its tags; selected marks the class shown.
 */
public class FoundBrandModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public List<TagModel> tagList;
	private transient boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<TagModel> getTagList() {
		return tagList;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
