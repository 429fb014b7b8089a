/*
 * Read-only banner entry pairing a picture address with a post id; with no setters, only
 * reflection, such as JSON parsing or deserialization, can fill it.
 */
package com.garrofen.mocha.model.vtao;

import java.io.Serializable;

public class DiscoveryBannerModel implements Serializable {
	private static final long serialVersionUID = -5967639703963003858L;
	
	private String picUrl;
	private int  postID;
	
	public String getPicUrl() {
		return picUrl;
	}
	public int getPostID() {
		return postID;
	}

}
