/*
 * Bundles one photo post's photos, ordinary tags, product tags, location and commodity id. The
 * fields are filled through the setters, though every field is also public.
 */
package com.garrofen.mocha.model.postphoto;

import com.garrofen.mocha.model.LocationInfo;
import com.garrofen.mocha.model.Tag;

import java.io.Serializable;
import java.util.List;

public class AllPostPhoto implements Serializable{

	private static final long serialVersionUID = -8191174705552727474L;

	public int id;

	public List<PostPhoto> photoList;
	public List<Tag> tagList;
	public List<Tag> productTagList;
	public LocationInfo location;
	public int commodityID;

	public void setProductTagList(List<Tag> productTagList) {
		this.productTagList = productTagList;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list show
	 * here, and the same holds for the two tag setters.
	 */
	public void setPhotoList(List<PostPhoto> photoList) {
		this.photoList = photoList;
	}

	public void setTagList(List<Tag> tagList) {
		this.tagList = tagList;
	}

	public void setLocation(LocationInfo location) {
		this.location = location;
	}

	public void setCommodityID(int commodityID) {
		this.commodityID = commodityID;
	}
}
