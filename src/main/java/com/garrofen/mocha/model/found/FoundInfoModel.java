/*
 * Combines one FoundHotModel section with a list of FoundBrandModel entries; FoundBrandModel has
 * no import, so it resolves from this package.
 */
package com.garrofen.mocha.model.found;

import java.io.Serializable;
import java.util.List;

public class FoundInfoModel implements Serializable {
	
	private static final long serialVersionUID = -7246274445218134940L;
	public FoundHotModel discoveryHot;
	public List<FoundBrandModel> classList;

	public FoundHotModel getDiscoveryHot() {
		return discoveryHot;
	}

	public List<FoundBrandModel> getClassList() {
		return classList;
	}
}
