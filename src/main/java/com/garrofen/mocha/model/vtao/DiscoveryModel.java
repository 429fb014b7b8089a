/*
 * Top-level discovery payload pairing banner entries with the discovery sections; every nested
 * model is read-only, so the whole tree comes from parsed data.
 */
package com.garrofen.mocha.model.vtao;

import java.io.Serializable;
import java.util.List;

public class DiscoveryModel implements Serializable {
	private static final long serialVersionUID = -1578890933075257578L;

	private List<DiscoveryBannerModel> bannerList;
	private List<DiscoveryListModel> discoveryList;

	public List<DiscoveryBannerModel> getBannerList() {
		return bannerList;
	}

	public List<DiscoveryListModel> getDiscoveryList() {
		return discoveryList;
	}

}
