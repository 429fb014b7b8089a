/*
 * Wraps a list of FoundInfo entries in one serializable object. The getter returns the stored list
 * itself, which is null until setFoundInfos is called.
 */
package com.garrofen.mocha.model.found;

import java.io.Serializable;
import java.util.List;

public class FoundModel implements Serializable {
	private static final long serialVersionUID = -5299818341307034272L;
	
	private List<FoundInfo> foundInfos;

	public List<FoundInfo> getFoundInfos() {
		return foundInfos;
	}

	public void setFoundInfos(List<FoundInfo> foundInfos) {
		this.foundInfos = foundInfos;
	}
	
	
}
