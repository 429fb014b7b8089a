/*
 * Serializable wrapper around a list of IconModel items; with no setter, the list is only ever
 * filled by direct field access such as deserialization, and otherwise stays null.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;
import java.util.List;

public class IconListModel implements Serializable {
	private static final long serialVersionUID = -843420650894956970L;
	private List<IconModel> iconList;

	public List<IconModel> getIconList() {
		return iconList;
	}

}
