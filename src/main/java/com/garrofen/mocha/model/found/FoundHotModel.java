/*
 * Groups a named hot section with a list of plain search strings and a list of TagModel tags; the
 * fields are public and have getters only.
 */
package com.garrofen.mocha.model.found;

import com.garrofen.mocha.model.selected.TagModel;

import java.io.Serializable;
import java.util.List;

public class FoundHotModel implements Serializable {
	
	private static final long serialVersionUID = -3570354611773521416L;
	public String name;
	public List<String> searchList;
	public List<TagModel> tagList;

	public String getName() {
		return name;
	}

	public List<String> getSearchList() {
		return searchList;
	}

	public List<TagModel> getTagList() {
		return tagList;
	}
}
