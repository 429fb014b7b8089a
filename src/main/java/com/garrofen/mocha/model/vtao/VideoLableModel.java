/*
 * Read-only label with an id, name and picture, filled only by reflection since it has no setters.
 */
package com.garrofen.mocha.model.vtao;

public class VideoLableModel implements java.io.Serializable {
	private int      id;
	private String  labelName;
	private String picUrl;
	
	
	public int getId() {
		return id;
	}
	public String getLabelName() {
		return labelName;
	}
	public String getPicUrl() {
		return picUrl;
	}
	
	
}
