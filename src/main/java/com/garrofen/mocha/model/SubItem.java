/*
 * One sub-category entry with a key, a name and a count, plus two focus flags holding UI state.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class SubItem implements Serializable {
	public String key;
	public String name;
	public int    count;
	private static final long serialVersionUID = 4182751155467918223L;

	/**
	 * Both flags are transient, so serialization drops them and they come back false after
	 * deserialization.
	 */
	public transient boolean level2Focus;
	public transient boolean level3Focus;

	public void setLevel3Focus(boolean level3Focus) {
		this.level3Focus = level3Focus;
	}

	public int getCount() {
		return count;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public boolean isLevel3Focus() {
		return level3Focus;
	}
}
