/*
 * Serializable area node holding a description, a code, and a map of child areas of the same type,
 * keyed by string, so areas form a tree.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;
import java.util.Map;

public class AreaModeal implements Serializable {
	private static final long serialVersionUID = 4686973902095925495L;
	public String des;
	public String code;
	/**
	 * A null map marks a node with no children.
	 */
	public Map<String, AreaModeal> map;

	public void setMap(Map<String, AreaModeal> map) {
		this.map = map;
	}

}
