/*
 * Read-only section of a discovery page: an id, a display name, a column count and the labels
 * shown in it, all filled without setters.
 */
package com.garrofen.mocha.model.vtao;

import java.io.Serializable;
import java.util.List;

public class DiscoveryListModel implements Serializable {
	private static final long serialVersionUID = 2109922890631644558L;

	private int columnCount;
	private String discoveryName;
	private int id;
	/**
	 * Holds VideoLableModel entries; null when the source gives no list.
	 */
	private List<VideoLableModel> labelList;

	public int getColumnCount() {
		return columnCount;
	}

	public String getDiscoveryName() {
		return discoveryName;
	}

	public int getId() {
		return id;
	}

	public List<VideoLableModel> getLabelList() {
		return labelList;
	}

}
